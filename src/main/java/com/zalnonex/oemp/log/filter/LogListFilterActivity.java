/*
 * Lets the user pick a start date, an end date and a keyword, then opens
 * LogListFilterResultActivity with them as the "start", "end" and "key" extras. A search runs
 * either on Enter in the keyword field or on a tap of the query label. Both paths apply the same
 * rule: the two dates are chosen together or left empty together. Dates are kept as their
 * formatted label text, and the end picker checks the end against the start before accepting it.
 */
package com.zalnonex.oemp.log.filter;

import android.content.Context;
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
import com.zalnonex.oemp.log.result.LogListFilterResultActivity;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormPickDatePopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志过滤查询页面
 */
public class LogListFilterActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_log_screen_back)
    ImageView ivLogScreenBack;
    @BindView(R.id.iv_log_screen_search)
    ImageView ivLogScreenSearch;
    @BindView(R.id.et_log_screen_search)
    EditText etLogScreenSearch;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_begin_log_screen)
    TextView tvBeginLogScreen;
    @BindView(R.id.tv_end_log_screen)
    TextView tvEndLogScreen;
    @BindView(R.id.tv_query_log_screen)
    TextView tvQueryLogScreen;
    Unbinder bind;
    /**
     * Created in initPresenter and returned by getPresenter; this screen makes no presenter calls
     * itself.
     */
    LogListFilterPresenter presenter;
    private InputMethodManager manager;
    /**
     * Both hold a date in yyyy年MM月dd日 form, or null until picked; they are passed on unchanged, so
     * the result screen receives this text form.
     */
    String startTime;
    String endTime;
    String key;

    @Override
    protected void initPresenter() {
        presenter = new LogListFilterPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_screen;
    }

    @Override
    protected void initView() {
        // Binding comes first because the statements below use etLogScreenSearch, which is null
        // until bound.
        bind = ButterKnife.bind(this);
        super.initStatusBar();
        // The light status bar flag needs API 23, hence the version check; it gives dark status
        // bar icons over content laid out under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        etLogScreenSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press start the search once, not again on
                // key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    manager.hideSoftInputFromWindow(etLogScreenSearch.getApplicationWindowToken(), 0);

                    // A range with only one end is rejected with a toast asking for both dates;
                    // both null means no date filter and is allowed.
                    if (startTime!=null&&endTime ==null){
                        showToast("请将筛选时间全部选择");
                        return false;
                    }
                    if (startTime==null&&endTime!=null){
                        showToast("请将筛选时间全部选择");
                        return false;
                    }
                    key = etLogScreenSearch.getText().toString().trim();
                    Intent intent = new Intent(LogListFilterActivity.this,LogListFilterResultActivity.class);
                    intent.putExtra("start",startTime);
                    intent.putExtra("end",endTime);
                    intent.putExtra("key",key);
                    startActivity(intent);

                }

                // Returning false leaves the key event unconsumed in every case, so the field's
                // default Enter handling still runs.
                return false;

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields and click listeners; bind is
        // non-null once initView has run.
        bind.unbind();
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_begin_log_screen, R.id.tv_end_log_screen, R.id.iv_log_screen_back, R.id.tv_query_log_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_log_screen:

                SoftKeyboardUtil.hideSoftKeyboard(this);

                FormPickDatePopup popup = new FormPickDatePopup(this, "选择开始日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        // The year, month and day suffix characters are part of the stored value
                        // and the label text.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                        tvBeginLogScreen.setText(format.format(date));
                        tvBeginLogScreen.setTextColor(Color.parseColor("#4C88FF"));
                        startTime = format.format(date);

                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.tv_end_log_screen:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                FormPickDatePopup end = new FormPickDatePopup(this, "选择截止日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                        String picked = format.format(date);
                        // An end date can be chosen only after a start date; otherwise a toast
                        // asks for the start first and nothing is stored.
                        if (TextUtils.isEmpty(startTime)) {
                            showToast("请先选择开始日期");
                            return;
                        } else {
                            // Stripping the suffix characters leaves an eight-digit yyyyMMdd
                            // number. Because month and day are zero-padded, numeric order matches
                            // calendar order, so a larger start number means the end is earlier
                            // and is rejected. Equal dates pass.
                            String s = startTime.replace("年", "").replace("月", "").replace("日", "");
                            String e = picked.replace("年", "").replace("月", "").replace("日", "");
                            if (Integer.parseInt(s) > Integer.parseInt(e)) {
                                showToast("截止日期应晚于开始日期");
                                return;
                            }
                        }

                        // Only an accepted date reaches endTime and the label, so a rejected pick
                        // leaves the earlier end value in place.
                        endTime = picked;
                        tvEndLogScreen.setText(endTime);
                        tvEndLogScreen.setTextColor(Color.parseColor("#4C88FF"));
                    }
                });
                end.showPopupWindow();

                break;
            case R.id.iv_log_screen_back:
                finish();

                break;
            case R.id.tv_query_log_screen:
                // Same both-or-neither check as the Enter key path; the keyword is read only after
                // it passes and is trimmed, so an empty field sends an empty string.
                if (startTime!=null&&endTime ==null){
                    showToast("请将筛选时间全部选择");
                    return;
                }
                if (startTime==null&&endTime!=null){
                    showToast("请将筛选时间全部选择");
                    return;
                }
                key = etLogScreenSearch.getText().toString().trim();
                Intent intent = new Intent(LogListFilterActivity.this,LogListFilterResultActivity.class);
                intent.putExtra("start",startTime);
                intent.putExtra("end",endTime);
                intent.putExtra("key",key);
                startActivity(intent);

                break;
            default:
                break;
        }
    }
}
