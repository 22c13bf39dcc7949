/*
 * The user data inside ResponseTac's "userDetail" member.
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class ResponseUserDetail {

    @SerializedName("userId")
    private String userId;

    /**
     * The JSON key here is "cellNumber" and not the field name; the annotation, not the field
     * name, decides what Gson reads into this field.
     */
    @SerializedName("cellNumber")
    private String phoneNumber;

    public String getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
