/*
 * A grid view that always measures tall enough to show every row, so inside a scrolling parent it
 * takes its full content height instead of scrolling by itself.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * MatchParent格式的Gridview。
 */

public class MatchGridView extends GridView {

    public MatchGridView(Context context) {
        super(context);
    }

    public MatchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // measure spec. Paired with AT_MOST, it lets the grid grow to the full height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
