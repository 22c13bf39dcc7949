/*
 * Edit text with the SDK typeface, end gravity, 16dp padding on every side and a 48dp minimum
 * height. If the hintText XML attribute is set, it becomes the hint with a fixed hint color.
 * Otherwise the existing hint is left as it was.
 */
package com.prisalin.sdk.android.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import com.prisalin.sdk.R;

public class SdkEditText extends AppCompatEditText {

    private String hintText;

    public SdkEditText(Context context) {
        super(context);
        init(null);
    }

    public SdkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SdkEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null)
            getParams(attrs);
        setTypeface(SdkTypeFace.getTypeFaceInstance(getContext()));
        // hintText stays null without attrs or without the attribute, and then neither the hint
        // nor its color is changed.
        if (hintText != null) {
            setHint(hintText);
            setHintTextColor(Color.parseColor("#99000000"));
        }
        setGravity(Gravity.END);
        setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        setMinHeight(dpToPx(48));
    }

    /**
     * The int cast truncates fractional pixels. For example, 16dp at density 1.5 gives exactly
     * 24px.
     */
    private int dpToPx(int sizeDp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getContext().getResources().getDisplayMetrics());
    }

    private void getParams(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.SdkEditText);
        hintText = a.getString(R.styleable.SdkEditText_hintText);
        a.recycle();
    }
}
