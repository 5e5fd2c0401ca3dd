/*
 * Shows one schedule read-only and offers edit and delete. On each onResume the activity reads the
 * "scheduleId" extra and asks ScheduleDetailPresenter for the detail. onScheduleGetSuccess stores
 * the returned bean, writes the title, note, dates, reminder and repeat into the views, and only
 * then enables edit and delete. Edit passes the bean and its start date to ScheduleCreateActivity
 * and closes this screen. Delete asks for confirmation, removes the matching device-calendar event
 * found from the on-screen texts, then asks the presenter to delete on the server; success posts
 * RefreshScheduleListEvent and closes.
 */
package com.zalnonex.oemp.schedule.detail;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.RefreshScheduleListEvent;
import com.zalnonex.oemp.schedule.create.ScheduleCreateActivity;
import com.zalnonex.oemp.util.CalendarReminderUtils;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 日程模块 - 日程详情
 */
public class ScheduleDetailActivity extends BaseActivity implements ScheduleDetailView {

    @BindView(R.id.iv_back_scheduledetail)
    ImageView ivBack;
    @BindView(R.id.tv_title_scheduledetail)
    TextView tvTitle;
    @BindView(R.id.tv_edit_scheduledetail)
    TextView tvEdit;
    @BindView(R.id.tv_name_scheduledetail)
    TextView tvName;
    @BindView(R.id.tv_note_scheduledetail)
    TextView tvNote;
    @BindView(R.id.sw_allday_scheduledetail)
    Switch swAllday;
    @BindView(R.id.tv_start_scheduledetail)
    TextView tvStart;
    @BindView(R.id.tv_end_scheduledetail)
    TextView tvEnd;
    @BindView(R.id.rl_note_scheduledetail)
    LinearLayout rlNote;
    @BindView(R.id.tv_repeat_scheduledetail)
    TextView tvRepeat;
    @BindView(R.id.tv_remind_scheduledetail)
    TextView tvRemind;
    @BindView(R.id.btn_delete_scheduledetail)
    Button btnDelete;
    /**
     * Re-read from the intent on every onResume and sent with both the load and the delete
     * request.
     */
    private String scheduleId;
    private ScheduleDetailPresenter detailPresenter;
    /**
     * Null until the first successful load. The edit handler and the delete dialog dereference it,
     * which is why their buttons start disabled.
     */
    private ScheduleDetailBean detailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // getPresenter hands this same instance to BaseActivity.
        detailPresenter = new ScheduleDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return detailPresenter;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {

        initStatusBar();//状态栏

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //布局延伸到状态栏下,状态栏使用深色图标
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before any bound field is touched below; before this call they are all null.
        ButterKnife.bind(this);//初始化ButterKnife
        tvTitle.setText("日程详情");
        swAllday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The switch only displays the all-day flag; making it unclickable keeps taps from
        // toggling it.
        swAllday.setClickable(false);
        // Both stay disabled until onScheduleGetSuccess has set detailBean, because their handlers
        // read it.
        tvEdit.setEnabled(false);
        btnDelete.setEnabled(false);
    }

