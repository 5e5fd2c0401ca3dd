/*
 * Lets the user choose how a schedule repeats and how many times, then returns both values to the
 * caller as the activity result. initData reads the current count, the cycle and the schedule's
 * start and end times from the launching intent. It builds only the cycle options that the span
 * between start and end allows, and it marks the preselected one. RepeatRvAdapter shows that list
 * and calls setRepeatTimes on each selection to show or hide the count row. On finish, the count
 * is checked and the chosen cycle is read back from the adapter into the result.
 */
package com.zalnonex.oemp.task.repeat;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RepeatActivity extends BaseActivity {

    @BindView(R.id.iv_back_schedulerepeat)
    ImageView ivBack;
    @BindView(R.id.tv_title_repeatschedule)
    TextView tvTitle;
    @BindView(R.id.et_repeat_schedulerepeat)
    EditText etTimes;
    @BindView(R.id.rl_times_schedulerepeat)
    RelativeLayout rlTimes;
    @BindView(R.id.rv_schedulerepeat)
    RecyclerView rv;
    @BindView(R.id.btn_finish_schedulerepeat)
    Button btnFinish;

    private Intent intent;

    private String timesStr;
    private String cycleStr;

    /**
     * getRepeatTimeStrs reads year, month and day from character ranges 0-4, 5-7 and 8-10, so both
     * strings need that layout.
     */
    private String startTime;
    private String endTime;

    private RepeatRvAdapter adapter;

    private List<RepeatInfoBean> infoBeans;
    private String[] times;

    /**
     * This screen has no presenter and works on local view state.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_repeat;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initStatusBar();

        //将状态栏文字改为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ButterKnife.bind(this);

        tvTitle.setText("重复");

        timesStr = "";
        cycleStr = "";

        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //使输入的次数不超过三位
                if (s.toString().length() > 3) {
                    // Setting the text re-enters this watcher, but the new length is 3, so the
                    // branch is not taken again. For example, pasting "12345" leaves "123" with
                    // the cursor at the end.
                    etTimes.setText(s.toString().substring(0, 3));
                    etTimes.setSelection(3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {
        intent = getIntent();
        timesStr = intent.getStringExtra("num");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        cycleStr = intent.getStringExtra("cycle");

        // makeBeans must come first, because the loop below appends to infoBeans and iterates
        // times, and both are created there.
        makeBeans();

        // A bean is checked only when its label equals the incoming cycle, so an empty or unknown
        // cycle leaves no bean checked here.
        for (int i = 0; i < times.length; i++) {
            RepeatInfoBean bean = new RepeatInfoBean();
            if (TextUtils.isEmpty(timesStr) && TextUtils.isEmpty(cycleStr)) {
                bean.setCheck(false);
            } else {
                if (times[i].equals(cycleStr)) {
                    bean.setCheck(true);
                } else {
                    bean.setCheck(false);
                }
            }
            bean.setTimes(times[i]);
            infoBeans.add(bean);
        }

        // With neither count nor cycle given, the first option ("永不") is preselected and the count
        // row is hidden. Every option array starts with "永不", so index 0 exists.
        if (TextUtils.isEmpty(timesStr) && TextUtils.isEmpty(cycleStr)) {
            infoBeans.get(0).setCheck(true);
            rlTimes.setVisibility(View.GONE);
        } else {
            // Passing the count through parseInt drops leading zeros, so "007" is shown as "7".
            etTimes.setText("" + Integer.parseInt(timesStr));

            if (infoBeans.get(0).isCheck()) {
                rlTimes.setVisibility(View.GONE);
            }
        }

        adapter = new RepeatRvAdapter(this, infoBeans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etTimes.getWindowToken(), 0);
    }

    //创建重复方式集合
    private void makeBeans() {
        infoBeans = new ArrayList<>();
        times = getRepeatTimeStrs();
    }

    /**
     * Chooses which repeat options suit the span from startTime to endTime by comparing year, then
     * month, then day. Every result starts with "永不".
     */
    private String[] getRepeatTimeStrs() {
        int startYear = Integer.parseInt(startTime.substring(0, 4));
        int startMonth = Integer.parseInt(startTime.substring(5, 7));
        int startDay = Integer.parseInt(startTime.substring(8, 10));
        int endYear = Integer.parseInt(endTime.substring(0, 4));
        int endMonth = Integer.parseInt(endTime.substring(5, 7));
        int endDay = Integer.parseInt(endTime.substring(8, 10));
        String[] timesString;
        Calendar calendar = Calendar.getInstance();
        calendar.set(startYear, startMonth - 1, startDay);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 1 and mapping 0 to 7 below
        // gives Monday=1 through Sunday=7.
        int startWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.set(endYear, endMonth - 1, endDay);
        int endWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (startWeek == 0) {
            startWeek = 7;
        }

        if (endWeek == 0) {
            endWeek = 7;
        }

        if (endYear - startYear > 0) {
            timesString = new String[]{"永不"};
        } else {
            if (endMonth - startMonth > 0) {
                timesString = new String[]{"永不", "每年"};
            } else {
                // Within one month, a span of more than six days offers monthly and yearly. Equal
                // days offer the full list, whose "" entry the adapter draws as a separator. For
                // spans of 1 to 6 days, "每周" is offered only when the end weekday is not before
                // the start weekday. For example, start Friday (5) and end Monday (1) give 1 < 5,
                // so "每周" is left out.
                if (endDay - startDay > 6) {
                    timesString = new String[]{"永不", "每月", "每年"};
                } else {
                    if (endDay - startDay == 0) {
                        timesString = new String[]{"永不", "每天", "每周", "每月", "每年", "", "工作日(周一至周五)", "每周初", "每周末", "每月初", "每月末", "每季度初", "每季度末", "每年初", "每年末"};
                    } else {
                        if (endWeek < startWeek) {
                            timesString = new String[]{"永不", "每月", "每年"};
                        } else {
                            timesString = new String[]{"永不", "每周", "每月", "每年"};
                        }
                    }
                }
            }
        }

        return timesString;
    }

    /**
     * The adapter calls this after each selection with the chosen index. Index 0 is always "永不",
     * which needs no count, so the count row is hidden.
     */
    public void setRepeatTimes(int position) {
        if (position == 0) {
            rlTimes.setVisibility(View.GONE);
        } else {
            // A count of "0" becomes "1" when a repeating option is picked. The finish handler
            // itself would accept "0".
            if (etTimes.getText().toString().equals("0")) {
                etTimes.setText("1");
            }
            rlTimes.setVisibility(View.VISIBLE);
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etTimes.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.iv_back_schedulerepeat, R.id.btn_finish_schedulerepeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_schedulerepeat:
                finish();
                break;
            case R.id.btn_finish_schedulerepeat:
                timesStr = etTimes.getText().toString();
                // getCycle returns the label of the checked bean, or "" when none is checked.
                cycleStr = adapter.getCycle();
                // Every option other than "永不" requires a non-empty count.
                if (!cycleStr.equals("永不")) {
                    if (timesStr.equals("")) {
                        showToast("请输入重复次数");
                        return;
                    }
                }

                if (timesStr.length() > 3) {
                    showToast("哎呦，重复次数过多，请重新输入");
                    return;
                }

                // "永不" always returns a count of "0", whatever was typed.
                if (cycleStr.equals("永不")) {
                    timesStr = "0";
                }

                Intent intent = new Intent();
                // The result uses the keys "times" and "cycle", while the launching intent
                // supplied the count under "num".
                intent.putExtra("times", timesStr);
                intent.putExtra("cycle", cycleStr);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
