/*
 * Styles an edit field for forms: blue 15sp single-line text, 8dp vertical padding, no default
 * background, and a gray 2dp rule drawn under the text in onDraw. The same init runs from both
 * constructors, after the superclass has applied the XML attributes.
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

/**
 * 表单单行输入框样式。
 */
public class FormSingleLineEditText extends AppCompatEditText{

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
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        setPadding(0, DisplayUtils.dp2px(getContext(), 8), 0, DisplayUtils.dp2px(getContext(), 8));
        setSingleLine();
        // Removing the background also removes the edit field's default underline, so the rule
        // drawn in onDraw is the only bottom line.
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color and stroke width are set on the text paint after the text has been drawn, and
        // then the rule is drawn at the bottom edge.
        Paint paint = getPaint();
        paint.setColor(Color.parseColor(lineColor));
        paint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 2));
        canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth() * 10, getMeasuredHeight(), paint);
    }
}
