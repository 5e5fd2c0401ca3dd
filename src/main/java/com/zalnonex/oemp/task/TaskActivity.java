/*
 * Builds the task screen. initView binds the header, tab strip, pager and add button. initData
 * then fills the pager with three list fragments and links the tab strip to it. The header's back
 * and search texts and the add button each close this screen or open another one. showFloatButton
 * lets the TaskView side show or hide the add button.
 */
package com.zalnonex.oemp.task;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.base.TitleViewPagerAdapter;
import com.zalnonex.oemp.task.add.AddTaskActivity;
import com.zalnonex.oemp.task.search.TaskScreenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 任务列表，待处理、我负责的、我参与的三个标签页
 */
public class TaskActivity extends BaseActivity implements TaskView {

    /**
     * Bound in initView and null until then.
     */
    TextView tvBackTask;
    TextView tvTitleTask;
    TextView tvSearchTask;
    TabLayout tlTask;
    ViewPager vpTask;
    FloatingActionButton fabTask;

    /**
     * Pages in tab order, filled once by initData and handed to the adapter.
     */
    TitleViewPagerAdapter adapter;
    List<BaseTitleFragment> fragments = new ArrayList<>();

    /**
     * Left empty, matching getPresenter's null: the screen keeps no presenter.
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
        return R.layout.activity_task;
    }

    @Override
    protected void initView() {
        tvBackTask = findViewById(R.id.tv_back_task);
        tvTitleTask = findViewById(R.id.tv_title_task);
        tvSearchTask = findViewById(R.id.tv_search_task);
        tlTask = findViewById(R.id.tl_task);
        vpTask = findViewById(R.id.vp_task);
        fabTask = findViewById(R.id.fab_task);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older devices skip both
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvTitleTask.setText("任务");
        // Each tab shows the button itself once its list has rows.
        fabTask.hide();

        tvBackTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSearchTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TaskActivity.this, TaskScreenActivity.class));
            }
        });
        fabTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TaskActivity.this, AddTaskActivity.class));
            }
        });
    }

    /**
     * Uses vpTask and tlTask, so it relies on initView having bound them first.
     */
    @Override
    protected void initData() {
        // The order added here is the tab order.
        fragments.add(new TaskWaitFragment());
        fragments.add(new TaskMineFragment());
        fragments.add(new TaskShareFragment());
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpTask.setAdapter(adapter);
        // A limit of 3 covers the two pages beside any tab, so all three fragments stay alive once
        // made and switching tabs does not rebuild their lists.
        vpTask.setOffscreenPageLimit(3);
        // Tabs are built from the adapter's page titles and stay in step with swipes.
        tlTask.setupWithViewPager(vpTask);
    }

    /**
     * TaskView callback; show and hide animate the button in or out rather than switching its
     * visibility at once.
     */
    @Override
    public void showFloatButton(boolean isShow) {
        if (isShow) {
            fabTask.show();
        } else {
            fabTask.hide();
        }
    }
}
