package com.prisalin.sdk.queue;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * One Retrofit call together with the callback that receives its outcome.
 */
public class SdkTask<T> {

    private final Call<T> call;
    private final Callback<T> callback;

    public SdkTask(Call<T> call, Callback<T> callback) {
        this.call = call;
        this.callback = callback;
    }

    public Call<T> getCall() {
        return call;
    }

    public Callback<T> getCallback() {
        return callback;
    }
}
