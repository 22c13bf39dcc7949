package com.prisalin.sdk.android.view.custom;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when at least a second has passed since the last one it passed, so a
 * quick double tap acts once.
 */
public class SingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private final OnSingleClick listener;
    /**
     * Starts one interval back, so the first click always passes.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public SingleClickListener(OnSingleClick listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        listener.onClick();
    }

    public interface OnSingleClick {
        void onClick();
    }
}
