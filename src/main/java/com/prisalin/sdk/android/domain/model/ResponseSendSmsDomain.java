/*
 * Wraps the ResultDomain of an SMS send. toString prints that result in quotes.
 */
package com.prisalin.sdk.android.domain.model;

public class ResponseSendSmsDomain {

    private ResultDomain resultDomain;

    public ResponseSendSmsDomain(ResultDomain resultDomain) {
        this.resultDomain = resultDomain;
    }

    public ResultDomain getResultDomain() {
        return resultDomain;
    }

    @Override
    public String toString() {
        return "ResponseSendSmsDomain{" +
                "resultDomain = '" + resultDomain + '\'' +
                '}';
    }
}
