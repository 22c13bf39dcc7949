/*
 * Generic one-way conversion from a source value of type R to a value of type T.
 */
package com.prisalin.sdk.android.domain.usecase;

public interface Mapper<R, T> {
    T map(R r);
}
