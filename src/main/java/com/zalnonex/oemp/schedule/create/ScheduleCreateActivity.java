/*
 * Screen for creating a new schedule entry or editing an existing one passed in through the
 * intent. Every user choice is gathered into one ScheduleCreatePutBean: the title through the text
 * watcher, times through picker popups checked by judgeTime, repetition through a child activity's
 * result, and the reminder through MyPopu or a time picker. judgeCanSubmit enables the submit
 * button once title, start and end are all set. Submitting hands the bean to the presenter as a
 * create or an update, and the ScheduleCreateView callbacks then end loading and report the
 * outcome. A successful create also writes the events into the system calendar.
 */
package com.zalnonex.oemp.schedule.create;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.RefreshScheduleListEvent;
import com.zalnonex.oemp.form.field.FieldFormPickTimePopup;
import com.zalnonex.oemp.schedule.detail.ScheduleDetailActivity;
import com.zalnonex.oemp.schedule.repeat.ScheduleRepeatActivity;
import com.zalnonex.oemp.util.CalendarReminderUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FormPickDateCurTimePopup;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ScheduleCreateActivity extends BaseActivity implements TextWatcher, ScheduleCreateView, View.OnTouchListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_create;
    }

    /**
     * These fields are filled from the layout by ButterKnife; they are null before binding and
     * after unbinding.
     */
    @BindView(R.id.tv_title_createschedule)
    TextView tvTitle;
    @BindView(R.id.iv_back_schedulecreate)
    ImageView ivBack;
    @BindView(R.id.et_schedule_title_schedulecreate)
    EditText etScheduleTitle;
    @BindView(R.id.btn_submit_schedulecreate)
    Button btnSubmit;
    @BindView(R.id.sw_allday_schedulecreate)
    Switch swAllday;
    @BindView(R.id.tv_start_schedulecreate)
    TextView tvStart;
    @BindView(R.id.tv_end_schedulecreate)
    TextView tvEnd;
    @BindView(R.id.tv_repeat_schedulecreate)
    TextView tvRepeat;
    @BindView(R.id.tv_remind_schedulecreate)
    TextView tvRemind;
    @BindView(R.id.et_note_schedulecreate)
    EditText etNote;
    @BindView(R.id.tv_titlestart_schedulecreate)
    TextView tvTitlestartSchedulecreate;
    @BindView(R.id.tv_endtitle_schedulecreate)
    TextView tvEndtitleSchedulecreate;
    @BindView(R.id.sw_remind_schedulecreate)
    Switch swRemind;
    @BindView(R.id.v_remind_schedulecreate)
    View vRemind;

    /**
     * Popups are rebuilt on every tap, so these fields only hold the latest one.
     */
    private FormPickDatePopup dpopup;
    private FormPickDateCurTimePopup dTpopup;
    /**
     * date holds the 'date' extra, normalised to yyyy-MM-dd in the create path; dates holds its
     * year, month and day as numbers for the picker popups.
     */
    private String date;
    private int[] dates;
    /**
     * Raw text of the last picked start and end, in yyyy-MM-dd or yyyy-MM-dd HH:mm form depending
     * on the mode.
     */
    private String startTime, endTime;
    /**
     * Modes for shwoPickerView; each caller picks the all-day or timed variant from isAllDay.
     */
    final int DATE_START_ALLDAY = 1;
    final int DATE_END_ALLDAY = 2;
    final int DATE_START = 3;
    final int DATE_END = 4;
    final int REMIND_ALLDAY = 5;
    final int REMIND = 6;
    private ScheduleCreatePresenter createPresenter;
    private Intent intent;

    @Override
    protected void initPresenter() {
        // getPresenter returns this instance, so it has to exist before getPresenter is used.
        createPresenter = new ScheduleCreatePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter;
    }

    @Override
    protected void initView() {
        // On API 23 and above, the light status bar flag gives dark status icons and the
        // layout-fullscreen flag lets content draw under the status bar.
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Binding must come before the listener setup below, which uses the bound fields.
        ButterKnife.bind(this);
        etScheduleTitle.addTextChangedListener(this);
        // Defaults are repeat never and no reminder; initBean overwrites them when editing.
        tvRepeat.setText("永不");
        tvRemind.setText("不提醒");
        // Both fields use onTouch so that their own scrolling wins over a scrolling parent.
        etNote.setOnTouchListener(this);
        etScheduleTitle.setOnTouchListener(this);
        isFirstIn = true;
    }

    boolean isFirstIn;

    @Override
    protected void initData() {
        // initBean runs first because it decides isEdit, which picks the title and button text,
        // and it fills putBean, which judgeCanSubmit reads.
        initBean();
        tvTitle.setText(isEdit ? "编辑日程" : "新建日程");
        btnSubmit.setText(isEdit ? "重新提交" : "提交");
        judgeSubmit = new LinkedList<>();
        judgeCanSubmit();
        // imm has to be ready before any picker opens, since shwoPickerView calls dismissIm.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Mirrors the all-day switch and selects date-only or date-time handling everywhere in this
     * class.
     */
    boolean isAllDay;
    private boolean isEdit = false;
    /**
     * The one model sent on submit; its start and end are yyyy-MM-dd when all-day and yyyy-MM-dd
     * HH:mm otherwise.
     */
    private ScheduleCreatePutBean putBean;
    /**
     * Last accepted times, cached so the all-day switch can restore them: the Time-named fields
     * are date-time and the others date-only; names ending in With hold the display form with 年, 月
     * and 日, the rest hold the raw form put into putBean.
     */
    private String startTimeStrFrist, endTimeStrFrist;
    private String startTimeStrFristWith, endTimeStrFristWith;
    private String startStrFrist, endStrFrist;
    private String startStrFristWith, endStrFristWith;
    private String time;

    /**
     * A non-null 'detail' extra means edit mode, and its bean is shown and reused as putBean;
     * otherwise a fresh bean is built from the 'date' extra and the current time. Both paths need
     * a 'date' extra made of three dash-separated numbers, because dates is parsed from it at the
     * end.
     */
    private void initBean() {
        intent = getIntent();
        date = intent.getStringExtra("date");
        if (intent.getSerializableExtra("detail") != null) {
            isEdit = true;
            String endTimeStr, endStr, startTimeStr, startStr;
            String remindStr;
            putBean = (ScheduleCreatePutBean) intent.getSerializableExtra("detail");
            etScheduleTitle.setText(putBean.getTitle());
            etNote.setText(TextUtils.isEmpty(putBean.getRemark()) ? "" : putBean.getRemark());
            // For all-day entries, the alert text rather than the minute count tells whether a
            // reminder is set.
            if (putBean.isIsAllDay()) {
                //设置默认文案
                remindStr = putBean.getAlert().getText();
                if (TextUtils.isEmpty(remindStr)) {
                    remindStr = "不提醒";
                    tvRemind.setEnabled(true);
                    setRemindArrow(false);
                } else {
                    swRemind.setChecked(true);
                }
                //设置时间默认文案
                String[] s = putBean.getStartTime().split("-");
                String[] s2 = putBean.getEndTime().split("-");
                startTimeStr = s[0] + "年" + s[1] + "月" + s[2] + "日";
                endTimeStr = s2[0] + "年" + s2[1] + "月" + s2[2] + "日";
                endStrFristWith = endTimeStr;
                endStrFrist = putBean.getEndTime();
                startStrFristWith = startTimeStr;
                startStrFrist = putBean.getStartTime();
                startStr = startTimeStr;
                endStr = endTimeStr;

            } else {
                // For timed entries, the alert minute count decides the reminder label, and "0"
                // means no reminder.
                String alert = putBean.getAlert().getMinute();
                if (alert.equals("0")) {
                    remindStr = "不提醒";
                    tvRemind.setEnabled(true);
                    setRemindArrow(false);
                } else {
                    swRemind.setChecked(true);
                    // Integer division turns minutes into hours: 2880 gives 48 and the two-day
                    // label, and 120 gives 2. Anything under 60, such as 30, gives 0 and falls to
                    // the default label with the raw minute count. Any value from 60 to 119 gives
                    // 1.
                    int i = Integer.parseInt(alert) / 60;
                    switch (i) {
                        case 48:
                            remindStr = "提前2天";
                            break;
                        case 24:
                            remindStr = "提前1天";
                            break;
                        case 2:
                            remindStr = "提前2小时";
                            break;
                        case 1:
                            remindStr = "提前1小时";
                            break;
                        default:
                            remindStr = "提前" + alert + "分钟提醒";
                    }
                }

                //设置时间默认文案
                String s3 = putBean.getStartTime();
                // yyyy-MM-dd HH:mm is rebuilt as yyyy-MM-dd日 HH:mm and then split on the dashes.
                // The third part keeps both 日 and the time, so the result reads yyyy年MM月dd日 HH:mm.
                String[] split = s3.split(" ");
                String startDate = split[0];
                String startHour = split[1];
                String startDateTime = startDate + "日" + " " + startHour;
                String resultStart = startDateTime;
                String s1 = resultStart.split("-")[0] + "年" + resultStart.split("-")[1] + "月"
                        + resultStart.split("-")[2];


                // Same conversion for the end value.
                String s4 = putBean.getEndTime();
                String[] split2 = s4.split(" ");
                String endDate = split2[0];
                String endHour = split2[1];
                String endDateTime = endDate + "日" + " " + endHour;
                String resultEnd = endDateTime;
                String s2 = resultEnd.split("-")[0] + "年" + resultEnd.split("-")[1] + "月"
                        + resultEnd.split("-")[2];

                // Seeds the timed caches from the edited entry so that toggling the all-day switch
                // can come back to these values.
                startTimeStrFrist = putBean.getStartTime();
                startTimeStrFristWith = s1;
                startStr = s1;
                endTimeStrFrist = putBean.getEndTime();
                endTimeStrFristWith = s2;
                endStr = s2;
            }
            tvRemind.setText(remindStr);
            tvStart.setText(startStr);
            tvEnd.setText(endStr);
            swAllday.setChecked(putBean.isIsAllDay());
            isAllDay = putBean.isIsAllDay();

            //设置默认重复文案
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
            String s = map.get(putBean.getRepetitive().getText());
            String s1 = String.valueOf(putBean.getRepetitive().getTimes());
            // A count of 0 shows as never repeating; any other count is appended, e.g. 3 becomes
            // ,重复3次.
            String times = s1.equals("0") ? ",永不重复" : ",重复" + s1 + "次";
            tvRepeat.setText(s + times);
        } else {
            // Create path: a blank bean with no reminder and no repetition.
            putBean = new ScheduleCreatePutBean();
            putBean.setTitle("");
            putBean.setIsAllDay(false);
            putBean.setRemark("");

            ScheduleCreatePutBean.AlertBean alertBean = new ScheduleCreatePutBean.AlertBean();
            alertBean.setText("00:00");
            alertBean.setMinute("0");    //默认不提醒
            putBean.setAlert(alertBean);

            ScheduleCreatePutBean.RepetitiveBean repetitiveBean = new ScheduleCreatePutBean.RepetitiveBean();
            repetitiveBean.setTimes(0);
            repetitiveBean.setText("永不");
            putBean.setRepetitive(repetitiveBean);

            //设置默认时间文案，结束时间默认为一小时后
            Date noew = new Date();
            // %tH and %tM give a zero-padded hour and minute, so time is always HH:mm.
            String hourStr = String.format("%tH", noew);
            String minuteStr = String.format("%tM", noew);
            time = hourStr + ":" + minuteStr;
            int hour = Integer.parseInt(hourStr);
            String defaultEndTime;
            if (hour < 23) {
                defaultEndTime = (hour + 1 < 10 ? "0" + (hour + 1) : String.valueOf(hour + 1)) + ":" + minuteStr;
            } else {
                defaultEndTime = "23:59";
            }
            // The round trip through Date normalises date to yyyy-MM-dd and also yields the
            // display form; if parsing fails, the display strings are left empty.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date parse = format.parse(date);
                format.applyPattern("yyyy年MM月dd日");
                startStrFristWith = format.format(parse);
                endStrFristWith = format.format(parse);
                format.applyPattern("yyyy-MM-dd");
                date = format.format(parse);

            } catch (ParseException e) {
                e.printStackTrace();
                startStrFristWith = "";
                endStrFristWith = "";
            }
            // The start uses the current time and the end uses the default end; both raw forms are
            // written into putBean below.
            startTimeStrFristWith = startStrFristWith + " " + time;
            startTimeStrFrist = date + " " + time;
            tvStart.setText(startTimeStrFristWith);
            startStrFrist = date;
            endTimeStrFristWith = endStrFristWith + " " + defaultEndTime;
            endTimeStrFrist = date + " " + defaultEndTime;
            tvEnd.setText(endTimeStrFristWith);
            endStrFrist = date;

            putBean.setStartTime(startTimeStrFrist);
            putBean.setEndTime(endTimeStrFrist);
            tvRemind.setEnabled(true);
            setRemindArrow(false);
            swRemind.setChecked(false);
            tvRemind.setText("不提醒");
        }
        // dates holds year, month and day as ints and is passed to every date picker popup.
        dates = new int[]{Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1]), Integer
                .parseInt(date.split("-")[2])};
    }


    LinkedList<Boolean> judgeSubmit;

    /**
     * Enables submit only when title, start and end in putBean are all non-empty, and swaps the
     * button background to match. It is called after each change to one of those three, and each
     * call also logs putBean as JSON.
     */
    private void judgeCanSubmit() {
        Logger.d(new Gson().toJson(putBean));
        if (putBean.getTitle().equals("") || putBean.getStartTime().equals("") || putBean.getEndTime().equals("")) {
            //不能提交
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.shape_btn_submit_enable_schedulecreate);
        } else {
            //可以提交
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundResource(R.drawable.shape_btn_submit_schedulecreate);
        }
    }

    /**
     * Puts a gray right arrow at the end of tvRemind; the bounds are set from the drawable's
     * minimum size because setCompoundDrawables draws with the bounds as given.
     */
    private void setRemindArrow(boolean visible) {
        Drawable drawable = getResources().getDrawable(R.mipmap.app_icon_arrow_right_gray);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRemind.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * One handler for every clickable view; each listed id is routed here and the switch picks the
     * action by id.
     */
    @OnClick({R.id.iv_back_schedulecreate, R.id.sw_allday_schedulecreate, R.id.tv_start_schedulecreate, R
            .id.tv_end_schedulecreate, R.id.tv_repeat_schedulecreate, R.id.tv_remind_schedulecreate, R.id
            .btn_submit_schedulecreate, R.id.sw_remind_schedulecreate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_schedulecreate:
                // Leaving edit mode asks for confirmation first; leaving create mode closes at
                // once.
                if (isEdit) {
                    showFinishDialog();
                } else {
                    finish();
                }
                break;
            case R.id.sw_allday_schedulecreate:
                // The switch has already toggled when the click arrives, so its checked state is
                // the new mode; clearBaseTime then restores the times for that mode and resets
                // repeat and reminder.
                isAllDay = swAllday.isChecked();
                putBean.setIsAllDay(isAllDay);
                clearBaseTime();
                break;
            case R.id.tv_start_schedulecreate:
                shwoPickerView(isAllDay ? DATE_START_ALLDAY : DATE_START);
                break;
            case R.id.tv_end_schedulecreate:
                shwoPickerView(isAllDay ? DATE_END_ALLDAY : DATE_END);
                break;
            case R.id.tv_repeat_schedulecreate:
                // The repeat screen needs both times, since getRepeatTimeStrs parses them from
                // these text views.
                if (tvStart.getText().toString().equals("") && !tvEnd.getText().toString().equals("")) {
                    showTimeNullException("请选择开始时间");
                } else if (!tvStart.getText().toString().equals("") && tvEnd.getText().toString().equals("")) {
                    showTimeNullException("请选择结束时间");
                } else if (tvStart.getText().toString().equals("") && tvEnd.getText().toString().equals("")) {
                    showTimeNullException("请选择开始与结束时间");
                } else {
                    // The repeat screen gets the current count and cycle plus the cycles allowed
                    // for the chosen span; its answer comes back to onActivityResult as the cycle
                    // and times extras.
                    Intent intent = new Intent(this, ScheduleRepeatActivity.class);
                    intent.putExtra("num", putBean.getRepetitive().getTimes() + "");
                    intent.putExtra("cycle", putBean.getRepetitive().getText());
                    intent.putExtra("times", getRepeatTimeStrs());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_remind_schedulecreate:
                shwoPickerView(isAllDay ? REMIND_ALLDAY : REMIND);
                break;
            case R.id.btn_submit_schedulecreate:
                // The remark is read from the note field only here, while afterTextChanged keeps
                // the title in putBean up to date as it is typed.
                putBean.setRemark(etNote.getText().toString());
                // Loading stays visible until one of the create or update callbacks dismisses it.
                showLoading();
                if (isEdit) {
                    makeUpdateBean();
                } else
                    createPresenter.scheduleCreate(putBean);
                break;
            case R.id.sw_remind_schedulecreate:
                // Turning the switch off also clears the alert in putBean.
                if (!swRemind.isChecked()) {
                    ScheduleCreatePutBean.AlertBean alertBean = new ScheduleCreatePutBean.AlertBean();
                    alertBean.setText(isAllDay ? "" : "00:00");
                    alertBean.setMinute("0");
                    putBean.setAlert(alertBean);
                    tvRemind.setText("不提醒");
                    tvRemind.setEnabled(true);
                    setRemindArrow(false);
                } else {
                    // Turning the switch on clears the label until a reminder is picked; putBean
                    // keeps its previous alert until then.
                    tvRemind.setText("");
                    tvRemind.setEnabled(true);
                    setRemindArrow(true);
                }
                break;
        }
    }

    /**
     * 根据开始时间与结束时间的间隔获取可选的重复周期
     */
    private String[] getRepeatTimeStrs() {
        // Both texts begin with yyyy年MM月dd日, so year sits at 0-4, month at 5-7 and day at 8-10,
        // with or without a trailing time.
        String startDateTime = tvStart.getText().toString();
        String endDateTime = tvEnd.getText().toString();
        int startYear = Integer.parseInt(startDateTime.substring(0, 4));
        int startMonth = Integer.parseInt(startDateTime.substring(5, 7));
        int startDay = Integer.parseInt(startDateTime.substring(8, 10));
        int endYear = Integer.parseInt(endDateTime.substring(0, 4));
        int endMonth = Integer.parseInt(endDateTime.substring(5, 7));
        int endDay = Integer.parseInt(endDateTime.substring(8, 10));
        // Calendar's DAY_OF_WEEK runs from Sunday 1 to Saturday 7; subtracting 1 and then mapping
        // Sunday's 0 to 7 gives Monday 1 through Sunday 7.
        Calendar calendar = Calendar.getInstance();
        calendar.set(startYear, startMonth - 1, startDay);
        int stardToweek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.set(endYear, endMonth - 1, endDay);
        int endToweek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (stardToweek == 0) {
            stardToweek = 7;
        }
        if (endToweek == 0) {
            endToweek = 7;
        }
        String[] strings;
        // Options shrink as the span grows, tested from the largest unit down. A different year
        // allows only never, a different month adds yearly, and more than six days apart adds
        // monthly. The same day gets the full list, with an empty entry at index 5. A span of one
        // to six days keeps weekly only if it does not cross a Sunday.
        if ((endYear - startYear) > 0) {
            strings = new String[]{"永不"};
        } else if ((endMonth - startMonth) > 0) {
            strings = new String[]{"永不", "每年"};
        } else if ((endDay - startDay) > 6) {
            strings = new String[]{"永不", "每月", "每年"};
        } else if ((endDay - startDay) == 0) {
            strings = new String[]{"永不", "每天", "每周", "每月", "每年", "", "工作日(周一至周五)", "每周初", "每周末", "每月初",
                    "每月末", "每季度初", "每季度末", "每年初", "每年末"};
        } else {
            // An end weekday number below the start's means the span passes Sunday, e.g. Friday 5
            // to Monday 1, and in that case weekly repetition is not offered.
            if (endToweek < stardToweek) {
                strings = new String[]{"永不", "每月", "每年"};
            } else {
                strings = new String[]{"永不", "每周", "每月", "每年"};
            }
        }
        return strings;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // && binds tighter than ||, so each field is tested against its own scroll check. While
        // the touched field can scroll, the parent is told not to intercept, so the drag scrolls
        // the text; ACTION_UP hands control back. Returning false lets the EditText still handle
        // the event.
        if (v.getId() == R.id.et_note_schedulecreate && canVerticalScroll(etNote) || v.getId() ==
                R.id.et_schedule_title_schedulecreate && canVerticalScroll(etScheduleTitle)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * scrollRange is how far the text can scroll. The result is true when the field is scrolled
     * down at all or has not reached the bottom: layout height 300 and visible height 200 give a
     * range of 100, and scrollY 0 gives true. Text shorter than the field gives a negative range
     * and false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //文本布局的高度 - 控件可显示内容的高度
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText
                .getCompoundPaddingTop() - editText
                .getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * 显示放弃编辑对话框
     */
    private void showFinishDialog() {
        // Used only in edit mode; the screen closes only through the positive click.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent("确定要放弃此次编辑日程吗?");
        dialog.setTitle("退出编辑");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 提交更新Bean
     */
    private void makeUpdateBean() {
        // Copies putBean into the update shape, keyed by the id of the entry being edited. Only
        // edit mode calls this, and there putBean came from the intent. The repetition and alert
        // objects are passed along as they are.
        ScheduleUpdateBean bean = new ScheduleUpdateBean();
        bean.setSchedulePlanId(putBean.getId());
        ScheduleUpdateBean.SchedulePlanInfoBean schedulePlanInfoBean = new ScheduleUpdateBean.SchedulePlanInfoBean();
        schedulePlanInfoBean.setTitle(putBean.getTitle());
        schedulePlanInfoBean.setRemark(putBean.getRemark());
        schedulePlanInfoBean.setIsAllDay(putBean.isIsAllDay());
        schedulePlanInfoBean.setStartTime(putBean.getStartTime());
        schedulePlanInfoBean.setEndTime(putBean.getEndTime());
        schedulePlanInfoBean.setRepetitive(putBean.getRepetitive());
        schedulePlanInfoBean.setAlert(putBean.getAlert());
        bean.setSchedulePlanInfo(schedulePlanInfoBean);
        Logger.d(new Gson().toJson(bean));
        createPresenter.scheduleUpdate(bean);
    }

    /**
     * 重置开始日期、结束日期、重复事件与提醒
     */
    private void clearBaseTime() {
        // Labels read 日期 in all-day mode and 时间 otherwise.
        if (isAllDay) {
            tvEndtitleSchedulecreate.setText("结束日期");
            tvTitlestartSchedulecreate.setText("开始日期");
        } else {
            tvEndtitleSchedulecreate.setText("结束时间");
            tvTitlestartSchedulecreate.setText("开始时间");
        }
        // Restores the cached values for the new mode, so switching back and forth keeps each
        // mode's last picks. A mode never picked in gives empty strings, which makes
        // judgeCanSubmit disable submit.
        if (swAllday.isChecked()) {
            tvStart.setText(TextUtils.isEmpty(startStrFristWith) ? "" : startStrFristWith);
            tvEnd.setText(TextUtils.isEmpty(endStrFristWith) ? "" : endStrFristWith);
            putBean.setStartTime(TextUtils.isEmpty(startStrFrist) ? "" : startStrFrist);
            putBean.setEndTime(TextUtils.isEmpty(endStrFrist) ? "" : endStrFrist);
        } else {
            tvStart.setText(TextUtils.isEmpty(startTimeStrFristWith) ? "" : startTimeStrFristWith);
            tvEnd.setText(TextUtils.isEmpty(endTimeStrFristWith) ? "" : endTimeStrFristWith);
            putBean.setStartTime(TextUtils.isEmpty(startTimeStrFrist) ? "" : startTimeStrFrist);
            putBean.setEndTime(TextUtils.isEmpty(endTimeStrFrist) ? "" : endTimeStrFrist);
        }
        // A change of mode resets repetition and reminder to none, with an empty alert text in
        // both modes.
        tvRemind.setText("");
        tvRepeat.setText("永不");
        ScheduleCreatePutBean.RepetitiveBean repetitiveBean = new ScheduleCreatePutBean.RepetitiveBean();
        repetitiveBean.setTimes(0);
        repetitiveBean.setText("永不");
        putBean.setRepetitive(repetitiveBean);
        ScheduleCreatePutBean.AlertBean alertBean = new ScheduleCreatePutBean.AlertBean();
        alertBean.setText("");
        alertBean.setMinute("0");
        putBean.setAlert(alertBean);
        tvRemind.setText("不提醒");
        swRemind.setChecked(false);
        tvRemind.setEnabled(true);
        setRemindArrow(false);
        // Submit is checked again because start or end may now be empty.
        judgeCanSubmit();
        isFirstIn = false;
    }

    /**
     * 显示选择日期/时间弹窗
     *
     * @param type 类型
     */
    public void shwoPickerView(int type) {
        // Hides the keyboard from both text fields, then builds a fresh popup for the mode. In the
        // date cases the pick is written into putBean first, because judgeTime reads both ends
        // from there. If the order check fails, the old value is put back and an error is shown;
        // otherwise the display text and the caches for that mode are updated. Repetition is
        // cleared after any pick, accepted or not.
        dismissIm();
        switch (type) {
            case DATE_START_ALLDAY:
                dpopup = new FormPickDatePopup(this, "", dates, new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        // All-day values are stored as yyyy-MM-dd and shown as yyyy年MM月dd日.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        startTime = format.format(date);
                        String tempStartTime = putBean.getStartTime();
                        putBean.setStartTime(startTime);
                        if (judgeTime(true)) {
                            format.applyPattern("yyyy年MM月dd日");
                            tvStart.setText(format.format(date));
                            startStrFristWith = format.format(date);
                            startStrFrist = startTime;
                            judgeCanSubmit();
                        } else {
                            putBean.setStartTime(tempStartTime);
                            showTimeException(true);
                        }
                        clearRepeatMsg();
                    }
                });
                dpopup.showPopupWindow();
                break;
            case DATE_END_ALLDAY:
                dpopup = new FormPickDatePopup(this, "", dates, new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        endTime = format.format(date);
                        String tempEndTime = putBean.getEndTime();
                        putBean.setEndTime(endTime);
                        if (judgeTime(false)) {
                            format.applyPattern("yyyy年MM月dd日");
                            tvEnd.setText(format.format(date));
                            endStrFristWith = format.format(date);
                            endStrFrist = endTime;
                            judgeCanSubmit();
                        } else {
                            putBean.setEndTime(tempEndTime);
                            showTimeException(false);
                        }
                        clearRepeatMsg();
                    }
                });
                dpopup.showPopupWindow();
                break;
            case DATE_START:
                dTpopup = new FormPickDateCurTimePopup(this, dates, new FormPickDateCurTimePopup.OnPickListener() {
                    @Override
                    public void onCommit(String year, String month, String day, String hour, String minute) {
                        // Timed values are stored as yyyy-MM-dd HH:mm built from the picker's
                        // strings, the form judgeTime strips to digits.
                        startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        String tempStartTime = putBean.getStartTime();
                        putBean.setStartTime(startTime);
                        if (judgeTime(true)) {
                            tvStart.setText(year + "年" + month + "月" + day + "日" + " " + hour + ":" + minute);
                            startTimeStrFrist = startTime;
                            startTimeStrFristWith = tvStart.getText().toString();
                            judgeCanSubmit();
                        } else {
                            putBean.setStartTime(tempStartTime);
                            showTimeException(true);
                        }
                        clearRepeatMsg();
                    }
                });
                dTpopup.showPopupWindow();
                break;
            case DATE_END:
                dTpopup = new FormPickDateCurTimePopup(this, dates, new FormPickDateCurTimePopup.OnPickListener() {
                    @Override
                    public void onCommit(String year, String month, String day, String hour, String minute) {
                        endTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        String tempEndTime = putBean.getEndTime();
                        putBean.setEndTime(endTime);
                        if (judgeTime(false)) {
                            tvEnd.setText(year + "年" + month + "月" + day + "日" + " " + hour + ":" + minute);
                            endTimeStrFrist = endTime;
                            endTimeStrFristWith = tvEnd.getText().toString();
                            judgeCanSubmit();
                        } else {
                            putBean.setEndTime(tempEndTime);
                            showTimeException(false);
                        }
                        clearRepeatMsg();
                    }
                });
                dTpopup.showPopupWindow();
                break;
            case REMIND_ALLDAY:
                // All-day reminder: a time of day zero-padded to HH:mm, e.g. hour 8 and minute 5
                // give 08:05; the minute count stays 0.
                FieldFormPickTimePopup fieldFormPickTimePopup = new FieldFormPickTimePopup(this,
                        "选择提醒时间", new FieldFormPickTimePopup.OnPickListener() {
                    @Override
                    public void onCommit(int hour, int minute) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(hour < 10 ? "0" + hour : hour + "").append(":");
                        stringBuilder.append(minute < 10 ? "0" + minute : minute + "");
                        tvRemind.setText(stringBuilder.toString());
                        alertText = stringBuilder.toString();
                        ScheduleCreatePutBean.AlertBean alertBean = new ScheduleCreatePutBean.AlertBean();
                        alertBean.setMinute("0");
                        alertBean.setText(alertText);
                        putBean.setAlert(alertBean);
                    }
                });
                fieldFormPickTimePopup.showPopupWindow();

                break;
            case REMIND:
                // Timed reminder: MyPopu supplies the label and the lead time in minutes, and the
                // alert text stays 00:00.
                MyPopu form = new MyPopu(this, "选择提醒时间", new MyPopu.OnPickListener() {
                    @Override
                    public void onCommit(String text, String minute) {
                        tvRemind.setText(text);
                        alertMinute = minute;
                        ScheduleCreatePutBean.AlertBean alertBean = new ScheduleCreatePutBean.AlertBean();
                        alertBean.setMinute(alertMinute);
                        alertBean.setText("00:00");
                        putBean.setAlert(alertBean);
                    }
                });
                form.showPopupWindow();

                break;
        }
    }


    /**
     * 清空重复提醒
     */
    private void clearRepeatMsg() {
        // The allowed repeat cycles depend on the span between start and end (see
        // getRepeatTimeStrs), so repetition goes back to never after a time pick.
        tvRepeat.setText("永不");
        ScheduleCreatePutBean.RepetitiveBean repetitiveBean = new ScheduleCreatePutBean.RepetitiveBean();
        repetitiveBean.setTimes(0);
        repetitiveBean.setText("永不");
        putBean.setRepetitive(repetitiveBean);
    }

    /**
     * 时间选择错误时弹出的对话框
     */
    private void showTimeException(boolean isStartChoose) {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setTitle("请重新选择");
        // The message names whichever end was just picked.
        String content = isStartChoose ? "开始时间不能晚于结束时间" : "结束时间不能早于开始时间";
        alertDialog.setContent(content);
        alertDialog.show();
    }

    /**
     * 时间选择输入为空时的对话框
     *
     * @param message 弹窗信息
     */
    private void showTimeNullException(String message) {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setTitle("请重新选择");
        alertDialog.setContent(message);
        alertDialog.show();
    }

    /**
     * 判断开始与结束时间
     */
    private boolean judgeTime(boolean isStart) {
        // Returns true while the other end is still empty, so the first pick of a pair is accepted
        // unchecked. Otherwise both putBean values become digit strings by dropping the separators
        // and are compared as numbers. This ordering holds because every field has a fixed width.
        String startTimeStr = putBean.getStartTime();
        String endTimeStr = putBean.getEndTime();
        String newStartTimeStr;
        String newEndTimeStr;
        long newStartTimeLong;
        long newEndTimeLong;
        boolean time;
        if (isStart && endTimeStr.equals("")) return true;
        if (!isStart && startTimeStr.equals("")) return true;
        if (isAllDay) {
            newEndTimeStr = endTimeStr.split("-")[0] + endTimeStr.split("-")[1] + endTimeStr.split("-")[2];
            newStartTimeStr = startTimeStr.split("-")[0] + startTimeStr.split("-")[1] + startTimeStr.split("-")[2];
            newStartTimeLong = Long.parseLong(newStartTimeStr);
            newEndTimeLong = Long.parseLong(newEndTimeStr);
        } else {
            // Timed values lose the colon, then the space, then the dashes, so yyyy-MM-dd HH:mm
            // becomes the twelve digits yyyyMMddHHmm.
            String s1 = endTimeStr.split(":")[0] + endTimeStr.split(":")[1];
            String s2 = s1.split(" ")[0] + s1.split(" ")[1];
            String s3 = s2.split("-")[0] + s2.split("-")[1] + s2.split("-")[2];
            newEndTimeStr = s3;
            String s4 = startTimeStr.split(":")[0] + startTimeStr.split(":")[1];
            String s5 = s4.split(" ")[0] + s4.split(" ")[1];
            String s6 = s5.split("-")[0] + s5.split("-")[1] + s5.split("-")[2];
            newStartTimeStr = s6;
            newStartTimeLong = Long.parseLong(newStartTimeStr);
            newEndTimeLong = Long.parseLong(newEndTimeStr);
        }
        // All-day entries may start and end on the same day; timed entries need the end strictly
        // later, so equal times are rejected.
        if (isAllDay) {
            time = newStartTimeLong <= newEndTimeLong;
        } else {
            time = newStartTimeLong < newEndTimeLong;
        }
        return time;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps putBean's title in step with each edit so that judgeCanSubmit sees the change at
        // once.
        if (TextUtils.isEmpty(s.toString())) {
            putBean.setTitle("");
        } else {
            putBean.setTitle(s.toString());
        }
        judgeCanSubmit();
    }

    @Override
    public void onCreateSucess(ScheduleCreateGetBean scheduleCreateGetBean) {
        // Order: stop loading, report, copy to the system calendar, ask the list to refresh, then
        // open the first returned entry's detail and close this screen.
        dismissLoading();
        showToast("提交成功");
        addSystemSchedule(scheduleCreateGetBean);

        // 通知日程列表刷新数据
        EventBus.getDefault().post(new RefreshScheduleListEvent());

        Intent intent = new Intent(this, ScheduleDetailActivity.class);
        // get(0) needs the response to carry at least one entry.
        intent.putExtra("scheduleId", scheduleCreateGetBean.getData().get(0).getId());
        startActivity(intent);

        finish();
    }

    /**
     * 新建系统日程
     *
     * @param scheduleCreateGetBean
     */
    private void addSystemSchedule(ScheduleCreateGetBean scheduleCreateGetBean) {
        //插入系统日程
        try {
            // Each returned entry becomes a calendar event, with its reminder lead time in
            // minutes. Any exception, such as a parse failure, is logged and ends the loop, so
            // later entries are not added.
            if (scheduleCreateGetBean != null && scheduleCreateGetBean.getData() != null) {
                for (ScheduleCreatePutBean put : scheduleCreateGetBean.getData()) {
                    String title = put.getTitle();
                    String description = put.getRemark();
                    String startTime = put.getStartTime();
                    String endTime = put.getEndTime();
                    String minute = put.getAlert().getMinute();
                    // Date-only values, ten characters or fewer, are widened to cover the whole
                    // day, from 00:00 to 23:59.
                    if (startTime.length() <= 10) {
                        startTime += " 00:00";
                    }
                    if (endTime.length() <= 10) {
                        endTime += " 23:59";
                    }
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    CalendarReminderUtils.addCalendarEvent(this, title, description, format.parse
                            (startTime).getTime(), format.parse(endTime).getTime(), Integer.parseInt(minute));
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onCreateFailed() {
        // The screen stays open after a failed create, so the same input can be submitted again.
        dismissLoading();
        showToast("提交失败");
    }

    @Override
    public void onUpdateSuccess() {
        dismissLoading();
        showToast("更新成功");
        // The list is told to refresh before the screen closes.
        EventBus.getDefault().post(new RefreshScheduleListEvent());

        finish();
    }

    @Override
    public void onUpdateFailed() {
        dismissLoading();
        showToast("更新失败");
        // Unlike a failed create, a failed update also closes the screen.
        finish();
    }

    private InputMethodManager imm;

    /**
     * 消失软键盘
     */
    private void dismissIm() {
        // Both fields are covered because either one may hold focus.
        imm.hideSoftInputFromWindow(etNote.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        imm.hideSoftInputFromWindow(etScheduleTitle.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Last picked reminder values, copied into putBean's alert at the moment they are picked.
     */
    private String alertMinute;
    private String alertText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes anything; a cancelled repeat screen leaves the current
        // repetition as it was.
        if (resultCode == RESULT_OK) {
            if (data.getStringExtra("times").equals(null)) {
                return;
            }
            String cycle = data.getStringExtra("cycle");
            // The stored cycle drops any parenthesised suffix, so 工作日(周一至周五) is saved as 工作日, the
            // key initBean maps back to the full label; the label on screen keeps the full text.
            if (cycle.contains("(")) {
                cycle = cycle.split("\\(")[0];
            }
            ScheduleCreatePutBean.RepetitiveBean repetitiveBean = new ScheduleCreatePutBean.RepetitiveBean();
            repetitiveBean.setText(cycle);
            // times has to be a numeric string; 0 means never repeating.
            repetitiveBean.setTimes(Integer.parseInt(data.getStringExtra("times")));
            putBean.setRepetitive(repetitiveBean);

            tvRepeat.setText(data.getStringExtra("cycle"));

            // Replaces the label set just above with the count appended, e.g. times 3 shows ,重复3次.
            if (data.getStringExtra("times").equals("0")) {
                tvRepeat.setText(data.getStringExtra("cycle") + ",永不重复");
            } else {
                tvRepeat.setText(data.getStringExtra("cycle") + ",重复" + data.getStringExtra("times") + "次");
            }
        }
    }

    /**
     * Bottom popup with a non-cyclic wheel of reminder lead times. remindList and remindMins are
     * parallel, so the wheel position indexes both: position 2 gives 提前2小时 and 120. The listener
     * gets a pick on every wheel selection and again on commit.
     */
    static class MyPopu extends BasePopupWindow {
        private ImageView ivClose;
        private Button btnCommit;
        private WheelPicker remindPicker;
        private ArrayList<String> remindList;
        private int[] remindMins;
        private OnPickListener onPickListener;
        private String title;
        private TextView tvTitle;

        public MyPopu(Context context, String title, OnPickListener listener) {
            super(context);
            onPickListener = listener;
            // title is stored before init, which writes it into the title view.
            this.title = title;
            setPopupGravity(Gravity.BOTTOM);
            init();
        }

        private void init() {
            remindPicker = (WheelPicker) findViewById(R.id.wp_remind_picker_province);
            tvTitle = (TextView) findViewById(R.id.tv_remind_picker__title);
            ivClose = (ImageView) findViewById(R.id.iv_remind_picker_close);
            btnCommit = (Button) findViewById(R.id.btn_remind_picker_commit);
            // Close only dismisses; any pick already made by scrolling has already reached the
            // listener.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commit sends the pair at the current wheel position, then closes.
                    onPickListener.onCommit(remindList.get(remindPicker.getCurrentItemPosition()), remindMins[remindPicker
                            .getCurrentItemPosition()] + "");
                    dismiss();
                }
            });
            // 提醒文案与对应的提前分钟数
            remindList = new ArrayList<>();
            remindList.add("提前2天");
            remindList.add("提前1天");
            remindList.add("提前2小时");
            remindList.add("提前1小时");
            remindList.add("提前30分钟");
            remindList.add("提前20分钟");
            remindList.add("提前15分钟");
            remindList.add("提前5分钟");
            remindList.add("不提醒");
            // Lead times in minutes, in the same order as remindList: 2880, 1440, 120, 60, 30, 20,
            // 15, 5 and 0 for no reminder.
            remindMins = new int[]{60 * 48, 60 * 24, 60 * 2, 60 * 1, 30, 20, 15, 5, 0};

            tvTitle.setText(title);
            remindPicker.setData(remindList);
            remindPicker.setCyclic(false);
            // Each selection is reported at once, so the screen updates while scrolling without
            // waiting for commit.
            remindPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    onPickListener.onCommit(remindList.get(position), remindMins[position] + "");
                }
            });
        }


        @Override
        public View onCreateContentView() {
            // init looks up its ids in this layout.
            return createPopupById(R.layout.popup_remind_picker);
        }

        @Override
        protected Animation onCreateShowAnimation() {
            // Slide animation lasting 250 milliseconds; the dismiss animation runs the same path
            // in reverse.
            return getTranslateVerticalAnimation(1, 0, 250);
        }

        @Override
        protected Animation onCreateDismissAnimation() {
            return getTranslateVerticalAnimation(0, 1, 250);
        }

        public interface OnPickListener {
            /**
             * 确认选择
             *
             * @param timeStr    选择的提醒文案
             * @param minuteStr  提前提醒的分钟数
             */
            void onCommit(String timeStr, String minuteStr);
        }
    }

}
