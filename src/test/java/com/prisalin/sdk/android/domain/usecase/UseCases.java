package com.prisalin.sdk.android.domain.usecase;

import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.domain.Callback;
import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;

/**
 * Test helper: runs a use case's signal as a screen does and returns what reaches its callback,
 * the mapped answer or the SdkErrorModel.
 */
public final class UseCases {

    private UseCases() {
    }

    public static <T> Object answer(Signal<T> signal) {
        Object[] out = new Object[1];
        signal.enqueue(new Callback<T>() {
            @Override
            public void onResult(T t) {
                out[0] = t;
            }

            @Override
            public void onFailure(SdkErrorModel e) {
                out[0] = e;
            }
        });
        PaymentFlow.waitUntil(() -> out[0] != null);
        return out[0];
    }
}
