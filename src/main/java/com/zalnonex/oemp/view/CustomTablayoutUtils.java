/*
 * Sets left and right padding on every tab view of a TabLayout, converting dp to pixels and
 * keeping each tab's top and bottom padding.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * TabLayout工具：设置每个tab的左右间距。
 */
public class CustomTablayoutUtils {

    /**
     * @param left  左间距，单位dp
     * @param right 右间距，单位dp
     */
    public static void setTabPadding(TabLayout tabLayout, int left, int right, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The first child is taken as the strip whose children are the tab views.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            // Adding 0.5 rounds to the nearest pixel; e.g. 10 dp at density 2.75 gives 27.5 + 0.5,
            // so 28.
            tab.setPadding((int) (left * density + 0.5f), tab.getPaddingTop(),
                    (int) (right * density + 0.5f), tab.getPaddingBottom());
        }
    }
}
