package com.prisalin.sdk.android.domain.usecase;

/**
 * Base for use cases: execute takes one parameter P and returns an R.
 */
public abstract class UseCase<P, R> {

    public UseCase() {
    }

    /**
     * Runs this use case with the given parameter.
     */
    public abstract R execute(P param);
}
