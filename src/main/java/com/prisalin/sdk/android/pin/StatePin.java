/*
 * Holds one screen state for the PIN presenter: a plain loading flag plus three Switch values for
 * success, error presence and the error itself, which render reads through get. Fields are set
 * only in the constructor and have no setters.
 */
package com.prisalin.sdk.android.pin;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.view.Switch;

public class StatePin {
    private boolean isLoading;
    private Switch<Boolean> isPinDone;
    private Switch<Boolean> hasError;
    private Switch<SdkErrorModel> error;

    public StatePin(boolean loading, Switch<Boolean> isPinDone, Switch<Boolean> hasError, Switch<SdkErrorModel> error) {
        isLoading = loading;
        this.isPinDone = isPinDone;
        this.hasError = hasError;
        this.error = error;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public Switch<Boolean> getIsPinDone() {
        return isPinDone;
    }

    public Switch<Boolean> hasError() {
        return hasError;
    }

    public Switch<SdkErrorModel> getError() {
        return error;
    }
}
