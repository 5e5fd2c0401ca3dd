/* Stand-in for WheelPicker 1.1.x (not served): a wheel of data items with one selected position,
 * drawn as a column of texts with the selected one in the middle; no 3D effect. */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical drag moves the selection by the number of rows dragged, a tap above or below the
 * middle row moves it by one; either reports the new item to the OnItemSelectedListener.
 * setSelectedItemPosition moves it without a report.
 */
public class WheelPicker extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int position;
    private boolean cyclic;
    private int visibleItemCount = 5;
    private int itemTextColor = 0xff888888;
    private int selectedItemTextColor = 0xff000000;
    private int itemSpace;
    private float downY;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemSpace = (int) (12 * density);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (position >= this.data.size()) {
            position = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return position;
    }

    public void setSelectedItemPosition(int position) {
        this.position = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
        requestLayout();
    }

    public void setItemTextColor(int color) {
        this.itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        invalidate();
    }

    public void setItemSpace(int space) {
        this.itemSpace = space;
        requestLayout();
    }

    private int itemHeight() {
        return (int) (paint.getFontSpacing() + itemSpace);
    }

    /**
     * The item at offset rows from the selected one, or -1 where a non-cyclic wheel has none.
     */
    private int indexAt(int offset) {
        int size = data.size();
        int index = position + offset;
        if (cyclic && size > 0) {
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : data) {
            width = Math.max(width, paint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float middle = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        int half = visibleItemCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = indexAt(offset);
            if (index < 0) {
                continue;
            }
            paint.setColor(offset == 0 ? selectedItemTextColor : itemTextColor);
            canvas.drawText(String.valueOf(data.get(index)), cx, middle + offset * itemHeight(), paint);
        }
    }

    /**
     * The real WheelPicker scrolls with the finger and flings with animation; this stub ignores
     * moves and changes the selection by whole rows only when the finger is lifted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            int steps = Math.round((downY - event.getY()) / itemHeight());
            if (steps == 0) {
                float fromMiddle = event.getY() - getHeight() / 2f;
                steps = Math.abs(fromMiddle) < itemHeight() / 2f ? 0 : fromMiddle > 0 ? 1 : -1;
            }
            int target = indexAt(steps);
            if (target < 0) {
                target = steps > 0 ? data.size() - 1 : 0;
            }
            if (target != position) {
                position = target;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(position), position);
                }
            }
            performClick();
        }
        return true;
    }

    public interface OnItemSelectedListener {

        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
