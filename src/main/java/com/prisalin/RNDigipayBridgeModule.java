/*
 * Bridges React Native to the payment SDK: newInstance builds a payment from a ticket around the
 * JavaScript success and error callbacks, show starts it, and the activity listener feeds returned
 * results back. show and the listener do nothing until newInstance has run, and each newInstance
 * call replaces the prior payment.
 */
package com.prisalin;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.prisalin.sdk.android.DigiPay;
import com.prisalin.sdk.android.PaymentResult;
import com.prisalin.sdk.error.SdkException;

public class RNDigipayBridgeModule extends ReactContextBaseJavaModule {
    private DigiPay digipay;

    public RNDigipayBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Field initializers run after super and before this line, so listener is already set when
        // it is registered; it routes every activity result to the current payment.
        reactContext.addActivityEventListener(listener);
    }

    @ReactMethod
    public DigiPay newInstance(String ticket, final Callback successCallback,final Callback errorCallback) {
        this.digipay = DigiPay.newPayment(this.getCurrentActivity()).inputParams(ticket).success(new DigiPay.SuccessCallback() {
            public void onSuccess(PaymentResult paymentResult) {
                successCallback.invoke(paymentResult.getTicket(), paymentResult.getPayInfo(), paymentResult.getRedirect());
            }
        }).failure(new DigiPay.FailureCallback() {
            public void onFail(SdkException e, PaymentResult paymentResult) {
                errorCallback.invoke(paymentResult.getTicket(), e.getCode(), e.getMessage(), paymentResult.getPayInfo());
            }
        }).create();

        return this.digipay;
    }

    private final ActivityEventListener listener = new ActivityEventListener() {
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (digipay == null) {
                return;
            }
            // Results for other request codes are passed on too; DigiPayImpl ignores any code
            // other than PAY_REQUEST.
            digipay.checkForPaymentResult(requestCode, resultCode, data);
        }

        public void onNewIntent(Intent data) {
        }
    };

    @ReactMethod
    public void show() {
        if(digipay == null) {
            return;
        }
        this.digipay.start();
    }


    @Override
    public String getName() {
        return "RNDigipayBridge";
    }
}
