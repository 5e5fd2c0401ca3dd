/*
 * Stretches a tagged header view when the user pulls down past a fully expanded AppBarLayout, and
 * springs it back on release. onLayoutChild finds the view tagged "overScroll" and records the
 * bar's and the view's heights. onNestedPreScroll fades two header views by how far the bar has
 * collapsed. While the bar is at or beyond its laid-out height, it sends the scroll to scale
 * instead of the default handling. scale and recovery share mTotalDy, mLastScale and mLastBottom:
 * scale builds up the drag, and recovery, called from onStopNestedScroll, animates back from the
 * last values.
 */
package com.zalnonex.oemp.personal;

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

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    /**
     * Drag distance at which stretching stops; a full pull makes mTotalDy / TARGET_HEIGHT equal 1,
     * so the scale tops out at 2.
     */
    private static final float TARGET_HEIGHT = 1000;
    private static final String TAG = "overScroll";

    private View mTargetView;

    private int mParentHeight;

    private int mTargetViewHeight;

    /**
     * Total downward drag in pixels since the last recovery, capped at TARGET_HEIGHT; recovery
     * does nothing unless it is above 0.
     */
    private float mTotalDy;

    private float mLastScale;

    /**
     * Bottom edge set by the last scale call; the recovery animation moves from this value back to
     * mParentHeight.
     */
    private int mLastBottom;
    private boolean isAnimate;

    private List<View> mHideViews;

    public AppBarLayoutOverScrollViewBehavior() {
        super();
    }


    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        // Lookup and sizing run after the default layout so getHeight returns laid-out values, and
        // they run only while mTargetView is still null.
        final boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        if (mTargetView == null) {
            mTargetView = parent.findViewWithTag(TAG);
            if (mTargetView != null) {
                initial(child);
            }
        }
        // The fade list is built once, from the photo and job views looked up by id in the
        // coordinator.
        if (mHideViews==null) {
            mHideViews = new ArrayList<>();
            addHideView(parent);
        }
        return handled;
    }

    private void addHideView(ViewGroup parent) {
        mHideViews.add(parent.findViewById(R.id.iv_personal_photo));
        mHideViews.add(parent.findViewById(R.id.tv_personal_job));
    }
    
    private void hideViews(float alpha){
        for ( View view:mHideViews) {
            view.setAlpha(alpha);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        isAnimate = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Fraction of the bar scrolled off screen: a bar top of -150 with the scrolling view's top
        // at 300 gives 0.5, so the views get alpha 0.5; the ratio is capped at 1.
        float hide = (0 - child.getTop()) / (float) target.getTop() > 1 ? 1
                : (0- child.getTop()) / (float) target.getTop();
        hideViews(1-hide);
        // Negative dy (pulling down) stretches only once the bar is at full height; positive dy
        // shrinks the stretch while the bar is still taller than that; every other case gets the
        // default collapse.
        if (mTargetView != null && ((dy < 0 && child.getBottom() >= mParentHeight) || (dy > 0 && child.getBottom() > mParentHeight))) {
            scale(child, target, dy);
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // Spring-back runs before the default stop handling.
        recovery(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void initial(AppBarLayout parent) {
        // With children unclipped, the scaled view can draw past the bar's bounds.
        parent.setClipChildren(false);
        mParentHeight = parent.getHeight();
        mTargetViewHeight = mTargetView.getHeight();
    }

    private void scale(AppBarLayout parent, View target, int dy) {
        // Example: dy of -300 from zero gives mTotalDy 300 and scale 1.3; with a 600-pixel target
        // view the bottom moves 300 * 0.3 = 90 pixels below mParentHeight. Positive dy lowers the
        // total, but the scale never drops below 1.
        mTotalDy += -dy;
        mTotalDy = Math.min(mTotalDy, TARGET_HEIGHT);
        mLastScale = Math.max(1f, mTotalDy / TARGET_HEIGHT + 1);
        mTargetView.setScaleX(mLastScale);
        mTargetView.setScaleY(mLastScale);
        mLastBottom = mParentHeight + (int) ((mTargetViewHeight / 2) * (mLastScale - 1));
        parent.setBottom(mLastBottom);
        // The scrolling view is held at its top while the header stretches, instead of the dy
        // being marked as consumed.
        target.setScrollY(0);
    }

    private void recovery(final AppBarLayout parent) {
        //这里使用动画实现回弹效果
        if (mTotalDy > 0) {
            mTotalDy = 0;
            if (isAnimate) {
                // Animates from the last scale down to 1 over 200 ms, and moves the bottom edge in
                // step with the animation fraction.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(mLastScale, 1f).setDuration(200);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        // A start value of exactly 2 only occurs after a full TARGET_HEIGHT pull;
                        // isDun then makes the toast show once, when the value reaches 1.
                        if (value==2){
                            isDun=true;
                        }
                        if (value==1&&isDun) {
                            isDun = false;
                            Toast.makeText(BaseApplication.getInstance(), "( >﹏<。)～", Toast.LENGTH_SHORT).show();
                        }
                        mTargetView.setScaleX(value);
                        mTargetView.setScaleY(value);
                        parent.setBottom((int) (mLastBottom - ((mLastBottom - mParentHeight) * animation.getAnimatedFraction())));

                    }
                });
                valueAnimator.start();
            } else {
                mTargetView.setScaleX(1f);
                mTargetView.setScaleY(1f);
                // Without animation, the view and the bar snap straight back.
                parent.setBottom(mParentHeight);
            }
        }
    }

    private boolean isDun;

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        // Reports every pre-fling as consumed, so the scrolling child does not fling on its own.
        return true;
    }

}
