/*
 * Measures every attached page with unbounded height, then fixes its own height to the tallest
 * one. This step is skipped when the parent has already given an exact height.
 */
package com.zalnonex.oemp.project.overview.cost;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager placed inside the cost page's scroll view: with wrap_content it takes the height of
 * its tallest page, which a plain ViewPager does not.
 */
public class ProjectCostViewpager extends ViewPager {

    public ProjectCostViewpager(Context context) {
        super(context);
    }

    public ProjectCostViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only AT_MOST and UNSPECIFIED take this path. An EXACTLY spec, such as a fixed height,
        // goes straight to ViewPager.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // A size-0 UNSPECIFIED spec lets each child report its full height. For example,
                // pages of 300 and 520 px give height 520.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no attached children the height stays 0. Only attached pages count, so a taller
            // page that is not yet attached does not raise the height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
