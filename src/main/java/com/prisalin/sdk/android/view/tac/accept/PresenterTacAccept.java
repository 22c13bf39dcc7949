/*
 * Turns an accept tap into a network call, and the call's outcome into a screen change.
 * tacAcceptClicked passes each outcome to the base class's update as a reducer object. render then
 * moves to payment on success, or sends an error either to the failure exit or to a snackbar
 * depending on its level.
 */
package com.prisalin.sdk.android.view.tac.accept;

import com.prisalin.sdk.android.domain.Callback;
import com.prisalin.sdk.android.domain.Signal;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.ResponseTacAcceptDomain;
import com.prisalin.sdk.android.domain.usecase.tac.UseCaseAcceptTac;
import com.prisalin.sdk.android.view.PresenterBaseSdk;

public final class PresenterTacAccept extends PresenterBaseSdk<ViewTacAccept, StateTacAccept> {

    private UseCaseAcceptTac useCaseAcceptTac;

    public PresenterTacAccept(UseCaseAcceptTac useCaseAcceptTac) {
        this.useCaseAcceptTac = useCaseAcceptTac;
    }

    @Override
    public void render(StateTacAccept state) {
        // Success and error are checked separately. The states built here never set both, so at
        // most one branch acts.
        if (state.isSuccess()) {
            view.loadPayment();
        }
        if (state.getErrorModel() != null) {
            // Only the level "BLOCKER" ends the session. Any other level leaves the screen and its
            // accept button in place.
            if (state.getErrorModel().getLevel().equals("BLOCKER")) {
                view.tacAcceptFailed(state.getErrorModel());
            } else {
                view.showError(state.getErrorModel());
            }
        }
    }

    @Override
    protected StateTacAccept getInitialState() {
        return new StateTacAccept(false, null);
    }


    @Override
    public void start() {

    }

    public void tacAcceptClicked() {
        String ticket = view.getTicket();
        // With no ticket, no request is sent and the tap is ignored.
        if (ticket == null) {
            return;
        }
        Signal<ResponseTacAcceptDomain> signal = useCaseAcceptTac.execute(ticket);
        signal.enqueue(new Callback<ResponseTacAcceptDomain>() {
            @Override
            public void onResult(ResponseTacAcceptDomain result) {
                update(new UpdateTacAcceptSuccess(result));
            }

            @Override
            public void onFailure(SdkErrorModel errorModel) {
                update(new UpdateTacAcceptFailed(errorModel));
            }
        });
    }


}
