/*
 * Single-character numeric input box. The length filter keeps at most one character. When focus
 * arrives moving rightward, the existing character is selected, so the next keystroke replaces it
 * instead of being blocked by the filter.
 */
package com.prisalin.sdk.android.otp;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class OtpEnterView extends EditText {
    public OtpEnterView(Context context) {
        super(context);
        init();
    }

    public OtpEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so each way of creating or inflating the view gets the same
     * one-digit, number-only setup.
     */
    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }




    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            if (direction == FOCUS_RIGHT) {
                setSelection(0,getText().length());
            }
        }
    }


}
