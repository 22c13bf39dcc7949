/*
 * Confirmation dialog that shows an amount as a wallet balance and reports the user's choice to
 * its target fragment. That fragment must implement WalletConfirmDialog and be set as the target
 * before onCreate runs. A confirm tap calls walletConfirm. Any other way of closing, whether the
 * cancel button or a back or outside dismissal, ends in onDismiss, which calls walletCancel while
 * isCancel is still true.
 */
package com.prisalin.sdk.android.view.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.view.custom.SdkButton;
import com.prisalin.sdk.android.view.custom.SdkTextView;
import com.prisalin.sdk.android.view.custom.SingleClickListener;

import java.text.NumberFormat;

public final class DialogWalletConfirmSdk extends DialogFragment {

    public static final String TAG = "dialogWalletConfirm";
    private int amount;
    private WalletConfirmDialog callback;
    /**
     * Starts true so that every dismissal counts as a cancel unless the confirm handler clears it
     * first.
     */
    private boolean isCancel = true;
    private SdkTextView titleView, amountView;
    private ImageView iconView;
    private SdkButton btnCancel, btnConfirm;

    /**
     * The amount travels in the arguments so it survives the fragment being recreated.
     */
    public static DialogWalletConfirmSdk newInstance(int amount) {
        Bundle bundle = new Bundle();
        bundle.putInt("amount", amount);
        DialogWalletConfirmSdk dialog = new DialogWalletConfirmSdk();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing amount reads as 0.
        amount = getArguments().getInt("amount");
        // A target that is not a WalletConfirmDialog fails this cast with ClassCastException. A
        // missing target ends in the RuntimeException below.
        callback = (WalletConfirmDialog) getTargetFragment();
        if (callback == null) {
            throw new RuntimeException("target fragment must implement WalletConfirmCallback");
        }
        // Called in onCreate because DialogFragment applies the style when it builds the dialog,
        // which happens later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SdkCancel);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wallet_confirm_sdk_digipay, container, false);
        titleView = view.findViewById(R.id.textView_wallet_title);
        amountView = view.findViewById(R.id.textView_wallet_amount);
        iconView = view.findViewById(R.id.image_view_wallet_icon);
        btnCancel = view.findViewById(R.id.button_wallet_cancel);
        btnConfirm = view.findViewById(R.id.button_wallet_confirm);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing with isCancel still true makes onDismiss report walletCancel.
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new SingleClickListener(new SingleClickListener.OnSingleClick() {
            @Override
            public void onClick() {
                // Clearing isCancel first keeps onDismiss, which dismiss() runs at once, from also
                // reporting walletCancel after a confirm.
                isCancel = false;
                dismiss();
                callback.walletConfirm();
            }
        }));
        // Formats with the default locale's digit grouping, then appends a space and the rial
        // label. For example, 1500000 becomes "1,500,000" followed by the label in an English
        // locale.
        amountView.setText(NumberFormat.getInstance().format(amount).concat(" ").concat(getString(R.string.sdk_rial)));
        titleView.setText(getString(R.string.sdk_wallet_balance));
        iconView.setImageResource(R.drawable.wallet);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isCancel) {
            if (callback != null) {
                callback.walletCancel();
            }
        }
    }

    /**
     * Implemented by the target fragment. walletConfirm follows a confirm tap, and walletCancel
     * follows any other dismissal.
     */
    public interface WalletConfirmDialog {

        void walletConfirm();

        void walletCancel();
    }
}
