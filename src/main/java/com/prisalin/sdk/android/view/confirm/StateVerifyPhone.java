/*
 * Empty state that PresenterVerifyPhone creates as its initial state.
 */
package com.prisalin.sdk.android.view.confirm;

class StateVerifyPhone {
    public StateVerifyPhone() {
    }
}
