/*
 * Single-line text input with no background, dark text and a light hint at 16sp, and a 2dp line
 * drawn under the text in place of the default underline.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zalnonex.oemp.util.DisplayUtils;

public class TaskSingleLineEditText extends AppCompatEditText {

    String textColor = "#333333";
    String lineColor = "#DDDDDD";
    String hintColor = "#DDDDDD";

    public TaskSingleLineEditText(Context context) {
        super(context);
        init();
    }

    public TaskSingleLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setTextColor(Color.parseColor(textColor));
        setHintTextColor(Color.parseColor(hintColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        setPadding(0,DisplayUtils.dp2px(getContext(),8),0,DisplayUtils.dp2px(getContext(),8));
        setSingleLine();
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = getPaint();
        paint.setColor(Color.parseColor(lineColor));
        paint.setStrokeWidth(DisplayUtils.dp2px(getContext(),2));
        // The canvas is offset by the view's horizontal scroll, so the line is drawn out to ten
        // widths. This keeps it under the visible area while a long single line scrolls sideways.
        canvas.drawLine(0,getMeasuredHeight(),getMeasuredWidth()*10,getMeasuredHeight(),paint);
    }

}
