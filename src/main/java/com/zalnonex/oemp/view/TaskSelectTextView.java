/*
 * Tappable selection row: dark text with a light hint at 15sp, 8dp of vertical padding, a
 * right-arrow icon at the end, and a 2dp divider drawn along the bottom edge after the text.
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

public class TaskSelectTextView extends AppCompatTextView {

    String textColor = "#333333";
    String hintColor = "#DDDDDD";
    String lineColor = "#DDDDDD";

    public TaskSelectTextView(Context context) {
        super(context);
        init();
    }

    public TaskSelectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTextColor(Color.parseColor(textColor));
        setHintTextColor(Color.parseColor(hintColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        setPadding(0,DisplayUtils.dp2px(getContext(),8),0,DisplayUtils.dp2px(getContext(),8));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_right);
        // setCompoundDrawables uses each drawable's current bounds, so the bounds must be set to
        // the intrinsic minimum size first, or the arrow would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = getPaint();
        // The view's own text paint is reused for the line after super.onDraw has finished with
        // the text.
        paint.setColor(Color.parseColor(lineColor));
        paint.setStrokeWidth(DisplayUtils.dp2px(getContext(),2));
        // The line lies at y equal to the measured height, so only the upper half of the stroke is
        // inside the view.
        canvas.drawLine(0,getMeasuredHeight(),getMeasuredWidth(),getMeasuredHeight(),paint);
    }
}
