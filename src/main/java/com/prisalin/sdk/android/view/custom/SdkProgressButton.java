package com.prisalin.sdk.android.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;

/**
 * A button with a centred label and a spinner in its place while progress is shown. The label and
 * spinner are built here, and clicks anywhere on the control reach its own OnClickListener.
 */
public class SdkProgressButton extends FrameLayout {
    private SdkTextView label;
    private ProgressBar progressBar;

    public SdkProgressButton(Context context) {
        super(context);
        init();
    }

    public SdkProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SdkProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        label = new SdkTextView(getContext());
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The label is made invisible rather than gone, so the button keeps its size while the spinner
     * shows.
     */
    public void setProgress(boolean showProgress) {
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        label.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
    }

    public void setButtonText(String text) {
        label.setText(text);
    }

    public void setBackgroundRes(@DrawableRes int resId) {
        setBackgroundResource(resId);
    }
}
