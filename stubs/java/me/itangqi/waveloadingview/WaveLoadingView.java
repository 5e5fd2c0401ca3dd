/* Stand-in for WaveLoadingView 0.3.x (not served): a circle filled from the bottom up to the
 * progress, with the percentage written in the middle; no wave motion. */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a fixed-colour circle filled to the clamped progress on each invalidate; layout attributes
 * reach only View, whereas WaveLoadingView reads its colours, shape and starting progress from
 * wlv_ attributes.
 */
public class WaveLoadingView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private int progress;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(0xff70a0ff);
        fillPaint.setColor(0xff70a0ff);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param progress percent, 0 to 100
     */
    public void setProgressValue(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 2;
        circle.reset();
        circle.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        canvas.drawRect(0, cy + r - 2 * r * progress / 100f, getWidth(), getHeight(), fillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, borderPaint);
        canvas.drawText(progress + "%", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
