/*
 * Collects filter values for log statistics and passes them as intent extras to
 * LogStatisticsFilterResultActivity: a typed keyword, a start and end date picked from popups, and
 * people gathered through LogFilterMemberAdapter. initView binds the views and click handlers, and
 * initData builds the member grid. The two pickers write startTime and endTime, which query reads.
 * onActivityResult replaces the adapter's people with the picker's answer. The end picker compares
 * against the start, so the start must be picked first.
 */
package com.zalnonex.oemp.log.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormPickDatePopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 日志统计的筛选页面：关键字、起止日期和人员，查询后进入 LogStatisticsFilterResultActivity
 */
public class LogStatisticsFilterActivity extends BaseActivity {

    /**
     * Request code that LogFilterMemberAdapter uses for the people picker.
     */
    private static final int CHOOSE_PEOPLE = 500;

    TextView tvBack;
    EditText etSearch;
    TextView tvBegin;
    TextView tvEnd;
    RecyclerView rvMembers;
    TextView tvQuery;
    LogFilterMemberAdapter memberAdapter;
    /**
     * Display strings "yyyy年MM月dd日", null until picked. They go into the result intent unchanged.
     */
    String startTime;
    String endTime;

    /**
     * The screen makes no requests of its own, so it creates no presenter and getPresenter returns
     * null.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_statistics_screen;
    }

    @Override
    protected void initView() {
        tvBack = findViewById(R.id.tv_back_log_statistics_screen);
        etSearch = findViewById(R.id.et_log_statistics_screen);
        tvBegin = findViewById(R.id.tv_begin_log_statistics_screen);
        tvEnd = findViewById(R.id.tv_end_log_statistics_screen);
        rvMembers = findViewById(R.id.rv_members_log_statistics_screen);
        tvQuery = findViewById(R.id.tv_query_log_statistics_screen);
        initStatusBar();
        // The light status bar flag exists only from API 23. The fullscreen-layout flag also lets
        // the content extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickBegin();
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickEnd();
            }
        });
        tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query();
            }
        });
    }

    @Override
    protected void initData() {
        memberAdapter = new LogFilterMemberAdapter(this);
        // Enables adding people in the adapter; the picker's answer under CHOOSE_PEOPLE is applied
        // in onActivityResult.
        memberAdapter.setEnableAdd(true);
        // Five people per row.
        rvMembers.setLayoutManager(new GridLayoutManager(this, 5));
        rvMembers.setAdapter(memberAdapter);
    }

    private void pickBegin() {
        // Hides the keyboard the search box may have opened, so it doesn't sit over the date
        // popup.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        FormPickDatePopup popup = new FormPickDatePopup(this, "选择开始日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                startTime = format.format(date);
                tvBegin.setText(startTime);
                tvBegin.setTextColor(Color.parseColor("#4C88FF"));
            }
        });
        popup.showPopupWindow();
    }

    private void pickEnd() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        FormPickDatePopup popup = new FormPickDatePopup(this, "选择截止日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                String picked = format.format(date);
                // With no start there is nothing to compare against, so the pick is dropped and
                // endTime keeps its earlier value.
                if (TextUtils.isEmpty(startTime)) {
                    showToast("请先选择开始日期");
                    return;
                }
                // Without 年, 月 and 日 both read as yyyyMMdd, so number order is date order.
                String s = startTime.replace("年", "").replace("月", "").replace("日", "");
                String e = picked.replace("年", "").replace("月", "").replace("日", "");
                // Eight digits of yyyyMMdd stay below the int limit, so parseInt cannot overflow.
                // An end equal to the start passes, since only a greater start is refused.
                if (Integer.parseInt(s) > Integer.parseInt(e)) {
                    showToast("截止日期应晚于开始日期");
                    return;
                }
                // endTime changes only after both checks pass, so a refused pick leaves the
                // earlier end shown and stored.
                endTime = picked;
                tvEnd.setText(endTime);
                tvEnd.setTextColor(Color.parseColor("#4C88FF"));
            }
        });
        popup.showPopupWindow();
    }

    /**
     * Both dates or neither must be set; the chosen people travel as "users".
     */
    private void query() {
        // Exactly one date set is refused. With neither set, both extras are put as null.
        if ((startTime == null) != (endTime == null)) {
            showToast("请将筛选时间全部选择");
            return;
        }
        Intent intent = new Intent(this, LogStatisticsFilterResultActivity.class);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        // The keyword is trimmed, and an empty box sends an empty string, not null.
        intent.putExtra("key", etSearch.getText().toString().trim());
        // Copied into a new ArrayList, which is Serializable, so later changes to the adapter's
        // list don't reach the intent.
        intent.putExtra("users", new ArrayList<>(memberAdapter.getAddItems()));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PEOPLE && resultCode == RESULT_OK && data != null) {
            // The picker returns the whole choice, so it replaces the one shown.
            ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
            // The adapter's own list is cleared in place before the new choice goes in, so people
            // dropped in the picker don't linger.
            memberAdapter.getAddItems().clear();
            memberAdapter.setAddData(people);
            // The whole grid is redrawn, since both removals and additions may have happened.
            memberAdapter.notifyDataSetChanged();
        }
    }
}
