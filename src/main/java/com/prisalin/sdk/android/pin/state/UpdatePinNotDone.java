/*
 * Reducer for a failed PIN update: it clears loading and keeps the previous done switch. It
 * replaces the error flag with Switch(true, false) and the error with a Switch that wraps the
 * given model and null.
 */
package com.prisalin.sdk.android.pin.state;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.pin.StatePin;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

public class UpdatePinNotDone implements ViewState<StatePin> {
    private SdkErrorModel error;

    public UpdatePinNotDone(SdkErrorModel error) {
        this.error = error;
    }

    @Override
    public StatePin reduce(StatePin state) {
        return new StatePin(
                false,
                state.getIsPinDone(),
                new Switch<>(true, false),
                new Switch<>(error, null)
        );
    }
}
