/*
 * Callback through which HolidayStatisticsPresenter delivers the user's holiday list to the grid
 * screen.
 */
package com.zalnonex.oemp.attendance.holiday;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Holiday;

import java.util.List;

public interface HolidayStatisticsView extends BaseView {

    void showList(List<Holiday> list);

}
