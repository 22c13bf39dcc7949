package com.prisalin.sdk.queue;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide queue that hands each call to Retrofit's own dispatcher, so calls run side by side.
 * The outcome is posted to the main thread whatever thread Retrofit answers on. A call cancelled
 * before it runs still reaches onFailure, so no task is dropped.
 */
public final class RetrofitQueue implements Queue {

    private static RetrofitQueue instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RetrofitQueue() {
    }

    public static synchronized RetrofitQueue getInstance() {
        if (instance == null) {
            instance = new RetrofitQueue();
        }
        return instance;
    }

    @Override
    public <T> void addTask(final SdkTask<T> task) {
        task.getCall().enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.getCallback().onResponse(call, response);
                    }
                });
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.getCallback().onFailure(call, t);
                    }
                });
            }
        });
    }
}
