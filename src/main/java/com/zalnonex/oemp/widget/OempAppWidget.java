/*
 * Shows the day's attendance in a home-screen widget and links its areas to form and statistics
 * screens. For each widget id, onUpdate and onAppWidgetOptionsChanged first push the layout with
 * only click targets through refreshView(null, id). getAttendanceInfo then requests the day's data
 * through DataModel, parses the JSON into OneDayAttendanceBean on success and calls refreshView
 * again to fill the on-duty, off-duty, work-status and month-tip views. refreshView reads the
 * context field, which onReceive stores before the framework dispatches to the other callbacks.
 */
package com.zalnonex.oemp.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.statistics.CalendarStatisticsActivity;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.OneDayAttendanceBean;
import com.zalnonex.oemp.form.business.BusinessFormActivity;
import com.zalnonex.oemp.form.card.CorrectTimeCardFormActivity;
import com.zalnonex.oemp.form.field.FieldFormActivity;
import com.zalnonex.oemp.form.holiday.HolidayFormActivity;
import com.zalnonex.oemp.model.AttendanceOneDayInfoDataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

/**
 * Implementation of App Widget functionality.
 */
public class OempAppWidget extends AppWidgetProvider {

    private Context context;
    private OempAppWidgetPresenter presenter;
    private static final String ON_USER_DO = "";

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Read the title from the preferences
        OempAppWidgetConfigureActivity.loadTitlePref(context, appWidgetId);
    }

    /**
     * Each id is redrawn at once with click targets only, then gets its own attendance request
     * whose success callback redraws that same id.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        this.context = context;
        for (int appWidgetId : appWidgetIds) {
            refreshView(null, appWidgetId);
            getAttendanceInfo(appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        this.context = context;
        for (int appWidgetId : appWidgetIds) {
            refreshView(null, appWidgetId);
            getAttendanceInfo(appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        this.context = context;
    }

    @Override
    public void onDisabled(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The context is stored before super.onReceive dispatches to onUpdate, onDeleted or
        // onAppWidgetOptionsChanged, so refreshView finds it set even in
        // onAppWidgetOptionsChanged, which does not store it itself.
        super.onReceive(context, intent);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Repeats the onUpdate sequence for this one id: a redraw with click targets only, then a
        // fresh attendance request.
        refreshView(null, appWidgetId);
        getAttendanceInfo(appWidgetId);
    }

    /**
     * 刷新桌面小部件显示
     */
    public void refreshView(OneDayAttendanceBean bean, final int appWidgetId) {
        // 实例化远程View，并获得布局文件
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.oemp_app_widget);

        // 给控件赋值
        if (bean != null) {
            //上班
            String onDuty = bean.getData().getOnDuty();
            String onDutyMsg = bean.getData().getOnDutyMsg();
            //下班
            String offDuty = bean.getData().getOffDuty();
            String offDutyMsg = bean.getData().getOffDutyMsg();
            //今日工作状态
            String workStatus = bean.getData().getWorkStatus();
            //月考勤信息提示
            String title = bean.getData().getTitle();

            // Switching on a null String would throw, so a null or empty message becomes "" and
            // falls to the default blue circle. Missing-punch, late, seriously late and absent
            // messages turn the on-duty circle red; "暂无" (none yet) turns it gray and also writes
            // that text as the title. For example, onDutyMsg "迟到" gives red and "" gives blue.
            switch (TextUtils.isEmpty(onDutyMsg) ? "" : onDutyMsg) {
                case "缺卡":
                case "迟到":
                case "严重迟到":
                case "旷工":
                    remoteViews.setImageViewResource(R.id.iv_widget_info_on_duty_bg, R.drawable.shape_attendance_circle_red);
                    break;
                case "暂无":
                    remoteViews.setTextViewText(R.id.tv_widget_info_on_duty_title, "暂无");
                    remoteViews.setImageViewResource(R.id.iv_widget_info_on_duty_bg, R.drawable.shape_attendance_circle_gray);
                    break;
                default:
                    remoteViews.setImageViewResource(R.id.iv_widget_info_on_duty_bg, R.drawable.shape_attendance_circle_blue);
                    break;
            }

            // Same mapping for off duty, where missing punch and leaving early are the red cases;
            // null falls to blue the same way.
            switch (TextUtils.isEmpty(offDutyMsg) ? "" : offDutyMsg) {
                case "缺卡":
                case "早退":
                    remoteViews.setImageViewResource(R.id.iv_widget_info_off_duty_bg, R.drawable.shape_attendance_circle_red);
                    break;
                case "暂无":
                    remoteViews.setTextViewText(R.id.tv_widget_info_off_duty_title, "暂无");
                    remoteViews.setImageViewResource(R.id.iv_widget_info_off_duty_bg, R.drawable.shape_attendance_circle_gray);
                    break;
                default:
                    remoteViews.setImageViewResource(R.id.iv_widget_info_off_duty_bg, R.drawable.shape_attendance_circle_blue);
                    break;
            }

            // Runs after the switch, so a non-empty onDuty time overwrites the "暂无" title set
            // there; the description is shown only when a message exists and hidden otherwise.
            if (!TextUtils.isEmpty(onDuty)) {
                remoteViews.setTextViewText(R.id.tv_widget_info_on_duty_title, onDuty);
                if (!TextUtils.isEmpty(onDutyMsg)) {
                    remoteViews.setTextViewText(R.id.tv_widget_info_on_duty_desc, onDutyMsg);
                    remoteViews.setViewVisibility(R.id.tv_widget_info_on_duty_desc, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.tv_widget_info_on_duty_desc, View.GONE);
                }
            } else {
                // With no time, the title keeps whatever the layout or the switch put there and
                // the description gets the raw message; e.g. onDuty "" and onDutyMsg "暂无" give a
                // gray circle with "暂无" as both title and description.
                remoteViews.setTextViewText(R.id.tv_widget_info_on_duty_desc, onDutyMsg);
            }

            // Same title and description rules as on duty, applied to the off-duty time.
            if (!TextUtils.isEmpty(offDuty)) {
                remoteViews.setTextViewText(R.id.tv_widget_info_off_duty_title, offDuty);
                if (!TextUtils.isEmpty(offDutyMsg)) {
                    remoteViews.setTextViewText(R.id.tv_widget_info_off_duty_desc, offDutyMsg);
                    remoteViews.setViewVisibility(R.id.tv_widget_info_off_duty_desc, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.tv_widget_info_off_duty_desc, View.GONE);
                }
            } else {
                remoteViews.setTextViewText(R.id.tv_widget_info_off_duty_desc, offDutyMsg);
            }

            // Work status is written unconditionally and its circle is always blue, whatever the
            // status text.
            remoteViews.setTextViewText(R.id.tv_widget_info_work_status_title, workStatus);
            remoteViews.setImageViewResource(R.id.iv_widget_info_work_status_bg, R.drawable.shape_attendance_circle_blue);

            // The month tip is replaced only when the response has one; otherwise the layout's own
            // text stays.
            if (!TextUtils.isEmpty(title)) {
                remoteViews.setTextViewText(R.id.tv_widget_month_tip, title);
            }
        }

        // Click targets are set on every call, including the null-bean one, because
        // updateAppWidget below replaces the widget's whole view. These intents name different
        // activities, so sharing request code 0 still yields distinct PendingIntents.
        Intent businessIntent = new Intent(context, BusinessFormActivity.class);
        PendingIntent businessPendingIntent = PendingIntent.getActivity(context, 0, businessIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.rl_widget_more_business, businessPendingIntent);

        Intent correctCardIntent = new Intent(context, CorrectTimeCardFormActivity.class);
        PendingIntent correctCardPendingIntent = PendingIntent.getActivity(context, 0, correctCardIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.rl_widget_more_card, correctCardPendingIntent);

        Intent holidayIntent = new Intent(context, HolidayFormActivity.class);
        PendingIntent holidayPendingIntent = PendingIntent.getActivity(context, 0, holidayIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.rl_widget_more_leave, holidayPendingIntent);

        Intent outIntent = new Intent(context, FieldFormActivity.class);
        PendingIntent outPendingIntent = PendingIntent.getActivity(context, 0, outIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.rl_widget_more_out, outPendingIntent);

        Intent statisticsIntent = new Intent(context, CalendarStatisticsActivity.class);
        PendingIntent statisticsPendingIntent = PendingIntent.getActivity(context, 0, statisticsIntent, 0);
        // One PendingIntent serves all three status circles, each opening the calendar statistics
        // screen.
        remoteViews.setOnClickPendingIntent(R.id.iv_widget_info_on_duty_bg, statisticsPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_widget_info_off_duty_bg, statisticsPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_widget_info_work_status_bg, statisticsPendingIntent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Pushes the finished views for this id only; other ids are drawn by their own calls.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

    }

    /**
     * Each call issues a fresh request through DataModel and captures appWidgetId, so the result
     * is drawn only into the widget that asked for it.
     */
    public void getAttendanceInfo(final int appWidgetId) {
        DataModel.request(AttendanceOneDayInfoDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                Logger.d(data);
                // The JSON body is parsed into OneDayAttendanceBean and handed to refreshView,
                // which reads every value through bean.getData().
                OneDayAttendanceBean bean = GsonUtils.GsonToBean(data, OneDayAttendanceBean.class);
                refreshView(bean, appWidgetId);
            }

            // Error, failure and finish do nothing, so a failed request leaves the widget as drawn
            // by refreshView(null, id).
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
