/*
 * Turns its inflated children into mutually exclusive segments laid out horizontally.
 * onFinishInflate gives each child a click handler, and setPosition restyles all children so only
 * the child at position is selected. A click on a different segment calls setPosition and then the
 * listener.
 */
package com.zalnonex.oemp.view.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分段按钮组：布局中的每个子view是一段，点击某段即选中它（蓝底白字）并回调其位置。
 * setClickable(false)时点击无效。
 */
public class SegmentedButtonGroup extends LinearLayout {

    /**
     * Starts at 0, and onFinishInflate reapplies the current value, so a position set earlier
     * survives inflation.
     */
    private int position;
    private OnClickedButtonListener onClickedButtonListener;

    public SegmentedButtonGroup(Context context) {
        super(context);
        init();
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present when inflation finishes get handlers; views added later are not
        // clickable segments.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the current segment, or while the group is not clickable, neither
                    // restyles nor notifies.
                    if (!isClickable() || index == position) {
                        return;
                    }
                    setPosition(index);
                    if (onClickedButtonListener != null) {
                        onClickedButtonListener.onClickedButton(index);
                    }
                }
            });
        }
        setPosition(position);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Does not call the listener; an index outside 0 to childCount-1 leaves every child
     * unselected.
     */
    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == position;
            child.setSelected(selected);
            child.setBackgroundColor(selected ? Color.parseColor("#4C88FF") : Color.TRANSPARENT);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? Color.WHITE : Color.parseColor("#4C88FF"));
            }
        }
    }

    public void setOnClickedButtonListener(OnClickedButtonListener onClickedButtonListener) {
        this.onClickedButtonListener = onClickedButtonListener;
    }

    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }
}
