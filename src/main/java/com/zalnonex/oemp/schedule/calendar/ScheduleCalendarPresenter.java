/*
 * Presenter bound to ScheduleCalendarView that adds nothing to BasePresenter.
 */
package com.zalnonex.oemp.schedule.calendar;

import com.zalnonex.oemp.base.BasePresenter;

public class ScheduleCalendarPresenter extends BasePresenter<ScheduleCalendarView> {
}
