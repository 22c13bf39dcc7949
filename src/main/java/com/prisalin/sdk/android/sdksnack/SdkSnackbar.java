/*
 * Shows a short message bar at the bottom of a given FrameLayout. The builder collects the
 * background, text color, text, typeface and bottom margin, and its show(FrameLayout) creates the
 * bar and displays it at once. The bar is inflated with zero height, grows to 56 dp over 300 ms
 * and is removed from the container one second after it reaches full height. A value of -1 for the
 * background or text color selects the library defaults.
 */
package com.prisalin.sdk.android.sdksnack;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisalin.sdk.R;

public class SdkSnackbar {
    private View snackView;
    private final Context context;
    /**
     * The constructor always overwrites these initial values with the builder's, which are -1 when
     * unset.
     */
    private int backResId = Color.BLACK, textColor = Color.WHITE;
    private final String message;
    private Typeface typeFace;
    private int bottomMargin;
    private FrameLayout view;

    private SdkSnackbar(Context context, int backResId, int textColor, String text
            , Typeface typeFace
            , int bottomMargin, FrameLayout view) {
        this.context = context;
        this.backResId = backResId;
        this.textColor = textColor;
        this.message = text;
        this.typeFace = typeFace;
        this.bottomMargin = bottomMargin;
        this.view = view;
    }

    public static SdkSnackbar.SdkSnackbarBuilder build(Context context) {
        return new SdkSnackbar.SdkSnackbarBuilder(context);
    }

    private static float dpToPx(float valueInDp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    private void show() {
        // Inflating without attaching lets the FrameLayout params be read and changed before the
        // view is added by hand.
        snackView = LayoutInflater.from(context).inflate(R.layout.sdk_snack_layout_sdk_digipay, this.view , false);
        TextView txt = snackView.findViewById(R.id.text_view_sdk_text);
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) snackView.getLayoutParams();
        // Target height is 56 dp in pixels, e.g. 168 px at density 3.
        final int fullHeight = (int) dpToPx(56.0f, context);
        // backResId goes to setBackgroundResource, so it must be a drawable or color resource id,
        // not a color value.
        if (backResId != -1)
            snackView.setBackgroundResource(backResId);
        else
            snackView.setBackgroundResource(R.drawable.sdk_snack_back);
        // textColor is a color value; because -1 is also opaque white (0xFFFFFFFF), passing that
        // exact color takes the default branch too.
        if (textColor != -1)
            txt.setTextColor(textColor);
        else
            txt.setTextColor(context.getResources().getColor(R.color.sdk_white));
        if (typeFace != null)
            txt.setTypeface(typeFace);
        txt.setText(message);
        // Zero height with bottom gravity makes the bar grow upward from the bottom edge, lifted
        // by the margin.
        params.height = 0;
        params.gravity = Gravity.BOTTOM;
        params.setMargins(0 ,0 , 0 , bottomMargin);
        snackView.setLayoutParams(params);
        this.view.addView(snackView);
        // grow the bar to its full height, then remove it a second later
        ValueAnimator heightAnimator = ValueAnimator.ofInt(snackView.getMeasuredHeight(), fullHeight);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Removal is scheduled once the frame value equals fullHeight, which ValueAnimator
                // reaches as its end value; the Handler posts on the calling thread's looper.
                if ((int) animation.getAnimatedValue() == fullHeight) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                if (snackView != null)
                                    view.removeView(snackView);
                            }
                        }
                    }, 1000);
                }
                // Each frame writes the animated value into the height and reapplies the params so
                // the container lays the bar out again.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackView.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                layoutParams.gravity = Gravity.BOTTOM;
                snackView.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.setDuration(300);
        heightAnimator.start();
    }

    public static class SdkSnackbarBuilder {
        /**
         * -1 marks the background and text color as unset so the bar falls back to library
         * resources; bottomMargin is in pixels.
         */
        private int backResId = -1, textColor = -1, bottomMargin = 0;
        private final Context context;
        private String message;
        private Typeface typeFace;

        private SdkSnackbarBuilder(Context context) {
            this.context = context;
        }

        public SdkSnackbar.SdkSnackbarBuilder setBackResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public SdkSnackbar.SdkSnackbarBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public SdkSnackbar.SdkSnackbarBuilder setText(String text) {
            this.message = text;
            return this;
        }

        public SdkSnackbar.SdkSnackbarBuilder setBottomMargin(int pixelMargin){
            this.bottomMargin = pixelMargin;
            return this;
        }

        /**
         * Builds the bar with the current settings and shows it straight away; the builder keeps
         * its values, so it can show further bars.
         */
        public void show(FrameLayout view) {
            SdkSnackbar snackBar = new SdkSnackbar(context, backResId, textColor, message, typeFace, bottomMargin, view);
            snackBar.show();
        }

        public SdkSnackbar.SdkSnackbarBuilder setTypeFace(Typeface typeFace) {
            this.typeFace = typeFace;
            return this;
        }

    }
}
