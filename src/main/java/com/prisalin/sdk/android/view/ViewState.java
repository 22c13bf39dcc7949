/*
 * One reducer step: takes the current state and returns the next.
 */
package com.prisalin.sdk.android.view;

public interface ViewState<T> {

    T reduce(T state);
}
