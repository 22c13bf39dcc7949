/*
 * The reply to verifyOtp. It has the same keys and types as ResponseLogin: a result, token data
 * and a hasPassword flag. It has no setters, so only Gson fills these fields.
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class ResponseVerifyOtp {
    @SerializedName("result")
    Result result;
    @SerializedName("expireIn")
    String expireIn;
    /**
     * This is a boxed Boolean, so it is null when the key is missing.
     */
    @SerializedName("hasPassword")
    Boolean hasPassword;
    @SerializedName("accessToken")
    String accessToken;
    @SerializedName("tokenType")
    String tokenType;
    @SerializedName("userId")
    String userId;
    @SerializedName("refreshToken")
    String refreshToken;

    public Result getResult() {
        return result;
    }

    public String getExpireIn() {
        return expireIn;
    }

    public Boolean getHasPassword() {
        return hasPassword;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getUserId() {
        return userId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
