/*
 * Holds either a response value or an error string. Each constructor sets one and leaves the other
 * null, so callers tell the two apart by which getter is non-null.
 */
package com.prisalin.sdk.android.domain;

public final class GenericResponse<T> {

    private final T response;

    private final String error;

    public GenericResponse(T response) {
        this.response = response;
        this.error = null;
    }

    public GenericResponse(String error) {
        this.error = error;
        this.response = null;
    }

    public T getResponse() {
        return response;
    }

    public String getError() {
        return error;
    }
}
