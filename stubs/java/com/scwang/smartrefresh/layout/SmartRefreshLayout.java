/* Stand-in for SmartRefreshLayout 1.x (not served): a holder of one scrolling content view that
 * calls its listeners when the content is pulled past its top or its end. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A drag down while the content is at its top refreshes; a drag up while it is at its end loads
 * more. Each waits for its finish call before it can start again.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int pullDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pullDirection(ev.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        int direction = pullDirection(ev.getY() - downY);
        if (direction > 0) {
            refreshing = true;
            onRefreshListener.onRefresh(this);
        } else if (direction < 0) {
            loading = true;
            onLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    /**
     * 1 for a pull down that may refresh, -1 for a pull up that may load more, else 0.
     */
    private int pullDirection(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > pullDistance && onRefreshListener != null && enableRefresh && !refreshing && !loading
                && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -pullDistance && onLoadMoreListener != null && !loading && !refreshing
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }
}
