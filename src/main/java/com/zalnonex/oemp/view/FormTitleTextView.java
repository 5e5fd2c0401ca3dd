/*
 * Styles a form section title: bold 16sp blue text with 8dp bottom padding, underlined by a 2dp
 * rule in the same blue. The rule is drawn after the text in onDraw, along the bottom edge of the
 * measured size, using the text paint.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zalnonex.oemp.util.DisplayUtils;

/**
 * 表单选项标题的样式。
 */
public class FormTitleTextView extends AppCompatTextView{

    /**
     * This one field sets both the text color and the underline color, so changing it changes
     * both.
     */
    String textColor = "#4C88FF";

    public FormTitleTextView(Context context) {
        super(context);
        init();
    }

    public FormTitleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTextColor(Color.parseColor(textColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Only bottom padding is set, which leaves a gap between the text and the rule drawn at
        // the bottom edge.
        setPadding(0, 0, 0, DisplayUtils.dp2px(getContext(), 8));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = getPaint();

        paint.setColor(Color.parseColor(textColor));
        paint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 2));
        canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paint);
    }
}
