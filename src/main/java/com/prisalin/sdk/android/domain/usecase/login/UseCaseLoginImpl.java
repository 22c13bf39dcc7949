/*
 * Runs a login. The domain request's feature items are reduced to their keys as text and packed
 * with the username and password into a network request, which is sent through the API together
 * with the request's ticket. The call that comes back is wrapped in a SignalRetrofit with the
 * mapper, error handler and queue, which turn its outcome into a domain signal.
 */
package com.prisalin.sdk.android.domain.usecase.login;

import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.model.login.FeatureItemDomain;
import com.prisalin.sdk.android.domain.model.login.RequestLoginDomain;
import com.prisalin.sdk.android.domain.model.login.ResponseLoginDomain;
import com.prisalin.sdk.android.domain.usecase.SignalRetrofit;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.RequestLogin;
import com.prisalin.sdk.queue.Queue;

import java.util.ArrayList;
import java.util.List;

public class UseCaseLoginImpl extends UseCaseLogin {

    private final ApiDigiPaySdk apiDigiPaySdk;
    private final MapperLogin mapper;
    private final ErrorHandlerRetrofit handler;
    private final Queue queue;

    public UseCaseLoginImpl(ApiDigiPaySdk apiDigiPaySdk, MapperLogin mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.apiDigiPaySdk = apiDigiPaySdk;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
    }

    @Override
    public Signal<ResponseLoginDomain> execute(RequestLoginDomain requestLogin) {
        // Each feature key is turned into text with String.valueOf, so a key of 7 becomes "7"; an
        // empty feature list sends an empty list.
        List<String> requestList=new ArrayList<String>();
        for (FeatureItemDomain featureItem :requestLogin.getFeatures()) {
            requestList.add(String.valueOf(featureItem.getKey()));
        }
        // RequestLogin takes features, password and username in that order, and the ticket travels
        // as a separate API argument rather than inside the body.
        return new SignalRetrofit<>(apiDigiPaySdk.login(new RequestLogin(requestList,requestLogin.getPassword(),requestLogin.getUsername()),requestLogin.getTicket()) , mapper , handler,queue);
    }
}
