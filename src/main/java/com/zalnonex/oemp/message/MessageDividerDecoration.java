/*
 * Draws a light gray divider under every visible list row except the last, inset from both sides,
 * in space reserved below each row.
 */
package com.zalnonex.oemp.message;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.util.DisplayUtils;

/**
 * 消息列表分割线
 */
public class MessageDividerDecoration extends RecyclerView.ItemDecoration {
	private Paint dividerPaint;

	public MessageDividerDecoration() {
		dividerPaint = new Paint();
		dividerPaint.setColor(Color.parseColor("#EEEEEE"));
		DisplayUtils.dp2px(BaseApplication.getInstance(), 1);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// This reserves 1 raw pixel under every row, including the last, so the list height
		// includes it.
		outRect.bottom = 1;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int childCount = parent.getChildCount();
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		// The bound childCount-1 skips the last visible child, so with three visible rows two
		// dividers are drawn.
		for (int i = 0; i < childCount-1; i++) {// 除最后一项外，每个列表项下方一条分割线
			View child = parent.getChildAt(i);
			float top = child.getBottom();
			// The divider is 1 dp tall, starting at the child's bottom edge.
			float bottom = (child.getBottom() + DisplayUtils.dp2px(BaseApplication.getInstance(), 1));
			// It is inset 70 dp from the left padding and 15 dp from the right padding edge.
			c.drawRect(left + DisplayUtils.dp2px(BaseApplication.getInstance(), 70), top, right - DisplayUtils.dp2px(BaseApplication.getInstance(), 15), bottom, dividerPaint);
		}
	}
}
