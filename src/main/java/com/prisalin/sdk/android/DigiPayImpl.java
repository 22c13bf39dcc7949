/*
 * Implements the payment flow by starting the payment activity for a result and turning the
 * returned intent into a PaymentResult for one of the two callbacks. start and
 * checkForPaymentResult share the request code PAY_REQUEST, and the extras read here use the same
 * keys that ResultHandler writes.
 */
package com.prisalin.sdk.android;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prisalin.sdk.android.view.ActivityPayment;
import com.prisalin.sdk.error.SdkException;

class DigiPayImpl extends DigiPay {

    DigiPayImpl(Activity activity, Fragment fragment, String ticket, String fallbackUrl, TacCallback tacCallback, VerifyCallback verifyCallback, SuccessCallback successCallback, FailureCallback failureCallback, String payload) {
        super(activity, fragment, ticket, fallbackUrl, tacCallback, verifyCallback, successCallback, failureCallback, payload);
    }

    public void checkForPaymentResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PAY_REQUEST) {
            String ticket    = null;
            String payInfo   = null;
            String redirectUrl = null;
            String payload = null;
            String redirectData = null;
            Integer redirectMethod = null;
            boolean isAutoDirect = false;
            // Any result code other than RESULT_OK, including a cancel, counts as failure; without
            // data the error code defaults to -1 and every result field is null, as when an
            // activity finishes without setting a result.
            if (resultCode != Activity.RESULT_OK) {
                if (data != null) {
                    int errorCode = data.getIntExtra("code", -1);
                    ticket = data.getStringExtra("ticket");
                    payInfo = data.getStringExtra("payInfo");
                    payload = data.getStringExtra("payload");
                    // Failure results carry no redirect details, so autoDirect is false and the
                    // redirect method becomes UNKNOWN.
                    handleFailure(new SdkException(errorCode), new PaymentResult(ticket, payInfo, false, null, payload, null, null));
                    return;
                }
                handleFailure(new SdkException(-1), new PaymentResult(null, null, false, null, null, null, null));
            } else if (data != null) {
                ticket = data.getStringExtra("ticket");
                payInfo = data.getStringExtra("payInfo");
                redirectUrl = data.getStringExtra("redirectTo");
                isAutoDirect = data.getBooleanExtra("autoDirect", false);
                payload = data.getStringExtra("payload");
                redirectData = data.getStringExtra("redirectData");
                // A missing redirectMethod extra yields -1, which PaymentResult maps to UNKNOWN;
                // the four-argument ResultHandler.successResult leaves it out, so its results
                // arrive this way.
                redirectMethod = data.getIntExtra("redirectMethod", -1);
                hanldeSuccess(new PaymentResult(ticket, payInfo, isAutoDirect, redirectUrl, payload, redirectData, redirectMethod));
            } else {
                hanldeSuccess(new PaymentResult(ticket, payInfo, isAutoDirect, redirectUrl, payload, redirectData, redirectMethod));
            }
        }
    }

    private void handleFailure(SdkException exception, PaymentResult paymentResult){
        failureCallback.onFail(exception, paymentResult);
    }

    private void hanldeSuccess(PaymentResult paymentResult){
        successCallback.onSuccess(paymentResult);
    }

    public void start() {
        if (ticket == null) {
            return;
        }
        // The intent is built from the Activity, or from the Fragment's Activity when the builder
        // was given a Fragment.
        Intent payIntent = new Intent(activity != null ? activity : fragment.getActivity(), ActivityPayment.class);
        payIntent.putExtra(TICKET, ticket);
        payIntent.putExtra(FALLBACK_URL, fallbackUrl);
        payIntent.putExtra(PAYLOAD, payload);

        if (activity != null) {
            activity.startActivityForResult(payIntent, PAY_REQUEST);
        } else if (fragment != null) {
            fragment.startActivityForResult(payIntent, PAY_REQUEST);
        } else throw new RuntimeException("activity or fragment must not be null");
    }

}
