/*
 * Presenter for the verify-phone screen; its initial state is an empty StateVerifyPhone, and its
 * start and render do nothing.
 */
package com.prisalin.sdk.android.view.confirm;

import com.prisalin.sdk.android.view.PresenterBaseSdk;

public class PresenterVerifyPhone extends PresenterBaseSdk<ViewVerifyPhone, StateVerifyPhone> {

    @Override
    protected StateVerifyPhone getInitialState() {
        return new StateVerifyPhone();
    }

    @Override
    public void start() {

    }

    @Override
    public void render(StateVerifyPhone state) {

    }
}
