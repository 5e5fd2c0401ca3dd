/*
 * Learns the row height from the first laid-out child, then fixes its own height to that height
 * times the adapter's visible row count. When scrolling stops it snaps so a row edge sits at the
 * top. It then marks the row at the adapter's selected offset and reports it through the adapter;
 * the same update is also posted after the first layout and after scrollToPosition. Nothing
 * happens until itemHeight is known, and getPickerAdapter casts the adapter to
 * ScrollPickerAdapter.
 */
package com.zalnonex.oemp.view.scrollpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zalnonex.oemp.view.scrollpicker.adapter.ScrollPickerAdapter;

/**
 * 滚动选择器：高度为可见行数×行高，停止滚动时对齐到整行，选中行上下画分割线，
 * 并通知适配器当前选中的view。需配合LinearLayoutManager和ScrollPickerAdapter使用。
 */
public class ScrollPickerView extends RecyclerView {

    /**
     * Stays 0 until the first layout with children, and every other method does nothing while it
     * is 0. All rows are taken to have this height.
     */
    private int itemHeight;
    private Paint linePaint = new Paint();

    public ScrollPickerView(Context context) {
        super(context);
    }

    public ScrollPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollPickerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once, since itemHeight then becomes non-zero. setLayoutParams triggers a new
        // layout, and the post lets updateSelected see the resized list.
        if (itemHeight == 0 && getChildCount() > 0 && getAdapter() instanceof ScrollPickerAdapter) {
            itemHeight = getChildAt(0).getHeight();
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = itemHeight * getPickerAdapter().getVisibleItemNumber();
            setLayoutParams(params);
            post(new Runnable() {
                @Override
                public void run() {
                    updateSelected();
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || itemHeight == 0) {
            return;
        }
        View first = getChildAt(0);
        int top = first.getTop();
        // With rows of 100, a top of -70 hides more than half a row, so it scrolls 30 to bring the
        // next row to the top; a top of -20 scrolls -20 back. The snap ends in another idle state
        // with top 0, where updateSelected runs.
        if (top != 0) {
            // 对齐到最近的整行
            smoothScrollBy(0, -top > itemHeight / 2 ? itemHeight + top : top);
        } else {
            updateSelected();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        post(new Runnable() {
            @Override
            public void run() {
                updateSelected();
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight == 0) {
            return;
        }
        int offset = getPickerAdapter().getSelectedItemOffset();
        linePaint.setColor(getPickerAdapter().getLineColor());
        // The lines border the selected row; offset 1 with rows of 100 draws them at y 100 and
        // 200.
        canvas.drawLine(0, itemHeight * offset, getWidth(), itemHeight * offset, linePaint);
        canvas.drawLine(0, itemHeight * (offset + 1), getWidth(), itemHeight * (offset + 1), linePaint);
    }

    /**
     * 刷新各行的选中样式并通知选中行
     */
    private void updateSelected() {
        if (itemHeight == 0) {
            return;
        }
        int offset = getPickerAdapter().getSelectedItemOffset();
        View selected = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A row counts as selected when its top lies within half a row of the selected slot;
            // offset 1 with rows of 100 accepts a top in [50, 150).
            boolean isSelected = child.getTop() >= itemHeight * offset - itemHeight / 2
                    && child.getTop() < itemHeight * offset + itemHeight / 2;
            getPickerAdapter().updateView(child, isSelected);
            if (isSelected) {
                selected = child;
            }
        }
        if (selected != null) {
            getPickerAdapter().onSelected(selected);
        }
    }

    private ScrollPickerAdapter getPickerAdapter() {
        return (ScrollPickerAdapter) getAdapter();
    }
}
