/*
 * Pairs a ResultDomain outcome with a device verification flag. Both are set once in the
 * constructor and read through getters, and toString prints both.
 */
package com.prisalin.sdk.android.domain.model;

public class ResponseVerifyDeviceDomain {

    private ResultDomain resultDomain;
    /**
     * A primitive, so unlike a Boolean it can never be null.
     */
    private boolean verified;

    public ResponseVerifyDeviceDomain(ResultDomain resultDomain, boolean verified) {
        this.resultDomain = resultDomain;
        this.verified = verified;
    }

    public ResultDomain getResultDomain() {
        return resultDomain;
    }

    public boolean isVerified() {
        return verified;
    }

    @Override
    public String toString() {
        return "ResponseVerifyDeviceDomain{" +
                "resultDomain = '" + resultDomain + '\'' +
                ",verified = '" + verified + '\'' +
                "}";
    }
}
