/*
 * NestedScrollView whose touch scrolling can be switched off with setNeedScroll, and whose flings
 * move at one third of the requested velocity.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchNestedScrollView extends NestedScrollView {

    private boolean isNeedScroll = true;

    public TouchNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public TouchNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is disabled this returns false, so the event is not consumed and the base
        // class never sees it.
        return isNeedScroll ? super.onTouchEvent(ev) : isNeedScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void fling(int velocityY) {
        // Velocity is scaled down before the base fling. For example, 3000 px/s becomes 1000.
        super.fling(velocityY / 3);
    }


    public void setNeedScroll(boolean needScroll) {
        isNeedScroll = needScroll;
    }
}
