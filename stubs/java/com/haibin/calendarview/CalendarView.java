/* Stand-in for haibin CalendarView 3.x (not served): a plain month grid (or one week) with a
 * selected day, marked days, a date range and a year page of months. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts on today, selected. Moving to another month reports the month when it changes and
 * selects today if it is in the new month, else its first day; in week mode a move takes the
 * selection a week on or back. The rows are WeekView, or the class a layout names in the
 * attribute week_view.
 */
public class CalendarView extends LinearLayout {

    private final LinearLayout monthPage;
    private final LinearLayout yearPage;
    private final TextView yearTitle;
    private final List<WeekView> rows = new ArrayList<>();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private int shownYear, shownMonth;
    private int yearPageYear;
    private boolean weekMode;
    private int minKey = 0, maxKey = 99991231;
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnMonthChangeListener onMonthChangeListener;
    private OnYearChangeListener onYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String rowClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("week_view".equals(attrs.getAttributeName(i))) {
                rowClass = attrs.getAttributeValue(i);
            }
        }
        monthPage = new LinearLayout(context);
        monthPage.setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            weekBar.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        monthPage.addView(weekBar);
        for (int i = 0; i < 6; i++) {
            // Month rows are week rows here too, while the library draws the month grid with a
            // separate MonthView class named by its month_view attribute, which this stub never
            // reads.
            WeekView row = newRow(context, rowClass);
            row.calendarView = this;
            rows.add(row);
            monthPage.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(monthPage);

        yearPage = new LinearLayout(context);
        yearPage.setOrientation(VERTICAL);
        LinearLayout title = new LinearLayout(context);
        TextView previous = cell("<");
        yearTitle = cell("");
        TextView next = cell(">");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showYear(yearPageYear - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showYear(yearPageYear + 1);
            }
        });
        title.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title.addView(yearTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        yearPage.addView(title);
        for (int r = 0; r < 4; r++) {
            LinearLayout line = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                final int month = r * 3 + c + 1;
                TextView cell = cell(month + "月");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yearPage.setVisibility(GONE);
                        monthPage.setVisibility(VISIBLE);
                        moveTo(yearPageYear, month, 1, true);
                    }
                });
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            yearPage.addView(line);
        }
        yearPage.setVisibility(GONE);
        addView(yearPage);

        selected = day(getCurYear(), getCurMonth(), getCurDay());
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        refresh();
    }

    private static WeekView newRow(Context context, String className) {
        if (className != null) {
            try {
                return (WeekView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("week_view " + className, e);
            }
        }
        return new WeekView(context);
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.onYearChangeListener = listener;
    }

    /**
     * Days outside the range can't be selected: a tap on one is reported as out of range.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        refresh();
    }

    /**
     * Replaces the marks; keys are days as yyyyMMdd.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        addSchemeDate(schemeDates);
    }

    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.putAll(schemeDates);
        refresh();
    }

    public void scrollToCalendar(int year, int month, int day) {
        moveTo(year, month, day, false);
    }

    /**
     * The pages aren't animated, so smooth scrolling is the same as scrollToCalendar.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        moveTo(year, month, day, false);
    }

    public void scrollToCurrent() {
        moveTo(getCurYear(), getCurMonth(), getCurDay(), false);
    }

    public void scrollToSelectCalendar() {
        moveTo(selected.getYear(), selected.getMonth(), selected.getDay(), false);
    }

    public void scrollToNext(boolean smoothScroll) {
        // smoothScroll is ignored and nothing can be swiped: this stub switches pages at once,
        // where the library pages through months with a swipeable pager.
        step(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        step(-1);
    }

    /**
     * Opens the page of the twelve months of the year; tapping a month shows it.
     */
    public void showYearSelectLayout(int year) {
        // This stub shows one year of twelve month cells with arrow buttons, where the library
        // opens a swipeable pager of years.
        monthPage.setVisibility(GONE);
        yearPage.setVisibility(VISIBLE);
        yearPageYear = year;
        yearTitle.setText(String.valueOf(year));
    }

    private void showYear(int year) {
        showYearSelectLayout(year);
        if (onYearChangeListener != null) {
            onYearChangeListener.onYearChange(year);
        }
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        refresh();
    }

    /**
     * One page forward or back: a month, or a week in week mode.
     */
    private void step(int direction) {
        java.util.Calendar target = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        if (weekMode) {
            target = new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, selected.getDay());
            target.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            target.add(java.util.Calendar.MONTH, direction);
            if (target.get(java.util.Calendar.YEAR) == getCurYear()
                    && target.get(java.util.Calendar.MONTH) + 1 == getCurMonth()) {
                target.set(java.util.Calendar.DAY_OF_MONTH, getCurDay());
            }
        }
        moveTo(target.get(java.util.Calendar.YEAR), target.get(java.util.Calendar.MONTH) + 1,
                target.get(java.util.Calendar.DAY_OF_MONTH), false);
    }

    /**
     * Selects the day, shows its page and reports it; a day outside the range or the calendar is
     * left alone, except that a tap on one is reported as out of range.
     */
    private void moveTo(int year, int month, int day, boolean click) {
        if (month < 1 || month > 12 || day < 1
                || day > new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            return;
        }
        Calendar target = day(year, month, day);
        int key = year * 10000 + month * 100 + day;
        if (key < minKey || key > maxKey) {
            if (click && onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(target);
            }
            return;
        }
        selected = target;
        boolean monthChanged = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        refresh();
        if (monthChanged && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(selected, click);
        }
    }

    void onDayClick(Calendar day) {
        moveTo(day.getYear(), day.getMonth(), day.getDay(), true);
    }

    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentDay(year == getCurYear() && month == getCurMonth() && day == getCurDay());
        calendar.setCurrentMonth(year == shownYear && month == shownMonth);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setSchemeColor(scheme.getSchemeColor());
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemes(scheme.getSchemes());
        }
        return calendar;
    }

    /**
     * Rebuilds the six rows of the shown month, starting on the Sunday on or before its first day.
     * In week mode only the row of the selected day shows.
     */
    private void refresh() {
        if (selected == null) {
            return;
        }
        java.util.Calendar cursor = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, 1 - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        selected = day(selected.getYear(), selected.getMonth(), selected.getDay());
        for (WeekView row : rows) {
            List<Calendar> days = new ArrayList<>();
            boolean hasSelected = false;
            boolean inMonth = false;
            for (int i = 0; i < 7; i++) {
                Calendar day = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                        cursor.get(java.util.Calendar.DAY_OF_MONTH));
                hasSelected |= day.sameDay(selected);
                inMonth |= day.isCurrentMonth();
                days.add(day);
                cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            row.days = days;
            row.setVisibility((weekMode ? hasSelected : inMonth) ? VISIBLE : GONE);
            row.invalidate();
        }
    }

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {

        void onYearChange(int year);
    }
}
