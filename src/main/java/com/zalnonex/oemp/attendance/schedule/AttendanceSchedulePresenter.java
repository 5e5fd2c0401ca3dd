/*
 * Requests the month or day schedule through the data models. If a view is still attached, it
 * hands the parsed result to that view. Month data is a list of per-day codes, which dealData
 * turns into calendar marks keyed by date.
 */
package com.zalnonex.oemp.attendance.schedule;

import com.haibin.calendarview.Calendar;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class AttendanceSchedulePresenter extends BasePresenter<AttendanceScheduleView> {

    public void getScheduleMonth(String time) {
        DataModel.request(AttendanceScheduleGetMonth.class).params(time).execute(new DataCallback() {
            @Override
            public void onSuccess(String successData) {
                Logger.d(successData);
                // Parsing is skipped once the view is detached, so a response arriving after the
                // screen is gone changes nothing.
                if (isViewAttached()) {
                    AttendanceScheduleGetMonthBean bean = GsonUtils.GsonToBean(successData, AttendanceScheduleGetMonthBean.class);
                    getView().getScheduleSuccess(dealData(bean, time));
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int stateCode, String erroData) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Index i of the list is day i+1 of the month in time ("year-MM"). Each key is time without
     * the dash plus the two-digit day: for i = 4 the suffix is "05", and for i = 11 it is "12".
     * "one", "two", "three" and "休息" each get their own colours. "无" and any other code add no
     * entry, leaving that day unmarked.
     */
    private HashMap<String, Calendar> dealData(AttendanceScheduleGetMonthBean bean, String time) {
        HashMap<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            switch (bean.getData().get(i)) {
                case "one":
                    map.put(time.replace("-", "") + ((i + 1 >= 10) ? (i + 1) : ("0" + (i + 1))), setCalendarColor(0xff5c99ff, 0xff5c99ff));
                    break;
                case "two":
                    map.put(time.replace("-", "") + ((i + 1 >= 10) ? (i + 1) : ("0" + (i + 1))), setCalendarColor(0xffff5a66, 0xffff5a66));
                    break;
                case "three":
                    map.put(time.replace("-", "") + ((i + 1 >= 10) ? (i + 1) : ("0" + (i + 1))), setCalendarColor(0xffffcc00, 0xffffcc00));
                    break;
                case "无":
                    break;
                case "休息":
                    // Rest days are the only ones whose background colour differs from their mark
                    // colour.
                    map.put(time.replace("-", "") + ((i + 1 >= 10) ? (i + 1) : ("0" + (i + 1))), setCalendarColor(0xff999999, 0xffe7e7e7));
                    break;
            }
        }
        return map;
    }

    /**
     * Builds a mark with the given scheme colour and one scheme whose object is the array
     * {bgColor, bgColor, 0}.
     */
    private Calendar setCalendarColor(int color, int bgColor) {
        Calendar calendar = new Calendar();
        calendar.setSchemeColor(color);
        Calendar.Scheme scheme = new Calendar.Scheme();
        scheme.setObj(new int[]{bgColor, bgColor, 0});
        calendar.addScheme(scheme);
        return calendar;
    }

    public void getScheduleDay(String time) {
        DataModel.request(AttendanceScheduleGetDay.class).params(time).execute(new DataCallback() {
            @Override
            public void onSuccess(String successData) {
                // The body is parsed only if its code is 200. Otherwise the day card is left
                // unchanged.
                if (isViewAttached() && GsonUtils.GsonToBean(successData, BaseBean.class).getCode() == 200) {
                    // The full day bean is parsed only after the code check, so the body is read a
                    // second time here.
                    AttendanceScheduleGetDayBean getDayBean = GsonUtils.GsonToBean(successData, AttendanceScheduleGetDayBean.class);
                    getView().getScheduleDaySuccess(getDayBean);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int stateCode, String erroData) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
