/* Stand-in for WheelPicker 1.1.x (not served): year, month and day wheels side by side. */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Starts on today. The day wheel always lists the days of the selected month; a day past the end
 * of a newly chosen month falls back to its last day.
 */
public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;

    private final WheelPicker yearPicker, monthPicker, dayPicker;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addWheel(FIRST_YEAR, LAST_YEAR);
        monthPicker = addWheel(1, 12);
        dayPicker = addWheel(1, 31);
        Calendar today = Calendar.getInstance();
        setSelectedYear(today.get(Calendar.YEAR));
        setSelectedMonth(today.get(Calendar.MONTH) + 1);
        setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
    }

    private WheelPicker addWheel(int from, int to) {
        WheelPicker wheel = new WheelPicker(getContext());
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        wheel.setData(values);
        wheel.setOnItemSelectedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setSelectedYear(int year) {
        yearPicker.setSelectedItemPosition(year - FIRST_YEAR);
        updateDays();
    }

    public void setSelectedMonth(int month) {
        monthPicker.setSelectedItemPosition(month - 1);
        updateDays();
    }

    public void setSelectedDay(int day) {
        dayPicker.setSelectedItemPosition(day - 1);
    }

    public Date getCurrentDate() {
        return new GregorianCalendar(FIRST_YEAR + yearPicker.getCurrentItemPosition(),
                monthPicker.getCurrentItemPosition(), dayPicker.getCurrentItemPosition() + 1).getTime();
    }

    /**
     * The library's picker also hands the chosen date to an OnDateSelectedListener; here a choice
     * on the year or month wheel only refreshes the day wheel.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker != dayPicker) {
            updateDays();
        }
    }

    private void updateDays() {
        int days = new GregorianCalendar(FIRST_YEAR + yearPicker.getCurrentItemPosition(),
                monthPicker.getCurrentItemPosition(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayPicker.getCurrentItemPosition(), days - 1);
        List<Integer> values = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            values.add(i);
        }
        dayPicker.setData(values);
        dayPicker.setSelectedItemPosition(day);
    }

    public void setCyclic(boolean cyclic) {
        yearPicker.setCyclic(cyclic);
        monthPicker.setCyclic(cyclic);
        dayPicker.setCyclic(cyclic);
    }

    public void setVisibleItemCount(int count) {
        yearPicker.setVisibleItemCount(count);
        monthPicker.setVisibleItemCount(count);
        dayPicker.setVisibleItemCount(count);
    }

    public void setItemTextColor(int color) {
        yearPicker.setItemTextColor(color);
        monthPicker.setItemTextColor(color);
        dayPicker.setItemTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        yearPicker.setSelectedItemTextColor(color);
        monthPicker.setSelectedItemTextColor(color);
        dayPicker.setSelectedItemTextColor(color);
    }

    public void setItemSpace(int space) {
        yearPicker.setItemSpace(space);
        monthPicker.setItemSpace(space);
        dayPicker.setItemSpace(space);
    }

    /** Accepted for the callers; the wheels are drawn flat. */
    public void setAtmospheric(boolean atmospheric) {
    }

    /** Accepted for the callers; the wheels are drawn flat. */
    public void setCurved(boolean curved) {
    }

    /** Accepted for the callers; every column is centred. */
    public void setItemAlignYear(int align) {
    }

    /** Accepted for the callers; every column is centred. */
    public void setItemAlignDay(int align) {
    }
}
