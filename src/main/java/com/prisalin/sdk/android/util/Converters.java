package com.prisalin.sdk.android.util;

import android.content.Context;
import android.util.TypedValue;

public final class Converters {
    /**
     * Returns pixels as a float; callers that need whole pixels cast the result.
     */
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
