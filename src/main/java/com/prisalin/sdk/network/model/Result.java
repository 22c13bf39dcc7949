package com.prisalin.sdk.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The result block that most replies carry. status is a primitive, so a missing key reads as 0.
 * level is null when the reply leaves it out.
 */
public class Result {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("level")
    private String level;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "Result{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
