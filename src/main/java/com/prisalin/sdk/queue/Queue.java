package com.prisalin.sdk.queue;

/**
 * Runs the Retrofit calls of the use cases. addTask is called on the main thread and must not
 * block. Each task's call runs once, and exactly one of its callback's methods is then invoked on
 * the main thread.
 */
public interface Queue {

    <T> void addTask(SdkTask<T> task);
}
