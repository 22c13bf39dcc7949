/*
 * Carries the input of a login request: a list of feature entries plus password, username and
 * ticket, fixed at construction and read back through getters.
 */
package com.prisalin.sdk.android.domain.model.login;

import java.util.List;

public class RequestLoginDomain {
    private final List<FeatureItemDomain> features;
    private final String password;
    private final String username;
    /**
     * Unlike the other fields, ticket is not final, though nothing here reassigns it.
     */
    private String ticket;

    public RequestLoginDomain(List<FeatureItemDomain> features, String password, String username, String ticket) {
        // The list is kept by reference, so later changes by the caller show through getFeatures.
        this.features = features;
        this.password = password;
        this.username = username;
        this.ticket = ticket;
    }

    public List<FeatureItemDomain> getFeatures() {
        return features;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public String getTicket() {
        return ticket;
    }
}
