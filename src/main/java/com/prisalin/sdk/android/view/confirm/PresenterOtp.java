/*
 * Drives the OTP screen by turning each event into an update object passed to the base presenter's
 * update, then turning the resulting StateOtp into ViewOtp calls in render. start and retryClicked
 * request an SMS for the ticket, textChanged verifies a complete code together with the feature
 * list, and timerFinished reports the end of the countdown. Each request first sets loading, and
 * its result becomes a done, request-done or error update.
 */
package com.prisalin.sdk.android.view.confirm;

import com.prisalin.sdk.android.domain.Callback;
import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.login.FeatureItemDomain;
import com.prisalin.sdk.android.domain.model.otp.RequestVerifyOtpDomain;
import com.prisalin.sdk.android.domain.model.otp.ResponseOtpDomain;
import com.prisalin.sdk.android.domain.model.otp.ResponseVerifyOtpDomain;
import com.prisalin.sdk.android.domain.usecase.otp.UseCaseRequestOtp;
import com.prisalin.sdk.android.domain.usecase.otp.UseCaseVerifyOtp;
import com.prisalin.sdk.android.view.PresenterBaseSdk;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.confirm.state.UpdateOtpDone;
import com.prisalin.sdk.android.view.confirm.state.UpdateOtpError;
import com.prisalin.sdk.android.view.confirm.state.UpdateOtpLoading;
import com.prisalin.sdk.android.view.confirm.state.UpdateOtpRequestDone;
import com.prisalin.sdk.android.view.confirm.state.UpdateOtpRequestError;
import com.prisalin.sdk.android.view.confirm.state.UpdateOtpTimerFinished;

import java.util.List;

public class PresenterOtp extends PresenterBaseSdk<ViewOtp, StateOtp> {
    private final UseCaseRequestOtp useCaseRequestOtp;
    private final UseCaseVerifyOtp useCaseVerifyOtp;

    PresenterOtp(UseCaseRequestOtp useCaseRequestOtp, UseCaseVerifyOtp useCaseVerifyOtp) {
        this.useCaseRequestOtp = useCaseRequestOtp;
        this.useCaseVerifyOtp = useCaseVerifyOtp;
    }

    /**
     * The first SMS request uses the ticket that the view holds.
     */
    @Override
    public void start() {
        sendSms(view.getTicket());
    }

    public void sendSms(String ticket) {
        update(new UpdateOtpLoading(true));
        Signal<ResponseOtpDomain> signal = useCaseRequestOtp.execute(ticket);
        signal.enqueue(new Callback<ResponseOtpDomain>() {
            @Override
            public void onResult(ResponseOtpDomain responseOtpDomain) {
                update(new UpdateOtpRequestDone());
            }

            @Override
            public void onFailure(SdkErrorModel errorModel) {
                update(new UpdateOtpRequestError(errorModel));
            }
        });
    }

    /**
     * The checks are independent and run in order: the error first, then done, timer end, wrong
     * code and SMS sent. setLoading always runs last with the current flag.
     */
    @Override
    public void render(StateOtp state) {
        if (state.getErrorModel() != null) {
            // An error whose level is BLOCKER ends the flow through handleOtpBlocker; any other
            // error is shown and the retry text comes back.
            if (state.getErrorModel().getLevel().equals("BLOCKER")) {
                view.handleOtpBlocker(state.getErrorModel());
            } else {
                view.showError(state.getErrorModel());
                view.showRetry();
            }
        }
        if (state.getIsDone().get())
            view.otpDone();
        if (state.getTimerFinished().get())
            view.showRetry();
        if (state.getOtpHasError().get())
            view.otpHasError();
        if (state.getRequestOtp().get())
            view.startTimer();

        view.setLoading(state.isLoading());
    }

    /**
     * Starts with no error, all four Switch flags off and loading false. The constructor takes
     * them in the order error, done, loading, timer, wrong code, request.
     */
    @Override
    protected StateOtp getInitialState() {
        return new StateOtp(null, new Switch<>(false, false), false, new Switch<>(false, false), new Switch<>(false, false), new Switch<>(false, false));
    }

    void retryClicked(String ticket) {
        sendSms(ticket);
    }

    /**
     * Example: "1234" sends nothing. Typing a fifth digit sends one verify request with the
     * features, code and ticket, and deleting and retyping that digit sends another.
     */
    void textChanged(String otp, List<FeatureItemDomain> features, String ticket) {
        // verify only once the full five-digit code has been entered
        if (otp.length() == 5) {
            update(new UpdateOtpLoading(true));
            Signal<ResponseVerifyOtpDomain> signal = useCaseVerifyOtp.execute(new RequestVerifyOtpDomain(features, otp, ticket));
            signal.enqueue(new Callback<ResponseVerifyOtpDomain>() {
                @Override
                public void onResult(ResponseVerifyOtpDomain responseVerifyOtpDomain) {
                    update(new UpdateOtpDone());
                }

                @Override
                public void onFailure(SdkErrorModel errorModel) {
                    update(new UpdateOtpError(errorModel));
                }
            });
        }
    }

    public void timerFinished() {
        update(new UpdateOtpTimerFinished());
    }
}
