/*
 * Callbacks through which PresenterPin drives the PIN screen: progress, success, failure, error
 * animation and messages.
 */
package com.prisalin.sdk.android.pin;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;

public interface ViewPin {
    void showErrorMessage(SdkErrorModel errorModel);

    void isLoading(boolean loading);

    void pinDone();

    void failed(SdkErrorModel error);

    void showErrorAnimation();
}
