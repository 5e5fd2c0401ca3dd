/*
 * NestedScrollView that, when a finger lifts, animates to a fixed stop instead of coasting. An
 * upward drag settles at dis or back to 0, and a downward drag settles at the view height or back
 * to 0. During an upward drag it vibrates once when the offset first passes a third of dis.
 * setScrollDis must be called before use, since dis starts at 0. Each action still reaches
 * super.onTouchEvent after this handling, so the base class's own scrolling and flings run too.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.zalnonex.oemp.util.DisplayUtils;

public class TouchNestedScrollerScrollView extends NestedScrollView {

    /**
     * When false, onTouchEvent returns before any snapping or base scrolling.
     */
    private boolean isNeedScroll = true;

    Context context;

    private Scroller mScroller;
    private int mTouchSlop;
    private float mYDown;
    private float mYLastMove;
    private float mYMove;

    private int topBorder;
    private int bottomBorder;
    private int middle;
    private VelocityTracker mVelocityTracker;

    private int duration;

    /**
     * Snap distance in pixels for upward drags, set through setScrollDis.
     */
    private int dis;

    private int allYl;
    /**
     * Allows one vibration per gesture. It is reset on ACTION_DOWN and cleared after the vibration
     * fires.
     */
    boolean hasVib;

    public TouchNestedScrollerScrollView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TouchNestedScrollerScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchNestedScrollerScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context c){
        context = c;
        mScroller = new Scroller(c);
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(c));
        mVelocityTracker = VelocityTracker.obtain();
        // Length in milliseconds of every snap animation.
        duration = 500;
    }

    public void setScrollDis(int dis){
        this.dis = dis;
    }

    int touchDownY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Movements are recorded before the enable check, so velocity tracking continues even
        // while scrolling is disabled.
        mVelocityTracker.addMovement(ev);

        allYl = getMeasuredHeight();

        if (!isNeedScroll) {
            return isNeedScroll;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasVib = true;
                touchDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Units of 100 ms make -150 equal to 1500 px/s upward, where a negative value
                // means the finger is moving up.
                mVelocityTracker.computeCurrentVelocity(100);
                int initialVelocity = (int) mVelocityTracker.getYVelocity();

                // A positive difference means the finger ended below where it went down.
                if ((ev.getY() - touchDownY) > 0) {
                    if ((allYl - getScrollY()) < DisplayUtils.dp2px(context, 100)) {
                        int dy2 = allYl - getScrollY();
                        // This snaps to a scroll offset equal to the measured height. For example,
                        // with a height of 1200, a scrollY of 1150 and 100dp equal to 300px, the
                        // gap of 50 is under 300, so the view scrolls to 1200.
                        mScroller.startScroll(0, getScrollY(), 0, dy2, duration);
                    } else {
                        mScroller.startScroll(0, getScrollY(), 0, -getScrollY(), duration);
                    }
                } else {
                    // For example, with dis at 900, a scrollY of 400 passes the 300 threshold and
                    // the view animates 500px to 900. A fast upward flick reaches 900 even from a
                    // smaller offset.
                    if (getScrollY() > (dis / 3) || initialVelocity < -150) {
                        int dy = dis - getScrollY();
                        mScroller.startScroll(0, getScrollY(), 0, dy, duration);
                    } else {
                        mScroller.startScroll(0, getScrollY(), 0, -getScrollY(), duration);
                    }
                }
                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                // Vibration fires only in the window dis/3 < scrollY < dis-100, which is 300 to
                // 800 when dis is 900.
                if ((ev.getY() - touchDownY) < 0 && (getScrollY() + 100) < dis && hasVib) {
                    if (getScrollY() > dis/3){
                        Vibrator vib = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                        // createOneShot exists only from API 26. Older devices use the plain
                        // duration overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            vib.vibrate(VibrationEffect.createOneShot(10, 255));
                        else vib.vibrate(20);
                        hasVib = false;
                    }
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 3);
    }


    public void setNeedScroll(boolean needScroll) {
        isNeedScroll = needScroll;
    }

    @Override
    public void computeScroll() {
        // The framework calls computeScroll while drawing. Each frame moves to the Scroller's
        // position and invalidates again until the animation ends.
        if (mScroller.computeScrollOffset()){
            mScroller.getCurrVelocity();
            scrollTo(mScroller.getCurrX(),mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Vertical over-scroll is always reported to the base class as unclamped.
        clampedY = false;
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
