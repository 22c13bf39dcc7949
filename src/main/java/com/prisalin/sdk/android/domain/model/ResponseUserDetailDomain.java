package com.prisalin.sdk.android.domain.model;

/**
 * The user's id and phone number, fixed at construction.
 */
public class ResponseUserDetailDomain {

    private String userId;
    private String phoneNumber;

    public ResponseUserDetailDomain(String userId, String phoneNumber) {
        this.userId = userId;
        this.phoneNumber = phoneNumber;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
