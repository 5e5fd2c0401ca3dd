/* Stand-in for lib_zxing (uuzuche) ZXingLibrary (not served): library setup. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    private static DisplayMetrics displayMetrics;

    /**
     * Takes the screen's metrics, by which a camera preview would be sized.
     */
    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
