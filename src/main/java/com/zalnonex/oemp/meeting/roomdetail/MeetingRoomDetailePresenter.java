/*
 * Presenter that fills the schedule bean and keeps it current for the detail screen. setTimeInList
 * builds the 24 hourly slots, clears any chosen range and compares the screen's date with today to
 * decide whether a live time marker is shown. getCurMeetingRoomDetail attaches the server's room
 * detail to the same bean, and for today the activity then calls refreshCurTime, whose timer
 * rewrites the hour and minute every 15 seconds. setContext must run before the timer starts,
 * because the timer posts its updates through that activity.
 */
package com.zalnonex.oemp.meeting.roomdetail;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class MeetingRoomDetailePresenter extends BasePresenter<MeetingRoomDetailView> {

    private MeetingRoomDetailActivity activity;
    private Calendar c = Calendar.getInstance();
    private Timer timer;

    public MeetingRoomDetailePresenter setContext(MeetingRoomDetailActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     *  拼装数据：会议时间、当前时间点
     */
    public void setTimeInList(MeetingRoomDetailWithTimeBean timeBean) {
        // Labels are zero padded to two digits, giving "00:00" through "23:00" in order, one slot
        // for each hour.
        LinkedList<String> times = new LinkedList<String>();

        //每小时一格
        for (int j = 0; j < 24; j++) {
            String time = j + ":00";
            if (j < 10) {
                times.add("0"+time);
            } else {
                times.add(time);
            }
        }
        timeBean.setTimeList(times);
        //初始化预订时间
        timeBean.setChooseStartTime("");
        timeBean.setChooseEndTime("");

        //根据当前日期设置当前时间
        HashMap<String, String> map = new HashMap<>();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        map.put("hour", hour < 10 ? "0" + hour : hour + "");
        int min = Calendar.getInstance().get(Calendar.MINUTE);
        map.put("min", min < 10 ? "0" + min : min + "");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Builds today as "yyyyMMdd" with padded month and day, so month 3 and day 7 become "03"
        // and "07" after the year.
        timeBean.setCurDate(year + "" + (month >= 10 ? month : "0" + month) + "" +
                (day >= 10 ? day : "0" + day) + "" );

        String[] split1 = timeBean.getDateWeek().split("-");
        // The "yyyy-MM-dd" date is joined into the same eight-digit form, so the two dates can be
        // compared as ints, which is how the screen's date is checked against today.
        int modelDate = Integer.parseInt(split1[0]+split1[1]+split1[2]);
        int curDate = Integer.parseInt(timeBean.getCurDate());
        Logger.d(new int[]{modelDate, curDate});
        //包装当前时间目的是为了让日期和当前一致的会议室有实时时间，其他日期显示会议室详情则没有当前时间
        if (modelDate == curDate) {
            timeBean.setRefresh(true);
        } else {
            // For any other date the marker is fixed at "00" hours and "00" minutes and the timer
            // is not started.
            timeBean.setRefresh(false);
            map.put("hour", "00");
            map.put("min", "00");
        }
        timeBean.setCurTimeMap(map);

        getView().setTimeSuccess(timeBean);
    }

    //刷新时间
    public void refreshCurTime(final MeetingRoomDetailWithTimeBean timeBean) {
        // Any earlier timer is cancelled first, so repeated loads do not leave several timers
        // writing to the bean.
        if (timer != null) {
            timer.cancel();
        }
        final Timer t = new Timer();
        timer = t;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Once the view detaches, the timer cancels itself, so no update reaches a
                // destroyed screen.
                if (!isViewAttached()) {
                    t.cancel();
                    return;
                }
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                int min = Calendar.getInstance().get(Calendar.MINUTE);
                // The existing map is updated in place and set again, so the adapter sees the new
                // hour and minute on the same bean.
                HashMap<String, String> map = timeBean.getCurTimeMap();
                map.put("hour", hour < 10 ? "0" + hour : hour + "");
                map.put("min", min < 10 ? "0" + min : min + "");
                timeBean.setCurTimeMap(map);
                // TimerTask runs on the Timer's own background thread, and list updates must
                // happen on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().refreshTimeSuccess(timeBean);
                    }
                });
            }
        };
        //每隔15秒执行
        t.schedule(timerTask, 0, 15 * 1000);
    }

    //获取会议室详情
    public void getCurMeetingRoomDetail(final MeetingRoomDetailWithTimeBean timeBean, final String roomId) {
        String dateStart = c.YEAR + "-" + c.MONTH + "-" + c.DAY_OF_MONTH;

        DataModel.request(MeetingRoomDetailModel.class)
                .params(roomId, timeBean.getDateWeek())
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String value) {
                        Logger.d(value);
                        // The JSON reply is parsed into the nested detail bean and stored on the
                        // shared bean before the view is told, so the adapter refresh shows the
                        // bookings.
                        MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean meetingRoomDetailBean = GsonUtils.GsonToBean(value,
                                MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.class);
                        timeBean.setBean(meetingRoomDetailBean);
                        getView().getDetailSuccess(timeBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
