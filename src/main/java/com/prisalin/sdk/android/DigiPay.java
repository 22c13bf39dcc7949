/*
 * Defines the public payment API: a Builder collects a host Activity or Fragment, the ticket, an
 * optional fallback URL and payload, and the success and failure callbacks, then create validates
 * them and returns a DigiPayImpl. Callers then call start to launch the payment screen and pass
 * activity results to checkForPaymentResult, which reports through the callbacks. The string
 * constants name the intent extras that carry these values.
 */
package com.prisalin.sdk.android;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prisalin.sdk.error.SdkException;

public abstract class DigiPay {

    /**
     * Request code passed to startActivityForResult by start and matched in checkForPaymentResult;
     * results with any other code are ignored there.
     */
    public static final int PAY_REQUEST = 1234;
    public static final String TICKET = "sdkTicket";
    public static final String FALLBACK_URL = "fallbackUrl";
    public static final String PAYLOAD = "payload";
    public static final String INFO_URL = "infoUrl";
    public static final String PAY_URL = "payUrl";
    public static final String WALLET = "wallet";

    /**
     * At most one of activity and fragment is set, depending on which Builder constructor was
     * used; the other stays null.
     */
    protected Activity activity;
    protected Fragment fragment;
    protected VerifyCallback verifyCallback;
    protected TacCallback tacCallback;
    protected String ticket;
    protected String fallbackUrl;
    protected SuccessCallback successCallback;
    protected FailureCallback failureCallback;
    protected String payload;

    DigiPay(Activity activity, Fragment fragment, String ticket, String fallbackUrl, TacCallback tacCallback, VerifyCallback verifyCallback, SuccessCallback successCallback, FailureCallback failureCallback, String payload) {
        this.activity = activity;
        this.fragment = fragment;
        this.ticket = ticket;
        this.fallbackUrl = fallbackUrl;
        this.tacCallback = tacCallback;
        this.verifyCallback = verifyCallback;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.payload = payload;
    }

    /**
     * Launches the payment screen; the outcome arrives later in the host's onActivityResult.
     */
    public abstract void start();

    /**
     * Must be called from the host's onActivityResult with its arguments unchanged so the outcome
     * reaches the success or failure callback.
     */
    public abstract void checkForPaymentResult(int requestCode, int resultCode, Intent data);

    public static Builder newPayment(Activity activity) {
        return new Builder(activity);
    }

    public static Builder newPaymentWithFragment(Fragment fragment) {
        return new Builder(fragment);
    }

    public enum ErrorType {
        SERVER,
        UNAUTHORIZED,
        NOT_FOUND,
        UNPROCESSABLE_ENTITY,
        TIMEOUT,
        INTERNAL
    }

    protected interface TacCallback {
        void onTacRequired(String str);
    }

    protected interface VerifyCallback {
        void onVerifyRequired(VerificationStatus verificationStatus);

        public enum VerificationStatus {
            REQUIRED,
            WRONG_CODE
        }
    }

    public interface FailureCallback {
        void onFail(SdkException e, PaymentResult paymentResult);
    }

    public interface SuccessCallback {
        void onSuccess(PaymentResult paymentResult);
    }

    public static class Builder {
        private Activity activity;
        private Fragment fragment;
        private TacCallback tacCallback;
        private VerifyCallback verifyCallback;
        private String ticket;
        private String fallbackUrl;
        private SuccessCallback successCallback;
        private FailureCallback failureCallback;
        private String payload;

        Builder(Activity activity) {
            this.activity = activity;
        }

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder inputParams(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder fallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
            return this;
        }

        public Builder payload(String payload) {
            this.payload = payload;
            return this;
        }

        /**
         * Checks run in order, so with several missing values only the first problem is reported:
         * the host, then the ticket, then the success and failure callbacks. For example, a
         * Builder made from a null Activity with no ticket fails with the context message.
         */
        public DigiPay create() {
            if (activity == null && fragment == null) {
                throw new IllegalStateException("Context cannot be null");
            } else if (ticket == null) {
                throw new IllegalStateException("Ticket cannot be null");
            } else if (successCallback == null) {
                throw new IllegalStateException("Success callback cannot be null");
            } else if (failureCallback == null) {
                throw new IllegalStateException("Failure callback cannot be null");
            } else {
                // A missing fallback URL becomes an empty string so start always puts a non-null
                // value in the intent; payload may stay null.
                if (fallbackUrl == null) {
                    fallbackUrl = "";
                }
                return new DigiPayImpl(activity, fragment, ticket, fallbackUrl, tacCallback, verifyCallback, successCallback, failureCallback, payload);
            }
        }

        public Builder success(SuccessCallback successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public Builder failure(FailureCallback failureCallback) {
            this.failureCallback = failureCallback;
            return this;
        }
    }

}
