/*
 * Lets the user filter the schedule by an optional date range and a keyword, then opens
 * ScheduleScreenResultActivity with them as the extras start, end and key. initView binds the
 * views and adds an Enter-key handler to the search box, and onViewClicked handles back, the two
 * date pickers and the query button. startTime and endTime stay null until a date is committed. A
 * query goes out only when both are set or both are null. The start date must be picked before the
 * end date, which is checked against it.
 */
package com.zalnonex.oemp.schedule.screen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.schedule.screenresult.ScheduleScreenResultActivity;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormPickDatePopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功  能：日程筛选页面
 */
public class ScheduleScreenActivity extends BaseActivity {

    ScheduleScreenPresenter presenter;

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_schedule_screen_back)
    ImageView ivScheduleScreenBack;
    @BindView(R.id.iv_schedule_screen_search)
    ImageView ivScheduleScreenSearch;
    @BindView(R.id.et_schedule_screen_search)
    EditText etScheduleScreenSearch;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    /**
     * Holds the result of ButterKnife.bind in initView; onDestroy releases it.
     */
    Unbinder bind;
    private InputMethodManager manager;
    @BindView(R.id.tv_begin_schedule_screen)
    TextView tvBeginScheduleScreen;
    @BindView(R.id.tv_end_schedule_screen)
    TextView tvEndScheduleScreen;
    @BindView(R.id.tv_query_schedule_screen)
    TextView tvQueryScheduleScreen;
    ScheduleScreenQueryInfo queryInfo;
    ScheduleScreenQueryInfo.ConditionBean condition;
    /**
     * startTime and endTime hold dates formatted as year, month and day with the Chinese unit
     * characters, or null until picked; key is the trimmed search text, read again at each query.
     */
    String startTime, endTime,key;

    @Override
    protected void initPresenter() {
        presenter = new ScheduleScreenPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_screen;
    }

    @Override
    protected void initView() {
        // Binding must come first, because the listener set below uses etScheduleScreenSearch.
        bind = ButterKnife.bind(this);
        //沉浸式状态栏
        initStatusBar();
        ///设置状态栏黑色字体图标,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LIGHT_STATUS_BAR needs API level 23, hence the version check; LAYOUT_FULLSCREEN lets
            // the content draw under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        etScheduleScreenSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车键去搜索
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //关闭软键盘
                    manager.hideSoftInputFromWindow(etScheduleScreenSearch.getApplicationWindowToken(), 0);
                    // These two checks reject a half-filled range; a fully empty range passes and
                    // sends null start and end extras.
                    if (startTime != null && endTime == null) {
                        showToast("请将筛选时间全部选择");
                        return false;
                    }
                    if (startTime == null && endTime != null) {
                        showToast("请将筛选时间全部选择");
                        return false;
                    }
                    key = etScheduleScreenSearch.getText().toString().trim();
                    Intent intent = new Intent(ScheduleScreenActivity.this, ScheduleScreenResultActivity.class);
                    intent.putExtra("start",startTime);
                    intent.putExtra("end",endTime);
                    intent.putExtra("key",key);
                    startActivity(intent);
                }
                // Returning false leaves the key event unconsumed, even after a search starts, so
                // the EditText still gets it.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        queryInfo = new ScheduleScreenQueryInfo();
        condition = new ScheduleScreenQueryInfo.ConditionBean();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings; a second unbind would throw.
        bind.unbind();
    }

    @OnClick({R.id.iv_schedule_screen_back, R.id.tv_begin_schedule_screen, R.id.tv_end_schedule_screen, R.id.tv_query_schedule_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_schedule_screen_back:
                finish();
                break;
            case R.id.tv_begin_schedule_screen:
                // Hides the keyboard so the date popup is not covered by it.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                new FormPickDatePopup(this, "选择开始日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        // The end-date picker uses the same pattern, so both strings strip down to
                        // comparable digits.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                        tvBeginScheduleScreen.setText(sdf.format(date));
                        tvBeginScheduleScreen.setTextColor(Color.parseColor("#4C88FF"));
                        // startTime gets the same formatted text that is shown.
                        startTime = sdf.format(date);
                    }
                }).showPopupWindow();
                break;
            case R.id.tv_end_schedule_screen:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                new FormPickDatePopup(this, "选择截止日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                        String picked = sdf.format(date);
                        //判断起始时间与结束时间的顺序
                        if (TextUtils.isEmpty(startTime)) {
                            showToast("请先选择开始日期");
                            return;
                        }
                        // Removing the unit characters leaves eight digits in year, month, day
                        // order. Because each field is zero-padded and sits higher than the next,
                        // a later date always gives a larger integer: a later month with a smaller
                        // day still wins on its month digits.
                        String start = startTime.replace("年", "").replace("月", "").replace("日", "");
                        String end = picked.replace("年", "").replace("月", "").replace("日", "");
                        int intStart = Integer.parseInt(start);
                        int intEnd = Integer.parseInt(end);
                        // Equal dates pass, so a one-day range is allowed.
                        if (intStart > intEnd) {
                            showToast("截止日期应晚于开始日期");
                            return;
                        }
                        // endTime and its label change only after both checks pass.
                        endTime = picked;
                        tvEndScheduleScreen.setText(endTime);
                        tvEndScheduleScreen.setTextColor(Color.parseColor("#4C88FF"));
                    }
                }).showPopupWindow();
                break;
            case R.id.tv_query_schedule_screen:
                // These are the same half-range checks as the Enter-key path, and both paths send
                // identical extras.
                if (startTime != null && endTime == null) {
                    showToast("请将筛选时间全部选择");
                    return;
                }
                if (startTime == null && endTime != null) {
                    showToast("请将筛选时间全部选择");
                    return;
                }
                key = etScheduleScreenSearch.getText().toString().trim();
                Intent intent = new Intent(ScheduleScreenActivity.this, ScheduleScreenResultActivity.class);
                intent.putExtra("start",startTime);
                intent.putExtra("end",endTime);
                intent.putExtra("key",key);
                startActivity(intent);
                break;
        }
    }

}
