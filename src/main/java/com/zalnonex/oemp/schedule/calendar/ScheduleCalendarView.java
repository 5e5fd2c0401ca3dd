/*
 * View contract for the calendar screen, adding nothing to BaseView.
 */
package com.zalnonex.oemp.schedule.calendar;

import com.zalnonex.oemp.base.BaseView;

public interface ScheduleCalendarView extends BaseView {
}
