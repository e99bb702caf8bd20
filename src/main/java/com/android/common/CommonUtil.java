/*
 * Converts dp to whole pixels as dp times the display density, rounded; 36 dp at density 1.5 gives
 * 54.
 */
package com.android.common;

import android.content.Context;

public class CommonUtil {
    public static int dp2Pixel(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
