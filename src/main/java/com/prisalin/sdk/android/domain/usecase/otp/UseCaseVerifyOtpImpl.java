/*
 * Verifies an OTP. execute flattens the request's feature items into a list of key strings, builds
 * the network verify body from that list and the OTP, and passes the ticket to the API client as a
 * separate argument. The resulting call is wrapped in a SignalRetrofit with the mapper, error
 * handler and queue given to the constructor.
 */
package com.prisalin.sdk.android.domain.usecase.otp;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.login.FeatureItemDomain;
import com.prisalin.sdk.android.domain.model.otp.RequestVerifyOtpDomain;
import com.prisalin.sdk.android.domain.model.otp.ResponseVerifyOtpDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.RequestVerifyOtp;
import com.prisalin.sdk.queue.Queue;

import java.util.ArrayList;

public class UseCaseVerifyOtpImpl extends UseCaseVerifyOtp {
    private final MapperVerifyOtp mapper;
    private final ErrorHandlerRetrofit handler;
    private final Queue queue;
    private final ApiDigiPaySdk apiDigiPaySdk;

    public UseCaseVerifyOtpImpl(ApiDigiPaySdk apiDigiPaySdk, MapperVerifyOtp mapper, ErrorHandlerRetrofit handler,
                                Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    @Override
    public Signal<ResponseVerifyOtpDomain> execute(RequestVerifyOtpDomain requestVerifyOtpDomain) {
        // Each feature item adds its key as text, in iteration order. For example, keys 3 and 7
        // become ["3", "7"]. An empty feature list sends an empty list rather than null.
        ArrayList<String> features = new ArrayList<>();
        for (FeatureItemDomain featureItemDomain : requestVerifyOtpDomain.getFeatureItemDomains()) {
            features.add(String.valueOf(featureItemDomain.getKey()));
        }
        return new SignalRetrofit<>(apiDigiPaySdk
                .verifyOtp(new RequestVerifyOtp(features, requestVerifyOtpDomain.getOtp()), requestVerifyOtpDomain.getTicket()), mapper, handler, queue
        );
    }
}
