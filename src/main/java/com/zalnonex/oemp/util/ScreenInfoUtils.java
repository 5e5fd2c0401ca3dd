/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.zalnonex.oemp.util;

import android.content.Context;

/**
 * 屏幕信息
 */
public class ScreenInfoUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
