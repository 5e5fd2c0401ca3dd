/*
 * Draws its text twice: first an outlined, shadowed copy centered horizontally on the baseline,
 * then the normal text over it through super.onDraw. A hidden TextView mirrors this view's layout
 * params, text, measure and layout, but onDraw does not draw it. The stroke paint copies size,
 * flags and alpha from the text paint on every draw, so the outline tracks text size changes.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.util.DisplayUtils;

public class WatermarkTextView extends AppCompatTextView {

    private TextPaint strokePaint;
    private TextView outlineTextView;

    public WatermarkTextView(Context context) {
        super(context);
        strokePaint = new TextPaint();
        // Only this constructor adds the blur mask. The attribute constructors leave strokePaint
        // null, and onDraw then creates it without blur.
        strokePaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));
        outlineTextView = new TextView(context);
    }

    public WatermarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
    }

    public WatermarkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineTextView = new TextView(context, attrs, defStyleAttr);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // The text is copied only when it differs, and the view is invalidated so the change is
        // drawn.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This covers views inflated from layouts, whose constructors do not create the paint.
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }

        int spacing = 1;
        int rawSpacing = DisplayUtils.dp2px(BaseApplication.getInstance(), spacing);
        TextPaint textPaint = getPaint();
        strokePaint.setTextSize(textPaint.getTextSize());
        strokePaint.setFlags(textPaint.getFlags());
        strokePaint.setAlpha(textPaint.getAlpha());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#3355ff"));
        // A 1dp stroke with a 1dp shadow offset right and down, using a 1dp radius.
        strokePaint.setStrokeWidth(rawSpacing);
        strokePaint.setShadowLayer(rawSpacing, rawSpacing, rawSpacing, Color.parseColor("#000000"));

        String text = getText().toString();
        // A new TextPaint draws from its left edge, so x is computed for centering. For example,
        // with a width of 300 and a text width of 120, x is 90.
        canvas.drawText(text, (getWidth() - strokePaint.measureText(text)) / 2, getBaseline(), strokePaint);
        super.onDraw(canvas);
    }

}
