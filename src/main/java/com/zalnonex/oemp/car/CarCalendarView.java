/*
 * Callback contract through which the presenter hands a day's car bookings to the screen.
 */
package com.zalnonex.oemp.car;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface CarCalendarView extends BaseView {

    //每日详情显示
    void showOneDayInfo(String chooseDate, List<CarUseInfo> dataList);

}
