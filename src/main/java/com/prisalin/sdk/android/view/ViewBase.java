/*
 * The contract a presenter relies on to register itself, check availability and report errors.
 */
package com.prisalin.sdk.android.view;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;

public interface ViewBase {
    void setPresenter(PresenterBaseSdk presenterBase);

    boolean isAvailable();

    void handleError(SdkErrorModel error);
}
