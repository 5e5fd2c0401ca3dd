/*
 * Draws one week row for the CalendarView library on a statistics screen: selected days get a
 * two-tone ring, days with a scheme get a circle in two colors plus an optional dot, and day
 * numbers go on top. The scheme's object must be an int array holding a start color, an end color
 * and a dot color, where a dot color of 0 means no dot. mSchemePaint is reused for every fill, so
 * each step resets its shader or color first.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.util.DisplayUtils;

public class StatisticsWeekView extends WeekView {

    /**
     * Inner circle radius in pixels (13dp), set in onPreviewHook before any draw callback; the
     * outer rings add 4dp to it.
     */
    private int mRadius;

    public StatisticsWeekView(Context context) {
        super(context);

        mSchemePaint.setColor(getResources().getColor(R.color.colorCalendarSelected));
    }

    @Override
    protected void onPreviewHook() {
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);
        mRadius = DisplayUtils.dp2px(BaseApplication.getInstance(), 13);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // The outer circle is drawn first and the inner one over it, leaving a 4dp band of the
        // selected color. Returning true tells the library to go on and draw the scheme for this
        // day as well.
        mSelectedPaint.setColor(getResources().getColor(R.color.colorCalendarSelected));
        canvas.drawCircle(cx, cy, mRadius + DisplayUtils.dp2px(BaseApplication.getInstance(), 4), mSelectedPaint);
        mSelectedPaint.setColor(getResources().getColor(R.color.colorCalendarSelectedInner));
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // The gradient vector spans only the middle 4% of the cell's width and 2% of its height,
        // and CLAMP fills the rest, so the circle shows two flat halves split along a diagonal.
        // For a 100x100 cell it runs from (x+48, 49) to (x+52, 51).
        int margin = mItemWidth * 48 / 100;
        int marginVertical = mItemHeight * 49 / 100;
        boolean isSelected = isSelected(calendar);
        if (isSelected) {
            // The shader is cleared first because the paint may still hold a previous day's
            // gradient, which would override the plain color.
            mSchemePaint.setShader(null);
            mSchemePaint.setColor(getResources().getColor(R.color.colorCalendarSelected));
            canvas.drawCircle(cx, cy, mRadius + DisplayUtils.dp2px(BaseApplication.getInstance(), 4), mSchemePaint);
        }
        int[] color = (int[]) calendar.getSchemes().get(0).getObj();
        LinearGradient linearGradient = new LinearGradient(x + margin, marginVertical, x + mItemWidth - margin, mItemHeight - marginVertical, color[0], color[1], Shader.TileMode.CLAMP);
        mSchemePaint.setShader(linearGradient);
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);

        if (color[2] != 0) {
            mSchemePaint.setShader(null);
            mSchemePaint.setColor(color[2]);
            int radius = DisplayUtils.dp2px(BaseApplication.getInstance(), 2);
            // The dot has a 2dp radius and is centered so that its lowest point touches the bottom
            // edge of the cell.
            canvas.drawCircle(cx, mItemHeight - radius, radius, mSchemePaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Today's paint takes precedence. Otherwise, only current-month days change paint
        // depending on whether they have a scheme.
        if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
