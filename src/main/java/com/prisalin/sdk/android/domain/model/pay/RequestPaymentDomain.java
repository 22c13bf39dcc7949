/*
 * Wraps a single certFile string as a payment request input, set once and read by its getter.
 */
package com.prisalin.sdk.android.domain.model.pay;

public final class RequestPaymentDomain {
    private String certFile;

    public RequestPaymentDomain(String certFile) {
        this.certFile = certFile;
    }

    public String getCertFile() {
        return certFile;
    }
}
