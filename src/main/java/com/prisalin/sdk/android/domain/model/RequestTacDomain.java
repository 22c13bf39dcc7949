/*
 * Pairs a DeviceDomain with a ticket for a Tac request. Both are set in the constructor and only
 * read afterwards.
 */
package com.prisalin.sdk.android.domain.model;

public class RequestTacDomain {

    private DeviceDomain deviceDomain;
    private String ticket;


    public RequestTacDomain(DeviceDomain deviceDomain, String ticket) {
        this.deviceDomain = deviceDomain;
        this.ticket = ticket;
    }

    public DeviceDomain getDeviceDomain() {
        return deviceDomain;
    }

    public String getTicket() {
        return ticket;
    }
}
