/*
 * A checked exception that carries only an integer code; getMessage returns the code as text, so
 * TIMEOUT yields the message "-3".
 */
package com.prisalin.sdk.error;

public class SdkException extends Exception {

    /**
     * 0 and 1 mark success and failure, while negative codes name specific kinds of failure.
     */
    public final static int SUCCESS = 0;
    public final static int FAILED = 1;
    public final static int INTERNAL = -1;
    public final static int CANCELED = -2;
    public final static int TIMEOUT = -3;
    public final static int CONNECTION = -4;
    public static final int LOAD_IPG = -5;
    public final static int SECURITY = -6;
    public final static int SSL_HANDSHAKE = -100;


    private final int code;


    public SdkException(final int code) {
        super();
        this.code = code;
    }

    @Override
    public String getMessage() {
        return String.valueOf(code);
    }

    public int getCode() {
        return code;
    }

}
