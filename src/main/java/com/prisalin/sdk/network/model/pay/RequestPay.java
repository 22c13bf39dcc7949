/*
 * Holds the payment request body. The constructor sets all five values and Gson sends them under
 * their annotated keys. Setters allow ticket, certFile, source and encryptedPinDto to be replaced
 * before sending, while type stays fixed.
 */
package com.prisalin.sdk.network.model.pay;

import com.google.gson.annotations.SerializedName;

public class RequestPay {
    public RequestPay(String ticket, String certFile, Source source, String encryptedPinDto, String type) {
        this.ticket = ticket;
        this.certFile = certFile;
        this.source = source;
        this.encryptedPinDto = encryptedPinDto;
        this.type = type;
    }

    @SerializedName("ticket")
    private String ticket;

    @SerializedName("certFile")
    private String certFile;

    @SerializedName("source")
    private Source source;

    /**
     * Despite the Dto suffix this is a plain String, so any structure in it must already be
     * encoded by the caller before construction.
     */
    @SerializedName("encryptedPinDto")
    private String encryptedPinDto;

    @SerializedName("type")
    private String type;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getCertFile() {
        return certFile;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public String getEncryptedPinDto() {
        return encryptedPinDto;
    }

    public void setEncryptedPinDto(String encryptedPinDto) {
        this.encryptedPinDto = encryptedPinDto;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Logs under the label RequestPurchase, not RequestPay, so search logs for that name.
        return "RequestPurchase{" +
                "ticket='" + ticket + '\'' +
                ", certFile='" + certFile + '\'' +
                ", source=" + source +
                ", encryptedPinDto='" + encryptedPinDto + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
