/*
 * A cancellable operation that can either run synchronously, returning a GenericResponse, or be
 * enqueued with a Callback.
 */
package com.prisalin.sdk.android.domain;

import java.io.IOException;

public interface Signal<T> {


    GenericResponse<T> run() throws IOException;

    void cancel();

    boolean isCanceled();

    boolean isRan();

    void enqueue(Callback<T> callback);
}
