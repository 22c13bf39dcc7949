/*
 * The login request body, written by Gson as "features", "password" and "username". The fields are
 * package-private and set only by the constructor, in that order.
 */
package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestLogin {
    @SerializedName("features")
    List<String> features;
    @SerializedName("password")
    String password;
    @SerializedName("username")
    String username;

    public RequestLogin(List<String> features, String password, String username) {
        this.features = features;
        this.password = password;
        this.username = username;
    }
}
