/*
 * The reply to login: a result object plus token data. The fields are package-private and have
 * only getters, so their values come from Gson parsing and are not set in code.
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

public class ResponseLogin {
    @SerializedName("result")
    Result result;
    @SerializedName("expireIn")
    String expireIn;
    /**
     * This is boxed, so it is null when the key is absent, and unboxing it straight into a boolean
     * then throws a NullPointerException.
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
