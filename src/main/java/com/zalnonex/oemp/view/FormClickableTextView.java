/*
 * Text view styled as a tappable form value: a fixed color, 15sp text and 2dp of bottom padding,
 * with onDraw adding a line of the same color along the bottom edge.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zalnonex.oemp.util.DisplayUtils;

/**
 *    Description: OEMP - FormClickableTextView
 */

public class FormClickableTextView extends AppCompatTextView {

    /**
     * Parsed both for the text color in init and for the underline in onDraw, so changing it after
     * construction only affects the underline.
     */
    String textColor = "#4C88FF";

    public FormClickableTextView(Context context) {
        super(context);
        init();
    }

    public FormClickableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTextColor(Color.parseColor(textColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        setPadding(0,0,0, DisplayUtils.dp2px(getContext(),2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getPaint returns the view's own text paint, so the color and stroke width set here stay
        // on it for later text drawing.
        Paint paint = getPaint();
        paint.setColor(Color.parseColor(textColor));
        paint.setStrokeWidth(DisplayUtils.dp2px(getContext(),2));
        // The line spans the full width at y equal to the measured height, the bottom edge.
        canvas.drawLine(0,getMeasuredHeight(),getMeasuredWidth(),getMeasuredHeight(),paint);
    }
}
