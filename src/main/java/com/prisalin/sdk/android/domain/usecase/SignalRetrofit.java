/*
 * Adapts one Retrofit Call into a Signal, turning the raw response type R into the domain type T
 * with the given Mapper and turning errors into handler-built ones. enqueue wraps the Call and a
 * Retrofit callback in an SdkTask and hands it to the Queue, so the result reaches the caller's
 * Callback later. run executes the same Call synchronously and packs the outcome into a
 * GenericResponse instead. cancel and isCanceled go straight to the Call, so both paths share its
 * state.
 */
package com.prisalin.sdk.android.domain.usecase;

import com.prisalin.sdk.android.domain.Callback;
import com.prisalin.sdk.android.domain.GenericResponse;
import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.queue.Queue;
import com.prisalin.sdk.queue.SdkTask;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SignalRetrofit<T, R> implements Signal<T> {

    private final Mapper<R, T> mapper;
    private final Call<R> call;
    private ErrorHandlerRetrofit handler;
    private Queue queue;
    /**
     * Set only by enqueue; run leaves it false.
     */
    private boolean isRan;

    public SignalRetrofit(Call<R> call, Mapper<R, T> mapper, ErrorHandlerRetrofit handler, Queue queue) {
        this.call = call;
        this.mapper = mapper;
        this.handler = handler;
        this.queue = queue;
        isRan = false;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        isRan = true;
        queue.addTask(new SdkTask<>(call, new retrofit2.Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                // For a non-2xx status, the handler builds the error from the body and HTTP code
                // when a body exists, else it falls back to its default error.
                if (!response.isSuccessful()) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        callback.onFailure(handler.getError(errorBody, response.code()));
                        return;
                    }
                    callback.onFailure(handler.getDefaultError());
                    return;
                }
                callback.onResult(mapper.map(response.body()));
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                // Retrofit calls this when no usable HTTP response arrived, for example on an
                // IOException, so the handler works from the Throwable alone.
                callback.onFailure(handler.getError(t));
            }

        }));
    }

    @Override
    public boolean isRan() {
        return isRan;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public GenericResponse<T> run() throws IOException {
        return toGenericResponse(call.execute(), mapper);
    }

    private GenericResponse<T> toGenericResponse(Response<R> response, Mapper<R, T> mapper) throws IOException {
        if (response.isSuccessful())
            return new GenericResponse<>(mapper.map(response.body()));
        // On failure this keeps the raw error body text, or an empty string when there is none;
        // reading the text consumes the body and may throw IOException.
        return new GenericResponse<>(response.errorBody() != null ? response.errorBody().string() : "");
    }
}
