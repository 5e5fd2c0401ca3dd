/*
 * Shows one task group: the launching Intent supplies the header's name, time and progress, and
 * four tab fragments list the group's tasks by completion and deadline status. initView binds the
 * views and the back button, then initData reads the extras, fills the header and builds the tab
 * pager. initData writes into views that initView found, so it relies on initView running first.
 */
package com.zalnonex.oemp.project.tasks;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.base.TitleViewPagerAdapter;
import com.zalnonex.oemp.project.tasks.taskgroupFragment.CompleteInTimeFragment;
import com.zalnonex.oemp.project.tasks.taskgroupFragment.NotOverTimeNotCompleteFragment;
import com.zalnonex.oemp.project.tasks.taskgroupFragment.OverTimeCompleteFragment;
import com.zalnonex.oemp.project.tasks.taskgroupFragment.OvertimeNotCompletedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 任务分组的任务列表，按按时完成、未超期未完成、超期完成、超期未完成分为四个标签页
 */
public class ProjectTaskGroupActivity extends BaseActivity {

    TextView tvBack;
    TextView tvName;
    TextView tvTime;
    TextView tvProgress;
    TabLayout tlTaskGroup;
    ViewPager vpTaskGroup;

    TitleViewPagerAdapter adapter;
    List<BaseTitleFragment> fragments = new ArrayList<>();
    /**
     * Id of the task group, which the tab fragments send with every page request.
     */
    private String id;

    /**
     * Left empty, and getPresenter returns null, because this screen keeps no presenter of its
     * own.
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
        return R.layout.activity_project_task_group;
    }

    @Override
    protected void initView() {
        tvBack = findViewById(R.id.tv_back_project_task_group);
        tvName = findViewById(R.id.tv_name_project_task_group);
        tvTime = findViewById(R.id.tv_time_project_task_group);
        tvProgress = findViewById(R.id.tv_progress_project_task_group);
        tlTaskGroup = findViewById(R.id.tl_project_task_group);
        vpTaskGroup = findViewById(R.id.vp_project_task_group);
        initStatusBar();
        // The light-status-bar flag exists only from API 23 (M) on, so older devices skip this
        // call. Layout-fullscreen lets the content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // id is stored before the fragments are created and handed to the adapter, so it is
        // already set when they ask for it.
        id = getIntent().getStringExtra("id");
        tvName.setText(getIntent().getStringExtra("name"));
        tvTime.setText(getIntent().getStringExtra("time"));
        // getStringExtra returns null for a missing extra, and string concatenation then shows
        // "null%".
        tvProgress.setText(getIntent().getStringExtra("progresstext") + "%");

        // Tabs appear in insertion order: on time, not overdue and open, overdue and done, overdue
        // and open.
        fragments.add(new CompleteInTimeFragment());
        fragments.add(new NotOverTimeNotCompleteFragment());
        fragments.add(new OverTimeCompleteFragment());
        fragments.add(new OvertimeNotCompletedFragment());
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpTaskGroup.setAdapter(adapter);
        // With only four pages, a limit of 4 keeps every tab fragment alive, so moving between
        // tabs never destroys one.
        vpTaskGroup.setOffscreenPageLimit(4);
        tlTaskGroup.setupWithViewPager(vpTaskGroup);
    }

    /**
     * Read by the tab fragments when they attach.
     */
    public String getProjectId() {
        return id;
    }
}
