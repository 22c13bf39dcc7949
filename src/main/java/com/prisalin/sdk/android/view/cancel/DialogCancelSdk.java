/*
 * Shows a confirmation dialog with an image, title, description and two buttons, all taken from
 * the arguments built by newInstance, and reports the user's choice to the fragment set as its
 * target. onCreate reads the arguments and resolves the target as a CancelCallback, so
 * setTargetFragment must be called before show. The confirm button reports cancelCanceled, the
 * cancel button reports cancelConfirm, and any other dismissal also reports cancelCanceled.
 */
package com.prisalin.sdk.android.view.cancel;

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

public class DialogCancelSdk extends DialogFragment {

    private ImageView image;
    private SdkTextView title;
    private SdkTextView description;
    private SdkButton buttonConfirm;
    private SdkButton buttonCancel;
    private CancelCallback callback;

    private String pageTitle, pageDescription, pageConfirmTitle,pageCancelTitle;
    private int pageImage;
    /**
     * Set by either button before its callback runs; onDismiss reads it to tell a button choice
     * apart from a dismissal by other means.
     */
    private boolean confirmed = false;

    /**
     * Stores every value in the arguments bundle under fixed keys that onCreate reads back, so the
     * values are still there when the framework recreates the fragment.
     */
    public static DialogCancelSdk newInstance(String pageTitle, String pageDescription, int pageImageRes, String pageConfirmTitle,String pageCancelTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("title", pageTitle);
        bundle.putString("description", pageDescription);
        bundle.putInt("image", pageImageRes);
        bundle.putString("confirmTitle", pageConfirmTitle);
        bundle.putString("cancelTitle", pageCancelTitle);

        DialogCancelSdk fragment = new DialogCancelSdk();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageTitle = getArguments().getString("title");
        pageDescription = getArguments().getString("description");
        pageImage = getArguments().getInt("image");
        pageConfirmTitle = getArguments().getString("confirmTitle");
        pageCancelTitle = getArguments().getString("cancelTitle");
        // The cast throws ClassCastException if the target fragment does not implement
        // CancelCallback, and a missing target stops creation with the RuntimeException below.
        callback = (CancelCallback) getTargetFragment();
        if (callback == null)
            throw new RuntimeException("cancel callback must be implemented");

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SdkCancel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_cancel_sdk_digipay, container, false);
        title = v.findViewById(R.id.text_view_cancel_title);
        description = v.findViewById(R.id.text_view_cancel_description);
        image = v.findViewById(R.id.image_view_cancel_image);
        buttonConfirm = v.findViewById(R.id.button_cancel_confirm);
        buttonCancel = v.findViewById(R.id.button_cancel_cancel);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        image.setImageResource(pageImage);
        title.setText(pageTitle);
        description.setText(pageDescription);
        buttonConfirm.setText(pageConfirmTitle);
        buttonCancel.setText(pageCancelTitle);

        // This button carries the confirm title but means keep going: it closes the dialog and
        // reports cancelCanceled once, as the choice is recorded before onDismiss runs.
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmed = true;
                dismiss();
                if (callback != null)
                    callback.cancelCanceled();
            }
        });

        // This listener records the choice and reports cancelConfirm but does not call dismiss;
        // FragmentOtpSdk's cancelConfirm finishes the whole activity instead.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmed = true;
                if (callback != null)
                    callback.cancelConfirm();
            }
        });
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a dismissal with no earlier button press, such as cancelling the dialog with the
        // system back action, reports cancelCanceled here.
        if (callback != null && !confirmed)
            callback.cancelCanceled();
    }

    /**
     * In FragmentOtpSdk, cancelCanceled does nothing, and cancelConfirm reports a canceled result
     * and finishes the activity.
     */
    public interface CancelCallback {
        void cancelCanceled();

        void cancelConfirm();
    }


}
