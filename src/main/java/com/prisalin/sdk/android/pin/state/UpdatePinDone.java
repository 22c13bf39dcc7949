/*
 * Reducer that marks the PIN flow finished: it clears loading, puts a new Switch(true, false) in
 * the done slot and carries the previous error flag and error over unchanged.
 */
package com.prisalin.sdk.android.pin.state;

import com.prisalin.sdk.android.pin.StatePin;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

public class UpdatePinDone implements ViewState<StatePin> {
    @Override
    public StatePin reduce(StatePin state) {
        return new StatePin(
                false,
                new Switch<>(true, false),
                state.hasError(),
                state.getError()
        );
    }
}
