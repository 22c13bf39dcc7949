/*
 * Carries an SDK error's title, message, numeric code, status code and level. The static factories
 * build fixed errors for the internal, canceled, timeout, connection and SSL-handshake cases. Each
 * takes its code from SdkException, status code 1, a fixed Persian user message, and level BLOCKER
 * or WARN.
 */
package com.prisalin.sdk.android.domain.error;

import com.prisalin.sdk.error.SdkException;

public final class SdkErrorModel {

    private final String title;
    private final String message;
    private final int code;
    private final int statusCode;
    private String level;

    public SdkErrorModel(String title, String message, int code, int statusCode, String level) {
        this.title = title;
        this.message = message;
        this.code = code;
        this.statusCode = statusCode;
        this.level = level;
    }

    /**
     * Each factory call returns a new instance. Internal and timeout share the same message text
     * but differ in code and level.
     */
    public static SdkErrorModel getInternal() {
        return new SdkErrorModel("internal", "اشکال در برقراری ارتباط", SdkException.INTERNAL,
                1, "BLOCKER");
    }

    public static SdkErrorModel getCanceled() {
        return new SdkErrorModel("canceled", "لغو شده توسط کاربر", SdkException.CANCELED, 1,
                "BLOCKER");
    }

    public static SdkErrorModel getTimeout() {
        return new SdkErrorModel("timeout", "اشکال در برقراری ارتباط", SdkException.TIMEOUT,
                1, "WARN");
    }

    /**
     * Connection and SSL handshake share one message; connection is WARN while SSL handshake is
     * BLOCKER.
     */
    public static SdkErrorModel getConnectionProblem() {
        return new SdkErrorModel("connection", "اشکال در اتصال به اینترنت", SdkException.CONNECTION,
                1, "WARN");
    }

    public static SdkErrorModel getSSlHandshake() {
        return new SdkErrorModel("ssl", "اشکال در اتصال به اینترنت", SdkException.SSL_HANDSHAKE,
                1, "BLOCKER");
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Prints every field, so the message text appears in logs exactly as stored.
     */
    @Override
    public String toString() {
        return "SdkErrorModel{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", statusCode=" + statusCode +
                ", level='" + level + '\'' +
                '}';
    }
}
