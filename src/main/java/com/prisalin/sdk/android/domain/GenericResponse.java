package com.prisalin.sdk.android.domain;

/**
 * Holds either a response or an error message. Each constructor sets one and leaves the other
 * null.
 */
public final class GenericResponse<T> {

    private final T response;

    private final String throwable;

    public GenericResponse(T response) {
        this.response = response;
        this.throwable = null;
    }

    public GenericResponse(String throwable) {
        this.throwable = throwable;
        this.response = null;
    }

    public T getResponse() {
        return response;
    }

    public String getThrowable() {
        return throwable;
    }
}
