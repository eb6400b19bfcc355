/*
 * Both converters read the display metrics from the given context's resources on each call, so
 * results follow the density of the device the context belongs to.
 */
package com.beltatro.tracker.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels, rounded to the nearest whole pixel.
 */
public class DensityUtils {
    private DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10dp at
        // density 1.5 gives 15, and 3dp gives 4.5 + 0.5 = 5.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Same as dp2px.
     */
    public static int dip2px(Context context, float dipValue) {
        return dp2px(context, dipValue);
    }

    public static int sp2px(Context context, float spValue) {
        // The SP unit scales by the user's font size setting as well as screen density.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
        return (int) (px + 0.5f);
    }
}
