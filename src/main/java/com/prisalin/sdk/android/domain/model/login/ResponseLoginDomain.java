/*
 * Holds the result of a login: token data (access token, its type, refresh token and expiry), the
 * user id and whether the user has a password. Every field is final and set once by the
 * constructor.
 */
package com.prisalin.sdk.android.domain.model.login;

/**
 * Class for holding response for Login subsection.
 */
public class ResponseLoginDomain {

    /**
     * Expiry is kept as a String, so any numeric parsing is left to the caller.
     */
    private final String expireIn;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing a null into a boolean in
     * a caller throws NullPointerException.
     */
    private final Boolean hasPassword;
    private final String accessToken;
    private final String tokenType;
    private final String userId;
    private final String refreshToken;

    public ResponseLoginDomain(String expireIn,
                               Boolean hasPassword,
                               String accessToken,
                               String tokenType,
                               String userId,
                               String refreshToken) {
        this.expireIn = expireIn;
        this.hasPassword = hasPassword;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.userId = userId;
        this.refreshToken = refreshToken;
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
