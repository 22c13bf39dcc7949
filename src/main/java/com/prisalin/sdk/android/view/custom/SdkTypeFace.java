package com.prisalin.sdk.android.view.custom;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The SDK's font, loaded once from assets/fonts through the application context and then shared.
 */
public final class SdkTypeFace {

    private static Typeface typeface;

    public static synchronized Typeface getTypeFaceInstance(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/iran_yekan_reqular_mobile_fa_num.ttf");
        }
        return typeface;
    }
}
