/*
 * A borderless single-line input styled with blue 15sp text and 8dp vertical padding, which draws
 * a grey 2dp line along its bottom edge after the normal text is drawn.
 */
package com.zalnonex.oemp.meeting.appoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zalnonex.oemp.util.DisplayUtils;

public class FormSingleLineEditText extends AppCompatEditText {
    String textColor = "#4C88FF";
    String lineColor = "#DDDDDD";

    public FormSingleLineEditText(Context context) {
        super(context);
        init();
    }

    public FormSingleLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTextColor(Color.parseColor(textColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setPadding(0, DisplayUtils.dp2px(getContext(), 8), 0, DisplayUtils.dp2px(getContext(), 8));
        // Removing the background also removes the default underline, so the line drawn in onDraw
        // is the only one shown.
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line is drawn with the text paint itself, after super.onDraw, so the text has
        // already been drawn in its own colour.
        Paint paint = getPaint();
        paint.setColor(Color.parseColor(lineColor));
        paint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 2));
        //带颜色的下划线
        canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth() * 10, getMeasuredHeight(), paint);
    }
}
