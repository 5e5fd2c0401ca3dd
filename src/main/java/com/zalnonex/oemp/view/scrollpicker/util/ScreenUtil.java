/*
 * Reads the whole display's size in pixels from the system Resources' display metrics, so callers
 * need no Context.
 */
package com.zalnonex.oemp.view.scrollpicker.util;

import android.content.res.Resources;

/**
 * 屏幕宽高（像素）。
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
