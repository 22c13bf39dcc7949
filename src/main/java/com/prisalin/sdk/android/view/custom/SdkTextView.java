/*
 * A text view that sets the SDK's shared font in every constructor, whether built in code or
 * inflated from XML.
 */
package com.prisalin.sdk.android.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SdkTextView extends AppCompatTextView {

    public SdkTextView(Context context) {
        super(context);
        init();
    }

    public SdkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SdkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // SdkTypeFace loads the font once and shares it, so many views do not reload the asset.
        setTypeface(SdkTypeFace.getTypeFaceInstance(getContext()));
    }
}
