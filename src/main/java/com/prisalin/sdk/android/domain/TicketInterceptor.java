package com.prisalin.sdk.android.domain;

import com.prisalin.sdk.android.SdkConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Used by the image client, whose requests are not built by Retrofit: adds the session ticket as a
 * "ticket" header, as the API calls send it, and the API version as SdkConstants.DIGIPAY_VERSION.
 */
public final class TicketInterceptor implements Interceptor {

    private final String ticket;
    private final String apiVersion;

    public TicketInterceptor(String ticket, String apiVersion) {
        this.ticket = ticket;
        this.apiVersion = apiVersion;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("ticket", ticket)
                .header(SdkConstants.DIGIPAY_VERSION, apiVersion)
                .build());
    }
}
