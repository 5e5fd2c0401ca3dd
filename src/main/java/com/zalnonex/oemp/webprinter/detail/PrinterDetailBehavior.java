/*
 * Stretches the header view tagged "overScroll" when the user drags down past the app bar's
 * resting height, and fades three header views as the content scrolls up. onLayoutChild finds the
 * target and records the resting heights. onNestedPreScroll either scales through scale() or
 * defers to the default behavior, and onStopNestedScroll calls recovery to animate back. mTotalDy,
 * mLastScale and mLastBottom carry the stretch from scale to recovery, and onNestedPreFling
 * consumes every fling.
 */
package com.zalnonex.oemp.webprinter.detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：WebPrinter 详情动画Behavior
 */

public class PrinterDetailBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "overScroll";

    /**
     * Drag distance in pixels for the full stretch: scale is 1 + mTotalDy / 1000, so a 500 px pull
     * gives 1.5 and the cap gives 2.
     */
    private static final float TARGET_HEIGHT = 1000f;
    private View mTargetView;     //header 的view
    private int mTargetViewHeight;
    private float mTotalDy;
    /**
     * Resting bar height recorded in initial; both the stretch and the recovery measure from it.
     */
    private int mParentHeight;

    private int mLastBottom;
    private float mLastScale;
    /**
     * Set true at the start of every nested scroll and never cleared in this class, so once any
     * scroll has started, recovery animates.
     */
    private boolean isAnimate;
    private boolean isDun;

    private List<View> mHideViews;

    public PrinterDetailBehavior() {
    }

    public PrinterDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //布局子view时回调
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // The target is looked up lazily by tag and retried on each layout until found; initial
        // reads the heights at the first layout where it is found.
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        if (mTargetView == null) {
            mTargetView = parent.findViewWithTag(TAG);      //拿到要拉伸的view
            if (mTargetView != null) {
                initial(abl);
            }
        }
        //隐藏view
        if (mHideViews == null) {
            mHideViews = new ArrayList<>();
            addHideView(parent);

        }
        return handled;
    }

    //把要隐藏的view加入集合中
    private void addHideView(ViewGroup parent) {
        // Looked up across the whole coordinator, so these ids must be inside it.
        mHideViews.add(parent.findViewById(R.id.iv_icon_printer_detail));
        mHideViews.add(parent.findViewById(R.id.tv_file_printer_detail));
        mHideViews.add(parent.findViewById(R.id.tv_time_printer_detail));
    }

    //隐藏view的方法
    private void hideViews(float scale) {
        for (View v : mHideViews) {
            v.setAlpha(scale);
        }
    }

    //开始滑动
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        isAnimate = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    //正在滑动
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // Fraction scrolled: how far the bar has moved above its top over the content's top
        // offset, capped at 1. For example, a bar top of -100 and a content top of 400 give 0.25,
        // so the views get alpha 0.75.
        float measure = (0f - abl.getTop()) / target.getTop();
        float percent = measure > 1 ? 1.0f : measure;
        //scroll up
        hideViews(1f - percent);      //滑动到屏幕顶部，效果是全透明
        // Stretching applies to a downward drag (dy < 0) with the bar at or below its resting
        // bottom, or to an upward drag while the bar is still stretched; otherwise the default
        // collapse runs.
        if (mTargetView != null && (dy < 0 && abl.getBottom() >= mParentHeight || dy > 0 && abl.getBottom() > mParentHeight)) {
            //scroll down
            scale(abl, target, dy);
        } else {
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        }
    }

    //停止滑动
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        recovery(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, @NonNull View target, float velocityX, float velocityY) {
        return true;
    }


    //变换的过程
    private void scale(AppBarLayout abl, View target, int dy) {
        //滑动了多远
        mTotalDy += -dy;
        //最大的距离 TARGET_HEIGHT ,不能再滑动
        mTotalDy = Math.min(mTotalDy, TARGET_HEIGHT);
        // Because scale is floored at 1, pushing up past zero never shrinks the header. For
        // example, mTotalDy 600 gives 1.6, and a 300 px target adds 150 * 0.6 = 90 px to the bar
        // bottom; the halving is integer division.
        mLastScale = Math.max(1f, mTotalDy / TARGET_HEIGHT + 1);
        mTargetView.setScaleX(mLastScale);
        mTargetView.setScaleY(mLastScale);
        mLastBottom = mParentHeight + (int) (mTargetViewHeight / 2 * (mLastScale - 1f));
        abl.setBottom(mLastBottom);
        // Keeps the content pinned while the header stretches.
        target.setScrollY(0);
    }


    private void recovery(AppBarLayout abl) {
        // Only a positive stretch is undone: the total is reset, then the scale animates from
        // mLastScale to 1 over 200 ms.
        if (mTotalDy > 0) {           //滑动了
            mTotalDy = 0;
            if (isAnimate) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(mLastScale, 1f).setDuration(200);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        // Exact float comparisons: a frame reports exactly 2 only as the starting
                        // value at the cap, and the last frame reports exactly 1, so only a fully
                        // stretched pull shows the toast on release.
                        if (value == 2f) {
                            isDun = true;
                        }
                        if (value == 1f && isDun) {
                            isDun = false;
                            Toast.makeText(BaseApplication.getInstance(), "( >﹏<。)～", Toast.LENGTH_SHORT).show();
                        }
                        mTargetView.setScaleX(value);
                        mTargetView.setScaleY(value);
                        // The bottom eases linearly with the fraction, e.g. from 1090 to 1000 it
                        // is 1045 at the halfway point.
                        abl.setBottom((int) (mLastBottom - (mLastBottom - mParentHeight) * animation.getAnimatedFraction()));
                    }
                });
                valueAnimator.start();
            } else {
                mTargetView.setScaleX(1);
                mTargetView.setScaleY(1);
                abl.setBottom(mParentHeight);
            }
        }
    }

    //拿到外面的相关数据
    private void initial(AppBarLayout abl) {
        //这是为了拉长后view不被其他裁剪
        abl.setClipChildren(false);
        // Read once at the first layout where the target is found; later layout changes do not
        // refresh these heights.
        mParentHeight = abl.getHeight();
        mTargetViewHeight = mTargetView.getHeight();
    }
}
