/*
 * Request for device verification. It holds the device description, a device token and a ticket,
 * all fixed at construction.
 */
package com.prisalin.sdk.android.domain.model;

public class RequestVerifyDeviceDomain {

    private DeviceDomain deviceDomain;
    private String deviceToken;
    private String ticket;

    public RequestVerifyDeviceDomain(DeviceDomain deviceDomain, String deviceToken, String ticket) {
        this.deviceDomain = deviceDomain;
        this.deviceToken = deviceToken;
        this.ticket = ticket;
    }


    public DeviceDomain getDeviceDomain() {
        return deviceDomain;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getTicket() {
        return ticket;
    }


    /**
     * Unlike the inquiry request, this string includes both the device token and the ticket.
     */
    @Override
    public String toString() {
        return "RequestVerifyDeviceDomain{" +
                "deviceDomain=" + deviceDomain +
                ", deviceToken='" + deviceToken + '\'' +
                ", ticket='" + ticket + '\'' +
                '}';
    }
}
