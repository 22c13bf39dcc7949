/*
 * Bundles the inputs of a purchase: the ticket, a certFile, the payment source as a SourceDomain,
 * an encrypted PIN payload, the pay type and a url, all set once and read by getters.
 */
package com.prisalin.sdk.android.domain.model.pay;

public final class RequestPurchaseDomain {

    private String ticket;
    private String certFile;
    private SourceDomain source;
    private String encryptedPinDto;
    private String payType;
    private String url;

    /**
     * Five of the six parameters are Strings, so swapping ticket, certFile, encryptedPinDto,
     * payType or url still compiles; keep the order when calling.
     */
    public RequestPurchaseDomain(String ticket, String certFile, SourceDomain source, String encryptedPinDto, String payType, String url) {
        this.ticket = ticket;
        this.certFile = certFile;
        this.source = source;
        this.encryptedPinDto = encryptedPinDto;
        this.payType = payType;
        this.url = url;
    }

    public String getTicket() {
        return ticket;
    }

    public String getCertFile() {
        return certFile;
    }

    public SourceDomain getSource() {
        return source;
    }

    public String getEncryptedPinDto() {
        return encryptedPinDto;
    }

    public String getPayType() {
        return payType;
    }

    public String getUrl() {
        return url;
    }
}
