package com.prisalin.sdk.queue;

/**
 * Process-wide queue that hands each call to Retrofit's own dispatcher, so calls run side by side.
 * On Android, Retrofit delivers the callback on the main thread. A call cancelled before it runs
 * still reaches onFailure, so no task is dropped.
 */
public final class RetrofitQueue implements Queue {

    private static RetrofitQueue instance;

    private RetrofitQueue() {
    }

    public static synchronized RetrofitQueue getInstance() {
        if (instance == null) {
            instance = new RetrofitQueue();
        }
        return instance;
    }

    @Override
    public <T> void addTask(SdkTask<T> task) {
        task.getCall().enqueue(task.getCallback());
    }
}
