/* Stand-in for haibin CalendarView 3.x (not served): one row of seven days, drawn through hooks a
 * subclass may override. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * For each day: a selected day goes to onDrawSelected, which returns whether its marks are drawn
 * too; a marked day goes to onDrawScheme; then onDrawText writes the number.
 */
public class WeekView extends View {

    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView calendarView;
    List<Calendar> days;

    public WeekView(Context context) {
        super(context);
        float textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mCurDayTextPaint}) {
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        mCurMonthTextPaint.setColor(0xff333333);
        mOtherMonthTextPaint.setColor(0xffbbbbbb);
        mSchemeTextPaint.setColor(0xff333333);
        mCurDayTextPaint.setColor(0xffff5a5a);
        mSchemePaint.setColor(0xff70a0ff);
        mSelectedPaint.setColor(0x4070a0ff);
    }

    protected boolean isSelected(Calendar calendar) {
        return calendar.sameDay(calendarView.getSelectedCalendar());
    }

    protected void onPreviewHook() {
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 2, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        if (calendar.getSchemeColor() != 0) {
            mSchemePaint.setColor(calendar.getSchemeColor());
        }
        float radius = mItemHeight / 16f;
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - 3 * radius, radius, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        Paint paint = calendar.isCurrentDay() ? mCurDayTextPaint
                : !calendar.isCurrentMonth() ? mOtherMonthTextPaint
                : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (days == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        mTextBaseLine = mItemHeight / 2f - (mCurMonthTextPaint.ascent() + mCurMonthTextPaint.descent()) / 2;
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = (day.getSchemes() != null && !day.getSchemes().isEmpty())
                    || (day.getScheme() != null && !day.getScheme().isEmpty());
            boolean selected = isSelected(day);
            boolean drawScheme = hasScheme;
            if (selected) {
                drawScheme = onDrawSelected(canvas, day, x, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && days != null && getWidth() > 0) {
            int index = (int) (event.getX() * 7 / getWidth());
            calendarView.onDayClick(days.get(Math.max(0, Math.min(6, index))));
            performClick();
        }
        return true;
    }
}
