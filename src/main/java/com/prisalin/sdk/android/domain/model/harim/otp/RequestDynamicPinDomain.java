/*
 * Carries the inputs of a dynamic PIN request: amount, cert file, card number as a PanDtoDomain,
 * transaction type and ticket, each set once in the constructor.
 */
package com.prisalin.sdk.android.domain.model.harim.otp;

public class RequestDynamicPinDomain {
    /**
     * amount and transactionType are boxed, so they may hold null, and unboxing them in a caller
     * can throw NullPointerException.
     */
    private Long amount;
    private String certFile;
    private PanDtoDomain panDto;
    private Integer transactionType;
    private String ticket;

    public RequestDynamicPinDomain(Long amount, String certFile, PanDtoDomain panDto, Integer transactionType, String ticket) {
        this.amount = amount;
        this.certFile = certFile;
        this.panDto = panDto;
        this.transactionType = transactionType;
        this.ticket = ticket;
    }

    public Long getAmount() {
        return amount;
    }

    public String getCertFile() {
        return certFile;
    }

    public PanDtoDomain getPanDto() {
        return panDto;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * Lists every field except ticket.
     */
    @Override
    public String toString() {
        return "RequestDynamicPin{" +
                "amount=" + amount +
                ", certFile='" + certFile + '\'' +
                ", panDto=" + panDto +
                ", transactionType=" + transactionType +
                '}';
    }
}
