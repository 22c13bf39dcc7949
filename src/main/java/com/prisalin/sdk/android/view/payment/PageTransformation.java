package com.prisalin.sdk.android.view.payment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageTransformation implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Within two positions of center, pages shrink by 7% per position down to MIN_SCALE:
        // position 1 gives 0.93 and position 2 gives 0.9. Pages farther out use MIN_SCALE.
        if (position < -2) { // [-Infinity,-2)
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);

        } else if (position <= 2) { // [-2,2]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, (float) (1.0 - Math.abs(position) * 0.07));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (2,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
