/*
 * TextView that draws a 2dp line in its current text color along its bottom edge, after the text.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zalnonex.oemp.util.DisplayUtils;

public class UnderLineTextView extends AppCompatTextView {

    public UnderLineTextView(Context context) {
        super(context);
        init();
    }

    public UnderLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is the view's own text paint, colored to match the text so the line follows any
        // text color change.
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setStrokeWidth(DisplayUtils.dp2px(getContext(),2));
        canvas.drawLine(0,getMeasuredHeight(),getMeasuredWidth(),getMeasuredHeight(),paint);
    }


    private void init() {
    }

}
