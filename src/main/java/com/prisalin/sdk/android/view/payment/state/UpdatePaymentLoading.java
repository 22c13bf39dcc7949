/*
 * Reducer that switches the payment view between loading and idle. The button-enabled value is
 * always the opposite of isLoading, and the payment-clicked value is reset only when loading ends.
 * The data part passes through unchanged.
 */
package com.prisalin.sdk.android.view.payment.state;

import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.ViewState;

public final class UpdatePaymentLoading implements ViewState<StatePayment> {
    /**
     * Loading flag fixed at construction; reduce reads it twice, once for the click Switch and
     * once for the button.
     */
    private boolean isLoading;

    public UpdatePaymentLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public StatePayment reduce(StatePayment state) {
        // While loading, the current payment-clicked Switch is kept; when isLoading is false it is
        // replaced by a Switch of ENABLE_CLICK and OTHER_CLICK. For example,
        // UpdatePaymentLoading(false) yields that reset Switch and an enabled button, while
        // UpdatePaymentLoading(true) keeps the old Switch and disables the button.
        Switch<Integer> paymentClicked = state.getViewInfo().getIsPaymentClicked();
        if (!isLoading) {
            paymentClicked = new Switch<>(UpdatePaymentClicked.ENABLE_CLICK, UpdatePaymentClicked.OTHER_CLICK);
        }
        StateViewPayment stateViewPayment = new StateViewPayment(
                state.getViewInfo().getSelectedItemPosition(),
                paymentClicked,
                !isLoading,
                state.getViewInfo().getIsExpireDateClicked(),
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
        return new StatePayment(stateViewPayment, state.getDataInfo());
    }
}
