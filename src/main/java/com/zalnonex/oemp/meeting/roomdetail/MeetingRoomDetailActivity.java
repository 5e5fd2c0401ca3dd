/*
 * Screen that shows one meeting room's hourly schedule for the date passed in the intent and lets
 * the user pick a time range. initData reads the extras, works out the weekday and asks the
 * presenter first to build the hour list, which creates the list adapter through setTimeSuccess,
 * and then to load the room's bookings. Later presenter callbacks refresh that same adapter, and
 * when the chosen range is confirmed the bean goes back to the caller as the activity result.
 */
package com.zalnonex.oemp.meeting.roomdetail;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

// 会议室详情页面
public class MeetingRoomDetailActivity extends BaseActivity implements MeetingRoomDetailView {

    @BindView(R.id.lv_meetingroomdetail)
    ListView lv;

    @BindView(R.id.iv_back_meetingroomdetail)
    ImageView ivBack;//返回上一页
    @BindView(R.id.tv_title_meetingroomdetail)
    TextView tvTitle;//标题
    @BindView(R.id.tv_date_meetingroomdetail)
    TextView tvDate;//当前日期
    private String roomId;
    private String roomName;
    private String date;

    private MeetingRoomDetailePresenter detailePresenter;
    private MeetingRoomDetailWithTimeBean timeBean;
    private MeetingRoomDetailLvAdapter detailLvAdapter;
    private String meetingRoomId;//会议室预定id
    private Intent intent;

    @Override
    protected void initPresenter() {
        detailePresenter = new MeetingRoomDetailePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return detailePresenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // 设置黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lets the layout draw under the status bar and makes the status bar icons dark; the
            // light status bar flag exists only from API 23.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        tvTitle.setText("会议室详情");
        meetingRoomId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        // The "date" extra is expected as "yyyy-MM-dd"; split and parseInt throw if it is missing
        // or in another shape.
        intent = getIntent();
        date = intent.getStringExtra("date");
        roomId = intent.getStringExtra("roomId");
        roomName = intent.getStringExtra("roomName");
        //星期判断
        String[] weekName = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar calendar = Calendar.getInstance();
        String[] split = date.split("-");
        int year = Integer.parseInt(split[0]);
        // Calendar months start at 0, so a "03" month part becomes 2.
        int month = Integer.parseInt(split[1]) - 1;
        int day = Integer.parseInt(split[2]);
        calendar.set(year, month, day);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekName,
        // with Sunday mapping to "日" at index 0.
        String week = weekName[calendar.get(calendar.DAY_OF_WEEK) - 1];
        Logger.d(new String[]{date, roomId, week});

        timeBean = new MeetingRoomDetailWithTimeBean();
        timeBean.setDateWeek(date);
        timeBean.setWeek("星期" + week);
        timeBean.setRoomId(roomId);//用于会议室详情接口
        timeBean.setRoomName(roomName);//用于详情和时间选择回显

        // The order matters: setTimeInList makes the view create detailLvAdapter, and the detail
        // request that follows later refreshes that adapter in getDetailSuccess.
        detailePresenter.setContext(this).setTimeInList(timeBean);
        detailePresenter.getCurMeetingRoomDetail(timeBean, roomId);

        tvTitle.setText(roomName + "详情");
        tvDate.setText(date + "————星期" + week);
    }

    // 设置时间
    public void setTimeSuccess(MeetingRoomDetailWithTimeBean timeBean) {
        // A new adapter is built over the same bean object, and later refreshes pass that bean
        // back in.
        detailLvAdapter = new MeetingRoomDetailLvAdapter(this, timeBean);
        lv.setAdapter(detailLvAdapter);
    }

    // 更新时间
    public void refreshTimeSuccess(MeetingRoomDetailWithTimeBean timeBean) {
        detailLvAdapter.notifyDataSetChanged(timeBean);
    }

    // 获取会议室详情成功
    @Override
    public void getDetailSuccess(MeetingRoomDetailWithTimeBean timeBean) {
        // When the date is today the presenter's timer is started, and it keeps moving the
        // current-time marker.
        detailLvAdapter.notifyDataSetChanged(timeBean);
        // 当天的会议室需要定时刷新当前时间
        if (timeBean.isRefresh()) {
            detailePresenter.refreshCurTime(timeBean);
        }

    }


    @Override
    public void showOnConfirmDialog(final MeetingRoomDetailWithTimeBean timeBean) {
        // Each "HH:mm" time becomes hours, with a half hour added for any nonzero minutes: "09:30"
        // gives 9.5 and "14:00" gives 14. Both strings need at least five characters.
        float selectedTimeStart = 0, selectedTimeEnd = 0;
        selectedTimeStart += Float.parseFloat(timeBean.getChooseStartTime().substring(0, 2));
        float min = Float.parseFloat(timeBean.getChooseStartTime().substring(3, 5));
        if (min != 0) {
            selectedTimeStart += 0.5;
        }
        selectedTimeEnd = Float.parseFloat(timeBean.getChooseEndTime().substring(0, 2));
        min = Float.parseFloat(timeBean.getChooseEndTime().substring(3, 5));
        if (min != 0) {
            selectedTimeEnd += 0.5;
        }
        // When the end was picked before the start, for example start "15:00" and end "10:30", the
        // two strings are swapped so the dialog and the result read from earlier to later.
        if (selectedTimeEnd < selectedTimeStart) {
            String tmp = timeBean.getChooseStartTime();
            timeBean.setChooseStartTime(timeBean.getChooseEndTime());
            timeBean.setChooseEndTime(tmp);
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("请确定您所选择的会议时间");
        confirmDialog.setContent(timeBean.getDateWeek() + " " + timeBean.getWeek() + "\r\n" +
                timeBean.getChooseStartTime() + "-" + timeBean.getChooseEndTime());
        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent();
                // Confirming hands the whole bean, with its chosen start and end, back to the
                // calling screen as RESULT_OK and closes this one.
                intent.putExtra("detailBean", timeBean);
                MeetingRoomDetailActivity.this.setResult(RESULT_OK, intent);
                MeetingRoomDetailActivity.this.finish();
            }
        });
        confirmDialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                // Cancelling clears both choices and redraws the list so the user can select
                // again.
                timeBean.setChooseStartTime("");
                timeBean.setChooseEndTime("");
                detailLvAdapter.notifyDataSetChanged(timeBean);
            }
        });
        confirmDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_room_detail;
    }


    @OnClick(R.id.iv_back_meetingroomdetail)
    public void onViewClicked() {
        finish();
    }
}
