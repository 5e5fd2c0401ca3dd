/*
 * Drives the schedule screen. It makes sure both calendar permissions are held, fetches one day's
 * schedule and one month's marked days through DataModel requests, and passes the parsed results
 * to the attached ScheduleView. Each reply is parsed from JSON with GsonUtils and dropped once the
 * view is detached. The view must be attached before checkPermission is called, because it takes
 * its context from getView().
 */
package com.zalnonex.oemp.schedule;

import android.Manifest;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.ScheduleBean;
import com.zalnonex.oemp.model.ScheduleGetInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulePresenter extends BasePresenter<ScheduleView> {
    /**
     * Read and write access are checked and requested together as one set.
     */
    private String[] needPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    /**
     * 判断日历权限
     */
    public void checkPermission() {
        //判断是否授权
        boolean b = PermissionsUtil.hasPermission(getView().getContext(), needPermissions);
        // A request goes out only when the set is not already held; otherwise nothing happens.
        if (!b) {
            requestPermission();

        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        PermissionsUtil.requestPermission(getView().getContext(), new PermissionListener() {
            // Granting needs no follow-up, so only a denial reaches the view.
            @Override
            public void permissionGranted(@NonNull String[] permissions) {

            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                getView().permissionDenied();
            }
        }, needPermissions);
    }

    /**
     * 按日期获取日程
     */
    public void getData(String date) {
        DataModel.request(ScheduleGetInfo.class)
                .params(date)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // Drops a reply that arrives after the view is detached, since getView()
                        // is used below.
                        if (!isViewAttached()) return;
                        ScheduleBean b = GsonUtils.GsonToBean(s, ScheduleBean.class);
                        // A non-200 code or null data leaves the view unchanged, and no error is
                        // shown.
                        if (200 == b.getCode() && b.getData() != null) {
                            // The combined list puts all-day entries first, then timed ones; for
                            // example, 2 all-day and 3 timed entries give 5 items in that order.
                            List<ScheduleItem> items = new ArrayList<>();
                            items.addAll(b.getData().getAllDayList());
                            items.addAll(b.getData().getList());
                            getView().showListData(items);
                            getView().showDayData(b.getData().getList());
                            getView().showAllDayData(b.getData().getAllDayList());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {

                    }
                });
    }

    /**
     * 获取日历标点
     */
    public void getMonthData(String date) {
        DataModel.request(getMonthCalendarDataModel.class)
                .params(date)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (!isViewAttached()) return;
                        CommonBean b = GsonUtils.GsonToBean(s, CommonBean.class);
                        // Any code other than 200 only logs the raw reply and stops.
                        if (200 != b.getCode()) {
                            Logger.e(s);
                            return;
                        }
                        Logger.json(GsonUtils.GsonToString(b.getData()));
                        if (b.getData() == null) {
                            return;
                        }
                        // The data is re-parsed as a JSON array of MonthScheduleItem through a
                        // TypeToken, so the generic list type survives.
                        List<MonthScheduleItem> list = GsonUtils.GsonToBean(b.getData(), new TypeToken<List<MonthScheduleItem>>(){});
                        if (list == null) {
                            return;
                        }
                        Map<String, Calendar> map = new HashMap<>();
                        for(MonthScheduleItem item : list) {
                            // Days whose plan list is null or empty get no mark.
                            if (item.getSchedulePlans() == null || item.getSchedulePlans().size() <= 0) {
                                continue;
                            }
                            // Keys are the item's date with hyphens removed, so a yyyy-MM-dd
                            // string becomes yyyyMMdd; a repeated date overwrites the same entry.
                            String today = item.getDate().replace("-", "");
                            Calendar c = new Calendar();
                            // Every marked day gets the same scheme value, so the map carries no
                            // per-day detail.
                            c.setScheme("1");
                            map.put(today, c);
                        }
                        getView().showCalendarScheme(map);

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {

                    }
                });
    }

    /**
     * Builds a Calendar that carries one Scheme whose object is the int array {color, timeColor,
     * status}; color is also set as the scheme color.
     */
    private Calendar getSchemeCalendar(int color, int timeColor, int status) {
        Calendar c = new Calendar();
        c.setSchemeColor(color);
        Calendar.Scheme s = new Calendar.Scheme();
        s.setObj(new int[]{color, timeColor, status});
        c.addScheme(s);
        return c;
    }
}
