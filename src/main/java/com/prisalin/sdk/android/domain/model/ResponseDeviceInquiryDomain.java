/*
 * Inquiry result: a ResultDomain plus a shouldVerify flag, both fixed at construction.
 */
package com.prisalin.sdk.android.domain.model;

public class ResponseDeviceInquiryDomain {

    private ResultDomain resultDomain;
    private boolean shouldVerify;

    public ResponseDeviceInquiryDomain(ResultDomain resultDomain, boolean shouldVerify) {
        this.resultDomain = resultDomain;
        this.shouldVerify = shouldVerify;
    }

    public ResultDomain getResultDomain() {
        return resultDomain;
    }

    public boolean isShouldVerify() {
        return shouldVerify;
    }

    /**
     * The boolean is quoted like the other value, for example shouldVerify = 'true'.
     */
    @Override
    public String toString() {
        return "ResponseDeviceInquiryDomain{" +
                "resultDomain = '" + resultDomain + '\'' +
                ",shouldVerify = '" + shouldVerify + '\'' +
                '}';
    }
}
