/*
 * Lets the user pick how a schedule repeats and how many times, then returns the choice to the
 * caller. initData builds one checkable entry per label in the "times" string array extra and
 * preselects from the "num" and "cycle" extras. It then hands the list to ScheduleRepeatRvAdapter,
 * which owns the selection and calls setRepeatTimes when a row is picked. The count row is hidden
 * whenever the first entry is selected. On finish, the adapter's selected label and the typed
 * count go back as the "cycle" and "times" result extras.
 */
package com.zalnonex.oemp.schedule.repeat;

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
import java.util.List;

public class ScheduleRepeatActivity extends BaseActivity {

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

    /**
     * Shared with the adapter, which flips the check flags in place; getCycle reads them back from
     * the same objects.
     */
    private List<ScheduleRepeatInfoBean> infoBeans;
    private ScheduleRepeatRvAdapter adapter;

    private String[] times;
    private String timesStr;
    private String cycleStr;
    private Intent intent;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The bound fields must be filled before tvTitle and etTimes are used below.
        ButterKnife.bind(this);
        tvTitle.setText("重复");
        timesStr = "";
        cycleStr = "";
        //限制重复次数为3位数
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "1234" gives length 4, so the text is cut to "123" with the cursor at 3.
                // That setText calls this method again with length 3, which ends the loop.
                if ((s.toString()).length() > 3) {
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
        makeBeans();
        intent = getIntent();
        // The "times" array must hold at least one label, since the first entry is read after the
        // loop.
        times = intent.getStringArrayExtra("times");
        timesStr = intent.getStringExtra("num");
        cycleStr = intent.getStringExtra("cycle");
        for (int i = 0; i < times.length; i++) {
            ScheduleRepeatInfoBean infoBean = new ScheduleRepeatInfoBean();
            // With neither extra set, nothing is checked here; the first entry is checked after
            // the loop instead.
            if (TextUtils.isEmpty(timesStr) && TextUtils.isEmpty(cycleStr)) {
                infoBean.setCheck(false);
            } else {
                // An entry is checked if its label, without a parenthesised part, equals the passed
                // cycle (stored as "工作日" for "工作日(周一至周五)"); if none match, no entry is checked.
                if (times[i].split("\\(")[0].equals(cycleStr))
                    infoBean.setCheck(true);
                else
                    infoBean.setCheck(false);
            }
            infoBean.setTimes(times[i]);
            infoBeans.add(infoBean);
        }
        // On first open, the first entry becomes the default and the count row stays hidden.
        // Otherwise the saved count is restored, and the row is hidden only if the saved cycle
        // matched the first entry.
        if (TextUtils.isEmpty(timesStr) && TextUtils.isEmpty(cycleStr)) {
            infoBeans.get(0).setCheck(true);
            rlTimes.setVisibility(View.GONE);
        } else {
            etTimes.setText(timesStr);
            if (infoBeans.get(0).isCheck())
                rlTimes.setVisibility(View.GONE);
        }
        adapter = new ScheduleRepeatRvAdapter(this, infoBeans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        //强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etTimes.getWindowToken(), 0); //强制隐藏键盘
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_repeat;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void makeBeans() {
        infoBeans = new ArrayList<ScheduleRepeatInfoBean> ();
    }

    /**
     * Called by the adapter after a row is selected: position 0 hides the count row, and any other
     * position shows it.
     */
    public void setRepeatTimes(int position) {
        if (position == 0) {
            rlTimes.setVisibility(View.GONE);
        }
        else {
            // A count of "0", as returned for the "永不" cycle, is raised to "1" so the count row
            // never reappears showing zero.
            if (etTimes.getText().toString().equals("0")) {
                etTimes.setText("1");
            }
            rlTimes.setVisibility(View.VISIBLE);

            //强制隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etTimes.getWindowToken(), 0); //强制隐藏键盘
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
                cycleStr = adapter.getCycle();
                // Any cycle except "永不" requires a count before the result is returned.
                if (!cycleStr.equals("永不") && timesStr.equals("")) {
                    showToast("请输入重复次数");
                } else if (timesStr.length() > 3) {
                    showToast("哎呦，重复次数过多，请重新输入");
                } else {
                    // The "永不" cycle always reports a count of "0", whatever the field holds.
                    if (cycleStr.equals("永不"))
                        timesStr = "0";
                    Intent intent = new Intent();
                    intent.putExtra("times", timesStr);
                    intent.putExtra("cycle", cycleStr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
