/*
 * Styles a text view as a form drop-down field: blue 15sp text, 8dp top and bottom padding, a
 * right arrow at its end, and a gray rule drawn along its bottom edge. The styling runs from both
 * constructors after the superclass has read the XML attributes, so it overrides XML values for
 * these same properties.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.DisplayUtils;

/**
 * 表单选项中的下拉框样式。
 */
public class FormSelectTextView extends AppCompatTextView{

    String textColor = "#4C88FF";
    String lineColor = "#DDDDDD";

    public FormSelectTextView(Context context) {
        super(context);
        init();
    }

    public FormSelectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTextColor(Color.parseColor(textColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        setPadding(0, DisplayUtils.dp2px(getContext(), 8), 0, DisplayUtils.dp2px(getContext(), 8));

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_right);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // its minimum size first; with empty bounds the arrow would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rule reuses the view's own text paint with a new color and a 2dp stroke, and is
        // drawn at y equal to the measured height, which is the bottom edge.
        Paint paint = getPaint();
        paint.setColor(Color.parseColor(lineColor));
        paint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 2));
        canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paint);
    }
}
