/*
 * Loads attendance data for an id and pushes the results to the attached CalendarStatisticsView.
 * getMonthData fetches one month's records and turns them into a map from compact date key to a
 * Calendar that carries three colours: morning, afternoon and outside-work. getOneDayInfo fetches
 * one day's details and passes the parsed OneDayAttendance, or null on failure, to the view. Every
 * callback returns early once the view is detached. The colour lookups read resources through
 * getView(), so dataProcessing runs only after that check.
 */
package com.zalnonex.oemp.attendance.statistics;

import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.OneMonthAttendanceBean;
import com.zalnonex.oemp.model.AttendanceOneDayInfoDataModel;
import com.zalnonex.oemp.model.AttendanceOneMonthInfoDataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class CalendarStatisticsPresenter extends BasePresenter<CalendarStatisticsView> {

    public void getMonthData(int year, int month, String id) {
        // The month is zero-padded to two digits, so month 3 gives "-03" and month 11 gives "-11",
        // producing a year-month string such as "Y-03".
        StringBuilder time = new StringBuilder().append(year).append("-");
        if (month < 10) {
            time.append("0").append(month);
        } else {
            time.append(month);
        }

        DataModel.request(AttendanceOneMonthInfoDataModel.class)
                .params(time.toString(), id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Results arriving after the activity has detached are dropped rather than
                        // delivered to a destroyed screen.
                        if (!isViewAttached()) {
                            return;
                        }
                        // The response is parsed twice: first into BaseBean only to read the
                        // status code, then into the full month type.
                        BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                        // Any code other than 200 is ignored without notifying the view, so the
                        // calendar keeps whatever schemes it had.
                        if (200 == baseBean.getCode()) {
                            OneMonthAttendanceBean bean = GsonUtils.GsonToBean(response, OneMonthAttendanceBean.class);

                            getView().showCalendarScheme(dataProcessing(bean));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only transport or server failures reach the view's failure message; the
                        // code argument is not used.
                        getView().onInfoGetFailed(msg);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Builds the scheme map, keyed by the record's date with dashes removed, so "yyyy-MM-dd"
     * becomes "yyyyMMdd". A day whose two halves are both empty, or both the rest label, gets no
     * entry and no scheme. If two records share a date, the later one replaces the earlier.
     */
    private Map<String, Calendar> dataProcessing(OneMonthAttendanceBean bean) {
        Map<String, Calendar> map = new HashMap<>();
        for (OneMonthAttendanceBean.Data data : bean.getData()) {
            if ((TextUtils.isEmpty(data.getForenoon()) && TextUtils
                    .isEmpty(data.getAfternoon())) || ("休息".equals(data.getForenoon()) && ("休息".equals(data
                    .getAfternoon())))) {
                continue;
            }
            map.put(data.getDate().replace("-", ""), getSchemeCalendar(getSignColor(data.getForenoon()),
                    getSignColor(data.getAfternoon()), getOutsideColor(data.getField())));
        }
        return map;
    }

    /**
     * The scheme colour is set to the morning colour. The attached int array keeps the fixed order
     * morning, afternoon, outside, which any drawing code reading the scheme object must follow.
     */
    private Calendar getSchemeCalendar(int forenoonColor, int afternoonColor, int outsideScreenColor) {
        Calendar calendar = new Calendar();
        calendar.setSchemeColor(forenoonColor);
        Calendar.Scheme scheme = new Calendar.Scheme();
        scheme.setObj(new int[]{forenoonColor, afternoonColor, outsideScreenColor});
        calendar.addScheme(scheme);
        return calendar;
    }

    /**
     * Maps a sign-in state label to one of four colour resources. The first group of labels gives
     * blue, the second group gives red, and the single leave label gives yellow. Anything else,
     * including null or an empty string, falls through to white. Each comparison calls equals on
     * the literal, so a null state never reaches a method call.
     */
    private int getSignColor(String signState) {
        int color;
        if ("上班打卡".equals(signState) || "下班打卡".equals(signState) || "更新".equals(signState) || "出差".equals(signState)) {
            color = getView().getContext().getResources().getColor(R.color.colorCalendarBlue);
        } else if ("迟到打卡".equals(signState) || "严重迟到".equals(signState) || "旷工".equals(signState) || "早退打卡".equals(signState) || "缺卡".equals(signState)) {
            color = getView().getContext().getResources().getColor(R.color.colorCalendarRed);
        } else if ("请假".equals(signState)) {
            color = getView().getContext().getResources().getColor(R.color.colorCalendarYellow);
        } else {
            color = getView().getContext().getResources().getColor(R.color.colorCalendarWhite);
        }
        return color;
    }

    /**
     * Field value "1" selects the unusual outside colour and "2" the normal one. Any other string
     * leaves 0, meaning no outside colour is set.
     */
    private int getOutsideColor(String field) {
        int color = 0;
        switch (field) {
            case "1":
                color = getView().getContext().getResources().getColor(R.color.colorCalendarOutsideUnusual);
                break;
            case "2":
                color = getView().getContext().getResources().getColor(R.color.colorCalendarOutsideNormal);
                break;
        }
        return color;
    }

    /**
     * Builds a full year-month-day string with both month and day zero-padded; for example, month
     * 3 and day 7 give "-03-07".
     */
    public void getOneDayInfo(int year, int month, int day, String id) {
        StringBuilder time = new StringBuilder().append(year).append("-");
        if (month < 10) {
            time.append("0").append(month).append("-");
        } else {
            time.append(month).append("-");
        }
        if (day < 10) {
            time.append("0").append(day);
        } else {
            time.append(day);
        }

        DataModel.request(AttendanceOneDayInfoDataModel.class)
                .params(time.toString(), id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean baseBean = GsonUtils.GsonToBean(response, CommonBean.class);
                        if (200 == baseBean.getCode()) {
                            // The data payload from the common envelope is parsed again into the
                            // day model.
                            OneDayAttendance info = GsonUtils.GsonToBean(baseBean.getData(), OneDayAttendance.class);
                            getView().showOneDayInfo(info);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Unlike the month request, a failure here sends null to showOneDayInfo,
                        // so the view must treat null as "no details for this day".
                        getView().showOneDayInfo(null);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
