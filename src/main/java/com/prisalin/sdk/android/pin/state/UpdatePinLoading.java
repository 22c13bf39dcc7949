/*
 * Reducer that changes only the loading flag of the PIN state, setting it to the value given at
 * construction and copying the done switch, error flag and error from the previous state.
 */
package com.prisalin.sdk.android.pin.state;

import com.prisalin.sdk.android.pin.StatePin;
import com.prisalin.sdk.android.view.ViewState;

public class UpdatePinLoading implements ViewState<StatePin> {

    private boolean isLoading;

    public UpdatePinLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public StatePin reduce(StatePin state) {
        return new StatePin(
                isLoading,
                state.getIsPinDone(),
                state.hasError(),
                state.getError()
        );
    }
}
