/*
 * Drops the alpha byte of a packed color and returns it fully opaque.
 */
package com.prisalin.sdk.android.util;

import android.graphics.Color;

public final class ColorUtil {
    public static int intToColor(int color){
        String colorHex = String.format("#%06X", 0xFFFFFF & color);
        return Color.parseColor(colorHex);
    }
}
