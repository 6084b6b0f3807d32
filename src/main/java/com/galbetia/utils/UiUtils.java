/*
 * Converts dp to whole pixels with the system density, rounded to the nearest pixel.
 */
package com.galbetia.utils;

import android.content.res.Resources;

/**
 * Unit conversions for drawing.
 */
public class UiUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
