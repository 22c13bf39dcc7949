/*
 * Button that applies the SDK typeface and padding given in dp, defaulting to 16 start and end and
 * 11 top and bottom. Values come from XML integer attributes when present, or from setPaddings,
 * and init converts them to pixels and applies them each time it runs.
 */
package com.prisalin.sdk.android.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisalin.sdk.R;

public class SdkButton extends Button {
    /**
     * These four fields hold dp, not pixels. init converts them to pixels.
     */
    private int paddingStart = 16;
    private int paddingEnd = 16;
    private int paddingTop = 11;
    private int paddingBottom = 11;


    public SdkButton(@NonNull Context context) {
        super(context);
        init(null);
    }

    public SdkButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SdkButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null)
            getParams(attrs);
        setTypeface(SdkTypeFace.getTypeFaceInstance(getContext()));
        // Start and end are passed as left and right, so they do not swap in right-to-left
        // layouts.
        setPadding(dpToPx(paddingStart), dpToPx(paddingTop), dpToPx(paddingEnd), dpToPx(paddingBottom));
        this.invalidate();
    }

    private int dpToPx(int sizeDp) {
        // The cast truncates. For example, 11dp at density 1.5 gives 16.5, which becomes 16px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getContext().getResources().getDisplayMetrics());
    }

    private void getParams(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.SdkButton);
        // getInt reads plain integers that are treated as dp. A missing attribute falls back to
        // the same default as the field.
        paddingStart = a.getInt(R.styleable.SdkButton_bt_paddingStart, 16);
        paddingEnd = a.getInt(R.styleable.SdkButton_bt_paddingEnd, 16);
        paddingTop = a.getInt(R.styleable.SdkButton_bt_paddingTop, 11);
        paddingBottom = a.getInt(R.styleable.SdkButton_bt_paddingBottom, 11);
        a.recycle();
    }

    public void setPaddings(int paddingStart, int paddingEnd, int paddingTop, int paddingBottom) {
        this.paddingBottom = paddingBottom;
        this.paddingTop = paddingTop;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        // Passing null skips getParams, so the values just set are not overwritten by XML
        // attributes. The typeface and padding are then reapplied.
        init(null);
    }
}
