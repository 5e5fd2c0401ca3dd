/*
 * ViewPager in which user swiping is off by default and can be turned on with setScroll. While it
 * is off, the pager takes no touches for paging, but its child views still get theirs.
 */
package com.zalnonex.oemp.attendance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private boolean isScroll = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onTouchEvent(event);
        } else {
            // While disabled, touch events are consumed here and never reach the paging logic, so
            // a swipe does nothing.
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting lets child views keep receiving their own touches while paging is
            // disabled.
            return false;
        }
    }

    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }
}
