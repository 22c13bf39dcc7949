/*
 * Builds the result intent a payment screen hands back with setResult, using the extra keys that
 * DigiPayImpl.checkForPaymentResult reads. failureResult sets RESULT_CANCELED with an error code;
 * the two successResult overloads set RESULT_OK, the longer one adding redirect details.
 */
package com.prisalin.sdk.android;

import android.app.Activity;
import android.content.Intent;

public final class ResultHandler {

    public static final void failureResult(Activity activity, String ticket, int code, String payInfo, String payload) {
        Intent intent = new Intent();
        intent.putExtra("ticket", ticket);
        intent.putExtra("code", code);
        intent.putExtra("payInfo", payInfo);
        intent.putExtra("payload", payload);
        // A cancelled result makes checkForPaymentResult call the failure callback with this code,
        // ticket, pay info and payload.
        activity.setResult(Activity.RESULT_CANCELED, intent);
    }

    public static void successResult(Activity activity, String ticket, String payInfo, String payload) {
        Intent intent = new Intent();
        intent.putExtra("ticket", ticket);
        intent.putExtra("payInfo", payInfo);
        // No redirect extras are written, so the receiver sees a null redirect, autoDirect false
        // and redirect method UNKNOWN.
        intent.putExtra("payload", payload);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    public static void successResult(Activity activity, String ticket, String payInfo, String redirectTo, boolean autoRedirect, String payload,int redirectMethod,String redirectData) {
        Intent intent = new Intent();
        intent.putExtra("ticket", ticket);
        intent.putExtra("payInfo", payInfo);
        intent.putExtra("redirectTo", redirectTo);
        // Same key that DigiPayImpl reads the flag back with
        intent.putExtra("autoDirect", autoRedirect);
        intent.putExtra("payload", payload);
        intent.putExtra("redirectData", redirectData);
        intent.putExtra("redirectMethod", redirectMethod);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
