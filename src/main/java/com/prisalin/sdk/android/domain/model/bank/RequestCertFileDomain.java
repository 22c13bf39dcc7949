/*
 * An immutable request pairing a ticket with a cert file string. Both fields are final and set
 * only in the constructor.
 */
package com.prisalin.sdk.android.domain.model.bank;

public final class RequestCertFileDomain {

    private final String ticket;

    private final String certFile;

    public RequestCertFileDomain(String ticket, String certFile) {
        this.ticket = ticket;
        this.certFile = certFile;
    }

    public String getTicket() {
        return ticket;
    }

    public String getCertFile() {
        return certFile;
    }
}
