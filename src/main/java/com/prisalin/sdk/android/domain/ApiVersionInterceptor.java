/*
 * An OkHttp interceptor that rebuilds each outgoing request with the version header and passes it
 * on down the chain.
 */
package com.prisalin.sdk.android.domain;

import com.prisalin.sdk.android.SdkConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the given API version in the SdkConstants.DIGIPAY_VERSION header of every request.
 */
public final class ApiVersionInterceptor implements Interceptor {

    private final String apiVersion;

    public ApiVersionInterceptor(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under that name, so the version given here is
        // the one sent.
        return chain.proceed(chain.request().newBuilder()
                .header(SdkConstants.DIGIPAY_VERSION, apiVersion)
                .build());
    }
}
