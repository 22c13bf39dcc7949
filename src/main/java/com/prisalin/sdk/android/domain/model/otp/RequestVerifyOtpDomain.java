/*
 * Carries the input for verifying a one-time code: the entered otp, a ticket and the same kind of
 * FeatureItemDomain list the login request uses.
 */
package com.prisalin.sdk.android.domain.model.otp;

import com.prisalin.sdk.android.domain.model.login.FeatureItemDomain;

import java.util.List;

public class RequestVerifyOtpDomain {

    private final List<FeatureItemDomain> featureItemDomains;
    private final String otp;
    /**
     * The ticket is not final, though nothing here reassigns it.
     */
    private String ticket;

    public RequestVerifyOtpDomain(List<FeatureItemDomain> featureItemDomains,
                                  String otp,
                                  String ticket) {
        this.featureItemDomains = featureItemDomains;
        this.otp = otp;
        this.ticket = ticket;
    }

    public List<FeatureItemDomain> getFeatureItemDomains() {
        return featureItemDomains;
    }

    public String getOtp() {
        return otp;
    }

    public String getTicket() {
        return ticket;
    }
}
