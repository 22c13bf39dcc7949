/*
 * Immutable snapshot that render reads: a success flag and an optional error. The initial state,
 * false with no error, makes render do nothing.
 */
package com.prisalin.sdk.android.view.tac.accept;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;

final class StateTacAccept {

    private final boolean isSuccess;
    private final SdkErrorModel errorModel;

    public StateTacAccept(boolean isSuccess, SdkErrorModel errorModel) {
        this.isSuccess = isSuccess;
        this.errorModel = errorModel;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public SdkErrorModel getErrorModel() {
        return errorModel;
    }
}
