/*
 * Lists a user's holidays in a grid and links to that user's leave history. The "userId" extra is
 * read once in initData and passed both to HolidayListAdapter, for its card taps, and to
 * HolidayStatisticsPresenter.getList, whose result arrives through showList. Tapping the history
 * card starts HolidayHistoryActivity with the same userId.
 */
package com.zalnonex.oemp.attendance.holiday;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.GridView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Holiday;

import java.util.List;

public class HolidayStatisticsActivity extends BaseActivity implements HolidayStatisticsView, View.OnClickListener {
    GridView gvList;  // 假期列表
    CardView cvHistory;
    HolidayStatisticsPresenter presenter; //假期统计   P

    HolidayListAdapter adapter;
    /**
     * Kept as a field because onClick forwards it to the history screen after initData has read
     * it.
     */
    String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_holiday_statistics;
    }

    @Override
    protected void initPresenter() {
        presenter = new HolidayStatisticsPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("假期统计");
        cvHistory = (CardView) findViewById(R.id.cv_holiday_statistics_check_history);
        gvList = (GridView) findViewById(R.id.gv_holiday_statistics_list);
    }

    @Override
    protected void initData() {
        cvHistory.setOnClickListener(this);
        userId = getIntent().getStringExtra("userId");
        adapter = new HolidayListAdapter(this, userId);
        gvList.setAdapter(adapter);
        // The adapter must already be attached when this request is made, because showList writes
        // into it when the response arrives.
        presenter.getList(userId);
    }

    @Override
    public void showList(List<Holiday> list) {
        adapter.setData(list);
        // setData only swaps the list, so this call is what makes the grid redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the history card is registered with this listener; any other id falls through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.cv_holiday_statistics_check_history:
                Intent intent = new Intent(this, HolidayHistoryActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
        }
    }
}
