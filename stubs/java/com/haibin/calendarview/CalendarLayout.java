/* Stand-in for haibin CalendarView 3.x (not served): the holder of a CalendarView and the content
 * below it, switching the calendar between its month grid and a single week. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Folds the calendar to the week of its selected day. */
    public void shrink() {
        // The fold happens at once in this stub, where the library's CalendarLayout animates it
        // and lets the user drag the calendar open again.
        setWeekMode(true);
    }

    public void setModeOnlyWeekView() {
        setWeekMode(true);
    }

    public void setModeBothMonthWeekView() {
        setWeekMode(false);
    }

    private void setWeekMode(boolean weekMode) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                ((CalendarView) child).setWeekMode(weekMode);
            }
        }
    }
}
