/*
 * Contract through which the week view asks for the events of a numbered period and maps a
 * Calendar to a period index, returned as a double so it can fall between periods.
 */
package com.zalnonex.oemp.view.weekview;

import java.util.Calendar;
import java.util.List;

public interface WeekViewLoader {

    /**
     * Event loading notifies the caller to load/fetch/create events that will be shown in the
     * week view.
     *
     * @param periodIndex
     *            Used to identify the current period.
     */
    List<? extends WeekViewEvent> onLoad(int periodIndex);

    double toWeekViewPeriodIndex(Calendar instance);

}
