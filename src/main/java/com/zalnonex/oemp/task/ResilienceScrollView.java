/*
 * Intercepts touch events before ScrollView sees them. While the content can still scroll, events
 * pass through untouched. A drag that pushes past the top or bottom edge turns into a pull that
 * shifts the single child by translation. Pull state lives in isPulling, isPullingDown, startY and
 * lastY. These are set on the first move past an edge, and on release rebound animates the child
 * back and reports the edge.
 */
package com.zalnonex.oemp.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past its top or bottom edge. On release the content
 * springs back, and the listener then hears which edge was pulled (a pull down at the top is used
 * to reload an empty list).
 */
public class ResilienceScrollView extends ScrollView {

    /**
     * Share of the finger's travel that the content follows while pulled.
     */
    private static final float PULL_RATE = 0.5f;
    /**
     * Length of the spring-back animation in milliseconds, as given to
     * ViewPropertyAnimator.setDuration.
     */
    private static final int REBOUND_DURATION = 300;

    private OnReboundEndListener onReboundEndListener;
    /**
     * Y of the previous event, used only before a pull starts to find the direction of each move.
     */
    private float lastY;
    /**
     * Y where the pull began; the offset is measured from here, so the content starts moving from
     * 0 with no jump.
     */
    private float startY;
    /**
     * True from the first move past an edge until UP or CANCEL; while true, moves skip the edge
     * test.
     */
    private boolean isPulling = false;
    /**
     * Edge of the current or last pull; it stays set after release and is read by rebound.
     */
    private boolean isPullingDown = false;

    public ResilienceScrollView(Context context) {
        super(context);
    }

    public ResilienceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResilienceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnReboundEndListener(OnReboundEndListener onReboundEndListener) {
        this.onReboundEndListener = onReboundEndListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first child is moved; with no child the view acts as a plain ScrollView.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only records the start; the down event still reaches ScrollView and its
                // children, so taps work as usual.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (!isPulling) {
                    // The sign of dy gives the finger's direction: positive is downward, so at the
                    // top it starts a pull down, and negative at the bottom starts a pull up.
                    float dy = y - lastY;
                    lastY = y;
                    // The pull starts once the finger moves on past an edge the view cannot
                    // scroll beyond.
                    if ((dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                        isPulling = true;
                        isPullingDown = dy > 0;
                        startY = y;
                        // The rest of the gesture is the pull, so the views below stop tracking
                        // it (no click or long press fires on release).
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        // Not at an edge in that direction, so the move goes to ScrollView, which
                        // scrolls as usual.
                        break;
                    }
                }
                // Example: a pull that starts at y 100 and reaches y 300 moves the content (300 -
                // 100) * 0.5 = 100 px.
                float offset = (y - startY) * PULL_RATE;
                // Moving back past the starting point ends at the edge, not beyond it.
                if ((isPullingDown && offset < 0) || (!isPullingDown && offset > 0)) {
                    // In that pull, going back to y 80 gives (80 - 100) * 0.5 = -10, which becomes
                    // 0; the gesture stays a pull until the finger lifts.
                    offset = 0;
                }
                content.setTranslationY(offset);
                // Every move during a pull is consumed, so ScrollView neither scrolls nor sees the
                // drag.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    isPulling = false;
                    // A pull that ended back at offset 0 still animates but tells the listener
                    // nothing.
                    rebound(content, content.getTranslationY() != 0);
                    // The release is consumed; the child views already got ACTION_CANCEL when the
                    // pull began.
                    return true;
                }
                break;
            // Second-finger events carry a pointer index in getAction, so they land here and go to
            // ScrollView unchanged.
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Moves the content back to its place; the listener is told only after a real pull.
     */
    private void rebound(View content, final boolean pulled) {
        // Copied now, so a later pull cannot change which edge this animation reports.
        final boolean top = isPullingDown;
        content.animate().translationY(0).setDuration(REBOUND_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!pulled || onReboundEndListener == null) {
                    return;
                }
                if (top) {
                    onReboundEndListener.onReboundTopComplete();
                } else {
                    onReboundEndListener.onReboundBottomComplete();
                }
            }
        }).start();
    }

    public interface OnReboundEndListener {
        /**
         * The content was pulled down at the top and has sprung back.
         */
        void onReboundTopComplete();

        /**
         * The content was pulled up at the bottom and has sprung back.
         */
        void onReboundBottomComplete();
    }
}
