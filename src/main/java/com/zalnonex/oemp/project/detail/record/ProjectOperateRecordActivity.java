/*
 * Screen that lists the operation records of one project. initView sets up the status bar and
 * title and finds the list, and initData uses that list, so initView must run first. initData
 * reads the project id from the intent, attaches the adapter and asks the presenter to load. The
 * presenter answers through showRecord.
 */
package com.zalnonex.oemp.project.detail.record;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;

import java.util.List;

public class ProjectOperateRecordActivity extends BaseActivity implements ProjectOperateRecordView {
    RecyclerView rvList;
    ProjectOperateRecordPresenter presenter;
    ProjectOperateRecordAdapter adapter;
    String projectId;

    @Override
    protected void initPresenter() {
        presenter = new ProjectOperateRecordPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // default status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setToolbarTitle("操作记录");
        rvList = findViewById(R.id.rv_project_operate_record);
    }

    @Override
    protected void initData() {
        // Null if the launching intent did not set "projectId"; it is passed to the presenter
        // unchanged.
        projectId = getIntent().getStringExtra("projectId");
        adapter = new ProjectOperateRecordAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // The adapter is attached before the request is made, so showRecord always has an adapter
        // to fill.
        presenter.getRecord(projectId);
    }

    @Override
    public void showRecord(List<ProjectOperateRecord> records) {
        // Replaces the whole list and redraws every row.
        adapter.setData(records);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_operate_record;
    }
}
