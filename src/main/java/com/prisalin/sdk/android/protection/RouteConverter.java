/*
 * Maps each route to a newly built SDK fragment and reads the phone number, ticket, URL and source
 * from the argument bundle where the screen takes them. NavigationHelper calls convert first and
 * may then swap the result for a gate screen. The backStack flag reaches only the OTP, PIN and
 * verify screens; the other helpers accept it but do not pass it on.
 */
package com.prisalin.sdk.android.protection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prisalin.sdk.android.pin.FragmentPinSdk;
import com.prisalin.sdk.android.view.confirm.FragmentOtpSdk;
import com.prisalin.sdk.android.view.confirm.FragmentVerifyPhoneSdk;
import com.prisalin.sdk.android.view.payment.FragmentPaymentSdk;
import com.prisalin.sdk.android.view.result.FragmentResultSdk;
import com.prisalin.sdk.android.view.tac.accept.FragmentTacAcceptSdk;
import com.prisalin.sdk.android.view.webview.FragmentWebViewSdk;

public class RouteConverter {
    static Fragment convert(Routes route, Bundle arguments, boolean backStack, String payload) {
        switch (route) {
            case TO_PAYMENT:
                return payment(arguments);
            case TO_OTP:
                return otp(arguments, backStack);
            case TO_PIN:
                return pin(arguments , backStack ,payload);
            case TO_VERIFY:
                return verify(arguments ,backStack);
            case TO_WEBVIEW:
                return webview(arguments, backStack);
            case TO_RESULT:
                return result(arguments, backStack);
            case TO_TAC_ACCEPT:
                return tacAccept(arguments , backStack);
        }
        // NONE is not handled by the switch, so it falls through to a payment fragment created
        // without arguments.
        return new FragmentPaymentSdk();
    }

    private static Fragment tacAccept(Bundle arguments, boolean backStack) {
        return FragmentTacAcceptSdk.newInstance(arguments);
    }

    private static Fragment result(Bundle arguments, boolean backStack) {
        return FragmentResultSdk.newInstance(arguments);
    }

    /**
     * Only the URL and ticket strings are forwarded; the rest of the bundle does not reach the web
     * view.
     */
    private static Fragment webview(Bundle arguments, boolean backStack) {
        return FragmentWebViewSdk.newInstance(arguments.getString("url"), arguments.getString("sdkTicket"));
    }

    private static Fragment verify(Bundle arguments , boolean backStack) {
        return FragmentVerifyPhoneSdk.newInstance(arguments.getString("phoneNumber"), arguments, backStack,  arguments.getString("url"), arguments.getString("sdkTicket"));
    }

    private static Fragment pin(Bundle arguments , boolean backStack , String payload) {
        return FragmentPinSdk.newInstance(arguments, backStack , payload);
    }

    private static Fragment otp(Bundle arguments, boolean backStack) {
        // "isBack" defaults to false, and either it or backStack being true makes the OTP screen
        // get true; e.g. backStack false with isBack true passes true.
        Boolean isBack = arguments.getBoolean("isBack", false);
        return FragmentOtpSdk.newInstance(arguments.getString("phoneNumber"), arguments, backStack || isBack, arguments.getString("sdkTicket"), arguments.getInt("source"));
    }

    private static Fragment payment(Bundle arguments) {
        return FragmentPaymentSdk.newInstance(arguments);
    }
}
