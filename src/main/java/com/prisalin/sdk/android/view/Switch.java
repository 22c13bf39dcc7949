/*
 * Holds a value that get hands out once and then replaces with the initial value, so a one-shot
 * event is consumed when read.
 */
package com.prisalin.sdk.android.view;

public final class Switch<T> {
    private T state;
    private final T initialState;

    public Switch(T state, T initialState) {
        this.state = state;
        this.initialState = initialState;
    }

    public T get() {
        T state = this.state;
        this.state = initialState;
        return state;
    }

    public boolean hasValue() {
        return state != null;
    }
}
