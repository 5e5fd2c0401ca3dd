/*
 * Replaces only smooth scrolling: each call builds its own LinearSmoothScroller that snaps the
 * target to the start. Plain scrollToPosition and layout keep the default behavior.
 */
package com.zalnonex.oemp.contacts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scroll stops with the target row at the top of the list, so a
 * letter picked on the side bar brings its heading to the top instead of just into view.
 */
public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Built per call, so the target of one scroll never carries over to the next. Only the
        // vertical preference is overridden, so a horizontal list keeps the default snap.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
