/*
 * Pairs a DeviceDomain with a ticket for a device inquiry request; both are fixed at construction.
 */
package com.prisalin.sdk.android.domain.model;

public class RequestDeviceInquiryDomain {

    private DeviceDomain deviceDomain;
    private String ticket;

    public RequestDeviceInquiryDomain(DeviceDomain deviceDomain, String ticket) {
        this.deviceDomain = deviceDomain;
        this.ticket = ticket;
    }

    public DeviceDomain getDeviceDomain() {
        return deviceDomain;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * Prints only the device; the ticket is left out of the string.
     */
    @Override
    public String toString() {
        return "RequestDeviceInquiryDomain{" +
                "deviceDomain = '" + deviceDomain + '\'' +
                '}';
    }
}
