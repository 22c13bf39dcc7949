/*
 * Read-only holder for a payment's outcome as read from the returned intent: identifiers, redirect
 * details and the caller's payload.
 */
package com.prisalin.sdk.android;

public final class PaymentResult {
    private String ticket;
    private String payInfo;
    private boolean isAutoDirect;
    private String redirect;
    private String payload;
    private String data;
    private RedirectMethodEnum method;

    public PaymentResult(String ticket, String payInfo, boolean isAutoDirect, String redirect,String payload, String data, Integer redirectMethod) {
        this.ticket = ticket;
        this.payInfo = payInfo;
        this.isAutoDirect = isAutoDirect;
        this.redirect = redirect;
        this.payload = payload;
        this.data = data;
        // The raw integer is converted once here; null or any value other than 0 and 1 gives
        // UNKNOWN, so getMethod never returns null.
        this.method = RedirectMethodEnum.redirectMethodOf(redirectMethod);
    }

    public RedirectMethodEnum getMethod() {
        return method;
    }

    public String getTicket() {
        return ticket;
    }

    public String getData() {
        return data;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getRedirect() {
        return redirect;
    }

    public boolean isAutoDirect() {
        return isAutoDirect;
    }

    public String getPayload() {
        return payload;
    }
}
