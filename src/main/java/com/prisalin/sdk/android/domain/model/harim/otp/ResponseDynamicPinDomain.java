/*
 * Wraps the ResultDomain of a dynamic PIN response. It has no getter, so the result can only be
 * seen through toString.
 */
package com.prisalin.sdk.android.domain.model.harim.otp;

import com.prisalin.sdk.android.domain.model.ResultDomain;

public class ResponseDynamicPinDomain {
    private ResultDomain result;

    public ResponseDynamicPinDomain(ResultDomain result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseDynamicPin{" +
                "result=" + result +
                '}';
    }
}
