/*
 * A pager whose swiping can be switched off through setEnabled.
 */
package com.prisalin.sdk.android.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores touches while disabled, so setEnabled(false) stops swiping.
 */
public class SdkPager extends ViewPager {

    public SdkPager(Context context) {
        super(context);
    }

    public SdkPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled the pager never intercepts, so child views keep their touches and no drag
        // starts.
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled tells the parent the touch was not consumed.
        return isEnabled() && super.onTouchEvent(ev);
    }
}