    /**
     * 按钮监听器
     *
     * @param view
     */
    @OnClick({R.id.iv_back_scheduledetail, R.id.btn_delete_scheduledetail, R.id.tv_edit_scheduledetail})
    public void onViewClicked(View view) {
        // Each case matches one of the three ids bound with a click listener in
        // ScheduleActivity$$ViewBinder.
        switch (view.getId()) {
            case R.id.iv_back_scheduledetail://返回
                finish();
                break;
            case R.id.btn_delete_scheduledetail://删除
                showDeleteDialog();
                break;
            case R.id.tv_edit_scheduledetail://编辑
                Intent intent = new Intent(ScheduleDetailActivity.this, ScheduleCreateActivity.class);
                intent.putExtra("detail", detailBean.getData());
                // A timed start such as "yyyy-MM-dd HH:mm" passes only its "yyyy-MM-dd" part. An
                // all-day start has no space and is passed whole.
                if (detailBean.getData().getStartTime().contains(" ")) {
                    intent.putExtra("date", detailBean.getData().getStartTime().split(" ")[0]);
                } else {
                    intent.putExtra("date", detailBean.getData().getStartTime());
                }
                startActivity(intent);
                finish();
                break;

        }
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(ScheduleDetailActivity.this);
        // Zero repeat times is the same case shown as ",永不重复" in the repeat text. Any other count
        // makes the dialog warn that every occurrence will be removed.
        if (detailBean.getData().getRepetitive().getTimes() == 0) {
            dialog.setContent("确定删除此日程安排吗?");
        } else {
            dialog.setContent("确定删除此重复日程的所有日程吗?");
        }
        dialog.setTitle("删除");
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {

            }
        });
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Both delete callbacks dismiss this loading indicator.
                showLoading();
                // The device-calendar event is removed before the server request is sent, so it is
                // gone whatever the server replies.
                deleteSystemSchedule();//同时删除系统日历和服务器日历
                detailPresenter.scheduleDelete(scheduleId);
            }
        });
        dialog.show();
    }

    /**
     * 删除安卓系统日历
     */
    private void deleteSystemSchedule() {
        try {
            // The device event is matched by the displayed title together with the begin and end
            // times computed below.
            String title = tvName.getText().toString();
            // Parses the texts shown on screen, so this pattern must match what
            // onScheduleGetSuccess writes. All-day text has no "HH:mm": its device-calendar copy
            // runs from 00:00 to 23:59, as ScheduleCreateActivity wrote it.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
            long begin = format.parse(tvStart.getText().toString() + (swAllday.isChecked() ? " 00:00" : "")).getTime();
            long end = format.parse(tvEnd.getText().toString() + (swAllday.isChecked() ? " 23:59" : "")).getTime();
            CalendarReminderUtils.deleteCalendarEvent(ScheduleDetailActivity.this, title, begin, end);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so coming back to this screen triggers a fresh load.
        scheduleId = getIntent().getStringExtra("scheduleId");
        detailPresenter.getScheduleDetail(scheduleId);
    }

    /**
     * 日程详情获取成功
     *
     * @param detailBean
     */
    @Override
    public void onScheduleGetSuccess(ScheduleDetailBean detailBean) {
        this.detailBean = detailBean;
        tvName.setText(detailBean.getData().getTitle());

        // TextUtils.isEmpty treats null and "" alike, so a missing remark hides the whole note
        // row.
        if (TextUtils.isEmpty(detailBean.getData().getRemark())) {
            rlNote.setVisibility(View.GONE);
        } else {
            rlNote.setVisibility(View.VISIBLE);
            tvNote.setText(detailBean.getData().getRemark());
        }

        swAllday.setChecked(detailBean.getData().isIsAllDay());

        //提醒时间
        String remindText;
        //开始日期
        String startData;
        //结束日期
        String endData;
        if (detailBean.getData().isIsAllDay()) {
            // All-day items take their reminder label from the alert text, while timed items
            // derive it from the alert's minute count.
            remindText = detailBean.getData().getAlert().getText();
            if (TextUtils.isEmpty(remindText)) {
                remindText = "不提醒";
            }
            //全天类型
            String[] start = detailBean.getData().getStartTime().split("-");
            String[] end = detailBean.getData().getEndTime().split("-");

            startData = start[0] + "年" + start[1] + "月" + start[2] + "日";
            endData = end[0] + "年" + end[1] + "月" + end[2] + "日";
        } else {
            //非全天类型
            String minute = detailBean.getData().getAlert().getMinute();
            if (minute.equals("0")) {
                remindText = "不提醒";
            } else {
                // Integer division maps 60 to 1 ("提前1小时"), 120 to 2, 1440 to 24 and 2880 to 48. A
                // value such as 15 gives 0 and falls to the default, which shows the raw minute
                // count.
                switch (Integer.parseInt(minute) / 60) {
                    case 1:
                        remindText = "提前1小时";
                        break;
                    case 2:
                        remindText = "提前2小时";
                        break;
                    case 24:
                        remindText = "提前1天";
                        break;
                    case 48:
                        remindText = "提前2天";
                        break;
                    default:
                        remindText = "提前" + minute + "分钟提醒";
                        break;
                }
            }

            // For "yyyy-MM-dd HH:mm", inserting "日 " before the time and then splitting on "-"
            // gives [yyyy, MM, "dd日 HH:mm"]. The result "yyyy年MM月dd日 HH:mm" is the pattern
            // deleteSystemSchedule parses back.
            String[] start = detailBean.getData().getStartTime().split(" ");
            String[] end = detailBean.getData().getEndTime().split(" ");
            String newStr = start[0] + "日 " + start[1];
            String[] s_time = newStr.split("-");

            String newEnd = end[0] + "日 " + end[1];
            String[] e_time = newEnd.split("-");
            startData = s_time[0] + "年" + s_time[1] + "月" + s_time[2];
            endData = e_time[0] + "年" + e_time[1] + "月" + e_time[2];
        }
        tvStart.setText(startData);
        tvEnd.setText(endData);
        if (remindText.equals("")) {
            tvRemind.setText("无");
        } else {
            tvRemind.setText(remindText);
        }
        // The map turns the server's repeat text into a display label; only "工作日" changes, gaining
        // "(周一至周五)". Text outside the keys yields null, which string concatenation prints as
        // "null".
        Map<String, String> map = new HashMap<>();
        map.put("永不", "永不");
        map.put("每天", "每天");
        map.put("每周", "每周");
        map.put("每月", "每月");
        map.put("每年", "每年");
        map.put("工作日", "工作日(周一至周五)");
        map.put("每周初", "每周初");
        map.put("每周末", "每周末");
        map.put("每月初", "每月初");
        map.put("每月末", "每月末");
        map.put("每季度初", "每季度初");
        map.put("每季度末", "每季度末");
        map.put("每年初", "每年初");
        map.put("每年末", "每年末");
        String repeat = map.get(detailBean.getData().getRepetitive().getText());
        // Zero repeat times appends ",永不重复", and 3 appends ",重复3次".
        String repeatCount = String.valueOf(detailBean.getData().getRepetitive().getTimes());
        if (repeatCount.equals("0")) {
            repeatCount = ",永不重复";
        } else {
            repeatCount = ",重复" + repeatCount + "次";
        }
        tvRepeat.setText(repeat + repeatCount);
        // Safe to enable only now that detailBean is set.
        tvEdit.setEnabled(true);
        btnDelete.setEnabled(true);
    }

    /**
     * 日程详情获取失败
     */
    @Override
    public void onScheduleGetFailde() {
        dismissLoading();
        // Previously shown content and the disabled state of edit and delete are left unchanged.
        showToast("获取详情失败");
    }

    /**
     * 删除日程成功
     */
    @Override
    public void onScheduleDeleteSuccess() {
        dismissLoading();
        showToast("删除成功");
        // Listeners for this event can reload the schedule list before this screen closes.
        EventBus.getDefault().post(new RefreshScheduleListEvent());
        finish();

    }

    /**
     * 删除日程失败
     */
    @Override
    public void onScheduleDeleteFiled() {
        // The screen stays open; the device-calendar event removed earlier stays removed.
        dismissLoading();
        showToast("删除失败");
    }
}
