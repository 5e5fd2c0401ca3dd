/*
 * Makes an ExpandableListView measure tall enough for all its rows, so it can sit inside a
 * scrolling parent without being cut to a short height.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * @explain ExpandableListView内ListView展示高度自适应问题
 */
public class WrapExpandableListview extends ExpandableListView {

    public WrapExpandableListview(Context context) {
        super(context);
    }

    public WrapExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapExpandableListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapExpandableListview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /* 自定义测量的高度 */
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
