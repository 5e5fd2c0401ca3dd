/*
 * Draws each Ring as a concentric stroked circle, ring 0 outermost, sized from the smaller padded
 * dimension. setData stores the list and runs a ValueAnimator from 0 to 1. Its fraction scales
 * every sweep, so all arcs grow together, and each frame redraws through invalidate.
 */
package com.zalnonex.oemp.view.ringprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形进度：每个Ring画一圈底环和从顶部顺时针的进度弧，多个Ring由外向内排列。
 */
public class RingProgress extends View {

    private List<Ring> rings = new ArrayList<>();
    private float animatedFraction = 1f;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every arc, so onDraw allocates nothing.
     */
    private RectF oval = new RectF();

    public RingProgress(Context context) {
        super(context);
        init();
    }

    public RingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * @param duration 进度动画时长，毫秒
     */
    public void setData(List<Ring> rings, int duration) {
        // The caller's list is kept, not copied; null becomes an empty list, so onDraw draws
        // nothing.
        this.rings = rings == null ? new ArrayList<Ring>() : rings;
        // Each call starts a new animation from 0, so calling again replays the growth from empty.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Wrap_content takes a ring of 80dp, not all the room the parent offers. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact size from the parent and caps 80dp at an AT_MOST limit.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0 || rings.isEmpty()) {
            return;
        }
        // Stroke is a tenth of the size, and rings are spaced one and a half strokes apart,
        // leaving half a stroke of gap between them.
        float stroke = size / 10f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < rings.size(); i++) {
            Ring ring = rings.get(i);
            // For size 200, stroke is 20 and rings 0–2 get radii 90, 60 and 30. Ring 3 would get
            // 0, so the loop stops and later rings are not drawn.
            float radius = size / 2f - stroke / 2f - i * stroke * 1.5f;
            if (radius <= 0) {
                break;
            }
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setColor(ring.getBgColor());
            canvas.drawArc(oval, 0, 360, false, paint);

            // Progress 75 at animation fraction 0.5 gives 360×0.75×0.5 = 135 degrees. The start
            // angle of -90 puts the arc's beginning at the top, and it is drawn clockwise.
            float sweep = 360f * Math.max(0, Math.min(100, ring.getProgress())) / 100f * animatedFraction;
            if (sweep > 0) {
                paint.setColor(ring.getColor());
                canvas.drawArc(oval, -90, sweep, false, paint);
            }
        }
    }
}
