/*
 * Converts between dp and pixels with the display density, rounding by adding 0.5 before the cast:
 * 50 dp at density 2.0 gives 100 px.
 */
package com.zennorel.android.sdk.utils.device;

import android.content.Context;

public final class WindowSizeUtils {

    private WindowSizeUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
