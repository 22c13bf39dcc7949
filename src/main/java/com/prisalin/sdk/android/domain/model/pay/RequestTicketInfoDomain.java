/*
 * Pairs a ticket with a url as the input for fetching ticket info, both set once by the
 * constructor.
 */
package com.prisalin.sdk.android.domain.model.pay;

public final class RequestTicketInfoDomain {
    private String ticket;
    private String url;

    public RequestTicketInfoDomain(String ticket, String url) {
        this.ticket = ticket;
        this.url = url;
    }


    public String getTicket() {
        return ticket;
    }

    public String getUrl() {
        return url;
    }
}
