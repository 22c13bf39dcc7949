/*
 * Reducer that flags the expiry-date field as clicked. It rebuilds the view part with a fresh
 * Switch of true and false in the slot otherwise copied from getIsExpireDateClicked(), takes the
 * dynamic pin slot from initDynamicPinState() and copies the rest. The data part is passed through
 * as the same object.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentExpireDateClicked implements ViewState<StatePayment> {
    @Override
    public StatePayment reduce(StatePayment state) {
        StateViewPayment stateViewPayment = new StateViewPayment(
                state.getViewInfo().getSelectedItemPosition(),
                state.getViewInfo().getIsPaymentClicked(),
                state.getViewInfo().isButtonEnabled(),
                new Switch<>(true, false),
                state.getViewInfo().isCvvEmpty(),
                state.getViewInfo().isPinEmpty(),
                state.getViewInfo().getError(),
                state.getViewInfo().getCardInfo(),
                state.getViewInfo().getImages(),
                state.getViewInfo().isCardValid(),
                state.getViewInfo().getWalletState(),
                state.getViewInfo().getIsPositionChanged(),
                state.getViewInfo().getIpgImages(),
                state.getViewInfo().getProtectionState(),
                state.getViewInfo().isPendProtection(),
                state.getViewInfo().initDynamicPinState(),
                state.getViewInfo().getDynamicPasswordLayout(),
                state.getViewInfo().getRequestDynamicPin()
        );
        // Only the view changes; cards, year and month in the data stay exactly as they were.
        return new StatePayment(stateViewPayment, state.getDataInfo());
    }
}
