/*
 * Draws a ring in two passes on every frame: a full grey circle, then a gradient arc sweeping
 * progress percent of 360 degrees. startAnimProgress moves progress with a ValueAnimator that
 * redraws on each frame. setColors swaps the gradient and redraws at once. Without an animation
 * call, progress stays 0 and only the track shows.
 */
package com.zalnonex.oemp.project;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a project's completeness (0-100): a grey track and an arc painted with the given
 * colors, grown from the top by startAnimProgress.
 */
public class CircleProgressView extends View {

    private Paint trackPaint;
    private Paint progressPaint;
    private RectF rect = new RectF();
    /**
     * Both default stops are the same blue, so the arc looks solid until setColors supplies other
     * colors.
     */
    private int[] colors = new int[]{Color.parseColor("#4374E1"), Color.parseColor("#4374E1")};
    private float progress = 0;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3dp converted to pixels; at density 2.0 it is 6px, and track and arc share
        // it.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Colors of the arc from its start to its end; at least two are needed.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * Grows the arc from 0 to progress percent within duration milliseconds.
     */
    public void startAnimProgress(int progress, int duration) {
        // The target is clamped to 0..100, so 130 animates to 100 and -5 to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(0, Math.min(100, progress)));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleProgressView.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 48dp. resolveSize takes the parent's exact size when one is given, and
        // otherwise the smaller of 48dp and an at-most limit.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the stroke inside the view; with size 96 and stroke 6
        // the oval spans 3 to 93. The ring fills the top-left square whose side is min(width,
        // height).
        rect.set(half, half, size - half, size - half);
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        // The gradient runs clockwise from the right; rotating the canvas starts it at the top.
        progressPaint.setShader(new SweepGradient(size / 2, size / 2, colors, null));
        canvas.save();
        canvas.rotate(-90, size / 2, size / 2);
        // The sweep is progress times 3.6 degrees, so 75 percent draws 270 degrees clockwise from
        // the top.
        canvas.drawArc(rect, 0, progress * 3.6f, false, progressPaint);
        // restore undoes the rotation so later drawing on this canvas is not turned.
        canvas.restore();
    }
}
