/*
 * Converts between dp, sp and pixels using the display metrics of the given context.
 */
package com.zalnonex.oemp.util;

import android.content.Context;

/**
 * dp、sp与px的换算，结果四舍五入为整数像素
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        return dp2px(context, dipValue);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also follows the user's font size setting, which is why sp uses it instead
        // of density.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
