/*
 * Base fragment for SDK screens that implements ViewBase. It keeps the presenter handed over
 * through setPresenter and destroys that presenter when the fragment is destroyed. It reports
 * itself available only while added and not detached. It also builds a shared toolbar with either
 * a text button or an image button, both wired to one callback. Errors are ignored unless a
 * subclass overrides handleError.
 */
package com.prisalin.sdk.android.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;

public abstract class FragmentBaseSdk extends Fragment implements ViewBase {

    /**
     * Set by PresenterBaseSdk.bind through setPresenter, and null until then.
     */
    private PresenterBaseSdk presenterBase;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the presenter drops its view reference, so it stops rendering into this
        // fragment.
        if (presenterBase != null) presenterBase.destroy();
    }

    @Override
    public void setPresenter(PresenterBaseSdk presenterBase) {
        this.presenterBase = presenterBase;
    }

    @Override
    public boolean isAvailable() {
        // Presenters check this before each render, so state updates that arrive after detach are
        // skipped.
        return isAdded() && !isDetached();
    }

    @Override
    public void handleError(SdkErrorModel error) {

    }

    /**
     * Must be called after the view exists, because it looks up the toolbar through getView().
     * Text takes precedence over the image. If the text is null and the image id is -1, only the
     * title changes and both buttons keep their layout visibility.
     */
    protected void setUpToolbar(String title, String cancelButtonText, int cancelButtonTextColor, int buttonImageResId, ToolbarCallback callback) {
        TextView toolbarTitle = getView().findViewById(R.id.text_view_toolbar_title);
        TextView toolbarTextButton = getView().findViewById(R.id.text_view_toolbar_cancel);
        ImageButton buttonToolbarBack = getView().findViewById(R.id.image_button_toolbar_cancel);
        toolbarTitle.setText(title);
        if (cancelButtonText != null) {
            toolbarTextButton.setText(cancelButtonText);
            toolbarTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null)
                        callback.buttonClicked();
                }
            });
            toolbarTextButton.setTextColor(cancelButtonTextColor);
            // Showing the text button hides the image button, so only one cancel control is
            // visible.
            toolbarTextButton.setVisibility(View.VISIBLE);
            buttonToolbarBack.setVisibility(View.GONE);
        } else if (buttonImageResId != -1) {
            buttonToolbarBack.setImageResource(buttonImageResId);
            buttonToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null)
                        callback.buttonClicked();
                }
            });
            toolbarTextButton.setVisibility(View.GONE);
            buttonToolbarBack.setVisibility(View.VISIBLE);
        }
    }

    public interface ToolbarCallback {
        void buttonClicked();
    }
}
