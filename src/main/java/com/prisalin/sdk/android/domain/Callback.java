/*
 * Receives an asynchronous outcome: a typed result on success, or an SdkErrorModel on failure.
 */
package com.prisalin.sdk.android.domain;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;

public interface Callback<T> {

    void onResult(T t);

    void onFailure(SdkErrorModel error);

}
