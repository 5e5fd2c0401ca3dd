/*
 * Adapts a MonthChangeListener to WeekViewLoader by packing a date into a single month counter and
 * unpacking it again on load.
 */
package com.zalnonex.oemp.view.weekview;

import java.util.Calendar;
import java.util.List;

/**
 * 按月加载事件：周期序号为 年×12+月(0-11)，加载时回调onMonthChange(年, 月(1-12))。
 */
public class MonthLoader implements WeekViewLoader {

    private MonthChangeListener onMonthChangeListener;

    public MonthLoader(MonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    @Override
    public double toWeekViewPeriodIndex(Calendar instance) {
        // Year Y with Calendar.MONTH 11 gives Y×12+11, which onLoad splits back into Y and month
        // 12.
        return instance.get(Calendar.YEAR) * 12 + instance.get(Calendar.MONTH);
    }

    @Override
    public List<? extends WeekViewEvent> onLoad(int periodIndex) {
        // Integer division and remainder undo the packing, and the +1 turns Calendar's 0-based
        // month into a 1-based one.
        return onMonthChangeListener.onMonthChange(periodIndex / 12, periodIndex % 12 + 1);
    }

    public interface MonthChangeListener {
        /**
         * @param newYear  年
         * @param newMonth 月，1-12
         * @return 该月的事件
         */
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
