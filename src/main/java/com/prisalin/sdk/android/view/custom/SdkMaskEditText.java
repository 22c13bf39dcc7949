package com.prisalin.sdk.android.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Card number field. getRawText gives only its digits, so the text set with setText comes back
 * unchanged when it holds digits only.
 */
public class SdkMaskEditText extends SdkEditText {

    public SdkMaskEditText(Context context) {
        super(context);
    }

    public SdkMaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdkMaskEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getRawText() {
        return getText().toString().replaceAll("[^0-9]", "");
    }
}
