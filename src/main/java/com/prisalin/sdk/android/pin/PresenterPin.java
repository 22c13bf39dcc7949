/*
 * Turns PIN text changes into a login request and maps the outcome into StatePin updates through
 * the base class's update. render reflects a state on the ViewPin: it shows progress, finishes on
 * success and signals errors.
 */
package com.prisalin.sdk.android.pin;

import com.prisalin.sdk.android.domain.Callback;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.login.FeatureItemDomain;
import com.prisalin.sdk.android.domain.model.login.RequestLoginDomain;
import com.prisalin.sdk.android.domain.model.login.ResponseLoginDomain;
import com.prisalin.sdk.android.domain.usecase.login.UseCaseLogin;
import com.prisalin.sdk.android.pin.state.UpdatePinDone;
import com.prisalin.sdk.android.pin.state.UpdatePinLoading;
import com.prisalin.sdk.android.pin.state.UpdatePinNotDone;
import com.prisalin.sdk.android.view.PresenterBaseSdk;
import com.prisalin.sdk.android.view.Switch;

import java.util.List;

public class PresenterPin extends PresenterBaseSdk<ViewPin, StatePin> {
    private UseCaseLogin useCaseLogin;

    public PresenterPin(UseCaseLogin useCaseLogin) {
        this.useCaseLogin = useCaseLogin;
    }

    private void pinFilled(List<FeatureItemDomain> features, String userId, String pin, String ticket) {
        // The request is enqueued asynchronously; success posts UpdatePinDone and failure posts
        // UpdatePinNotDone carrying the error.
        useCaseLogin.execute(new RequestLoginDomain(features, pin, userId, ticket)).enqueue(new Callback<ResponseLoginDomain>() {
            @Override
            public void onResult(ResponseLoginDomain item) {
                update(new UpdatePinDone());
            }

            @Override
            public void onFailure(SdkErrorModel error) {
                update(new UpdatePinNotDone(error));
            }


        });

    }
    @Override
    public void start() {

    }

    @Override
    public void render(StatePin state) {
        view.isLoading((state.isLoading()));
        // Loading is applied first, so progress is updated in the same pass that may navigate away
        // or show an error.
        if (state.getIsPinDone().get()) {
            view.pinDone();
        }
        SdkErrorModel error = state.getError().get();
        if (state.hasError().get()) {
            // Only an error whose level is BLOCKER ends the flow through failed. The shake
            // animation runs for every error, blocking or not, and a null error only shakes.
            if (error != null && error.getLevel().equals("BLOCKER")) {
                view.failed(error);
            }
            view.showErrorAnimation();
        }
    }

    @Override
    protected StatePin getInitialState() {
        return new StatePin(false, new Switch<>(false, false), new Switch<>(false, false), new Switch<SdkErrorModel>(null, null));
    }

    public void pinChanged(List<FeatureItemDomain> features, String userId, String pin, String ticket) {
        // The check runs only at exactly four characters, a length fixed here and not taken from
        // PinView's PinCount; shorter or empty text does nothing.
        if (pin.length() == 4) {
            update(new UpdatePinLoading(true));
            pinFilled(features, userId, pin, ticket);
        }
    }
}
