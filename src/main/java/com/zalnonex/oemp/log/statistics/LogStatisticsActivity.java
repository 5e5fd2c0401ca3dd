/*
 * Shows a calendar-driven log statistics screen that switches between an uncommitted and a
 * committed view of the logs for the selected day. The base activity's hooks supply the presenter
 * and the layout, initView binds views and builds the tab drawables, and initData sets up the
 * list, the calendar listeners and the first fetch. The selected day is kept in curDate and the
 * chosen tab in isCommit. Every request to the presenter passes both, and getLogCalanderSuccess
 * reads them again when results arrive to fill the list and the two counters.
 */
package com.zalnonex.oemp.log.statistics;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.PackageDrawable;

public class LogStatisticsActivity extends BaseActivity implements LogStatisticsView{

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_all_log_statistics)
    ImageView ivSearch;
    @BindView(R.id.cv_log_statistics_calendar)
    CalendarView cvCalendar;
    @BindView(R.id.tv_log_statistics_uncommit)
    TextView tvUncommit;
    @BindView(R.id.tv_log_statistics_uncommit_num)
    TextView tvUncommitNum;
    @BindView(R.id.rl_log_statistics_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_log_statistics_commit)
    TextView tvCommit;
    @BindView(R.id.tv_log_statistics_commit_num)
    TextView tvCommitNum;
    @BindView(R.id.rl_log_statistics_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.rl_log_statistics_right)
    RelativeLayout rlRight;
    @BindView(R.id.rv_log_statistics_list)
    RecyclerView rvList;
    @BindView(R.id.rv_log_statistics_commit_list)
    RecyclerView rvCommitList;
    @BindView(R.id.layout_log_statistics_calendar_content)
    LinearLayout layoutCalendarContent;
    @BindView(R.id.layout_log_statistics_calendar)
    CalendarLayout layoutCalendar;
    @BindView(R.id.tv_log_statistics_nodata)
    TextView tvLogStatisticsNodata;

    /**
     * False selects the uncommitted (left) tab and true the committed (right) tab; it is sent with
     * each fetch and handed to the adapter with results.
     */
    private boolean isCommit;

    private LogStatisticsRvAdapter adapter;
    private LogStatisticsPresenter presenter;
    private GradientDrawable leftBlue;
    private GradientDrawable leftWhite;
    private GradientDrawable textWihte;
    private GradientDrawable textBlue;
    private GradientDrawable rightBlue;
    private GradientDrawable rightWhite;
    /**
     * The selected day as year-month-day with zero-padded month and day; it is set to today in
     * initCalander and replaced on each calendar selection.
     */
    private String curDate;

    @Override
    protected void initPresenter() {
        presenter = new LogStatisticsPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_statistics;
    } 


    @Override
    protected void initView() {
        initStatusBar();

        // The light status bar flag needs API 23, so older versions keep the default status bar
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Runs the view binder, so every @BindView field is null before this line.
        ButterKnife.bind(this);

        packageDrawable();
    }

    private void initCalander() {
        cvCalendar.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The month is shown unpadded here, e.g. month 3 gives "3月" in the title, unlike
                // curDate.
                tvToolbarTitle.setText(year + "年" + month + "月");
            }
        });

        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                // Zero-pads month and day below 10, so month 3 and day 7 give "-03-07", while
                // values of 10 and up are appended as they are.
                curDate = calendar.getYear()+"-"+(calendar.getMonth() < 10 ? "0"+calendar.getMonth():calendar.getMonth())
                        +"-"+(calendar.getDay() < 10 ? "0"+calendar.getDay():calendar.getDay());

                // The loading indicator is dismissed in getLogCalanderSuccess when the presenter
                // reports back.
                showLoading();

                presenter.getLogStatis(isCommit,curDate);
            }
        });

        int year = cvCalendar.getCurYear();
        int month = cvCalendar.getCurMonth();
        int day = cvCalendar.getCurDay();

        // The first date is the calendar's current day, formatted the same way as a selection so
        // the first fetch sends the same shape.
        curDate = year+"-"+ (month < 10 ? "0"+month:month) + "-"+ (day < 10 ? "0"+day:day);

        tvToolbarTitle.setText(year + "年" + month + "月");
    }
 
    /**
     * Builds the six backgrounds once, so switching tabs only swaps references; each left/right
     * pair differs only in its corner arguments, and textWihte/textBlue back the count badges.
     */
    private void packageDrawable() {
        leftBlue = new PackageDrawable().setConer(4, 4, 0, 0)
                .setColor(new int[]{0xff4070dd, 0xff4c88ff, 0xff80b0ff}, GradientDrawable.Orientation.LEFT_RIGHT)
                .lock(LogStatisticsActivity.this).Package();

        leftWhite = new PackageDrawable().setConer(4, 4, 0, 0)
                .setStroke(true).setStrockBackGroundColor(0xffffffff).setStrokeWidth(1).setColor(0xff4c88ff)
                .lock(LogStatisticsActivity.this).Package();

        textWihte = new PackageDrawable().setColor(0xffffffff).setConer(9).lock(LogStatisticsActivity.this).Package();
        textBlue = new PackageDrawable().setColor(0xffe7eefc).setConer(9)
                .lock(LogStatisticsActivity.this).Package();

        rightBlue = new PackageDrawable().setConer(0, 0, 4, 4)
                .setColor(new int[]{0xff4070dd, 0xff4c88ff, 0xff80b0ff}, GradientDrawable.Orientation.LEFT_RIGHT)
                .lock(LogStatisticsActivity.this).Package();

        rightWhite = new PackageDrawable().setConer(0, 0, 4, 4)
                .setStroke(true).setStrockBackGroundColor(0xffffffff).setStrokeWidth(1).setColor(0xff4c88ff)
                .lock(LogStatisticsActivity.this).Package();
    }

    @Override
    protected void initData() {
        // The adapter starts with null data in uncommitted mode; results are pushed later through
        // notifySetDataChanged.
        adapter = new LogStatisticsRvAdapter(null, false,LogStatisticsActivity.this);
        rvList.setLayoutManager(new LinearLayoutManager(LogStatisticsActivity.this));
        rvList.setAdapter(adapter);

        isCommit = false;

        // Must run before setButtonBackground so that curDate holds today's date for the first
        // fetch.
        initCalander(); 
        // True selects the left tab styling and issues the first request.
        setButtonBackground(true);
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onIvToolbarBackClicked() {
        finish(); 
    }

    @OnClick(R.id.tv_toolbar_all_log_statistics)
    public void onIvSearchClicked() {
        Intent intent = new Intent(LogStatisticsActivity.this,LogStatisticsFilterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_log_statistics_left)
    public void onRlLeftClicked() {
        // The flag is set before setButtonBackground because that method reads isCommit for its
        // request.
        isCommit = false;
        showLoading();
        setButtonBackground(true);
    }

    private void setButtonBackground(boolean flag) {
        // Fetches on each tab change with the current flag and date; results arrive in
        // getLogCalanderSuccess.
        presenter.getLogStatis(isCommit,curDate);

        // With flag true the left tab gets the gradient and white text while the right tab gets
        // the outlined look; false mirrors this, and each badge takes the fill opposite to its
        // tab.
        rlLeft.setBackground(flag ? leftBlue : leftWhite);
        tvUncommit.setTextColor(flag ? 0xffffffff : 0xff4c88ff);
        tvUncommitNum.setBackground(flag ? textWihte : textBlue);

        rlRight.setBackground(flag ? rightWhite : rightBlue);
        tvCommit.setTextColor(flag ? 0xff4c88ff : 0xffffffff);
        tvCommitNum.setBackground(flag ? textBlue : textWihte);
    }

    @OnClick(R.id.rl_log_statistics_right)
    public void onRlRightClicked() {
        isCommit = true;
        showLoading();
        setButtonBackground(false);
    }

    @Override
    public void getLogCalanderSuccess(LogStatisticsGetBean data) {
        dismissLoading();
        // getData and getRes must be non-null; an empty list shows the no-data panel instead of
        // the list, and the adapter keeps its previous contents.
        if(data.getData().getRes().size() == 0){
            rlNodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }else {
            rlNodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            // Attaches curDate so the adapter receives the day together with the rows.
            data.getData().setCurDate(curDate);
            adapter.notifySetDataChanged(data,isCommit);
        }

        // Both counters are updated on every response, whether or not it holds rows.
        tvCommitNum.setText(data.getData().getCommitTotal()+"");
        tvUncommitNum.setText(data.getData().getNotCommitTotal()+"");

        // A commit total of 0 sets the "no work logs at all" message; otherwise an empty list sets
        // the "no task-type work logs" message, and when rows are present the text is left as it
        // was.
        if(data.getData().getCommitTotal() == 0){
            tvLogStatisticsNodata.setText("暂无任何工作日志!");
        }else if (data.getData().getRes().size() == 0){
            tvLogStatisticsNodata.setText("暂无任务型工作日志!");
        }
    }

    @Override
    public void getLogCalanderFailed(String msg) {
    }


}
