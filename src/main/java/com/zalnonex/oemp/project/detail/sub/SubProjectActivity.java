/*
 * Screen for one project and its sub-projects. A header card shows the name, priority icon, state,
 * days left or overdue, and progress, above a list of child items. initView finds the views, then
 * initData wires the clicks and the adapter and asks the presenter to load by projectId. The
 * presenter fills the screen through showProjectInfo and showSubProject. While the screen is
 * started it listens on EventBus, and both events it handles reload the same project. The search
 * icon opens the filter screen, and the add area opens the add-project screen.
 */
package com.zalnonex.oemp.project.detail.sub;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.ProjectStateUpdateEvent;
import com.zalnonex.oemp.bean.event.RefreshProjectListEvent;
import com.zalnonex.oemp.project.add.AddProjectActivity;
import com.zalnonex.oemp.project.filter.ProjectFilterActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubProjectActivity extends BaseActivity implements SubProjectView, View.OnClickListener {
    RecyclerView rvSubProject;
    SubProjectPresenter presenter;
    ImageView ivToolbarBack, ivToolbarSearch;
    SubProjectAdapter adapter;
    String projectId;


    TextView tvProjectTitle, tvProjectState, tvProjectProgressTitle, tvProjectDays, tvProjectProgress;
    ProgressBar pbProjectProgress;
    ImageView ivProjectPriority;
    /**
     * Holds the last project info received and stays null until showProjectInfo runs. It is passed
     * whole to the filter screen, and its start time is passed to the add screen.
     */
    SubProjectInfo projectInfo;
    ViewGroup layoutAddSubProject, layoutSummary;

    @Override
    protected void initPresenter() {
        presenter = new SubProjectPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so refresh events posted while the screen is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Lets content draw under the now-transparent status bar, so the header card reaches the
        // top edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        ivToolbarSearch = findViewById(R.id.iv_toolbar_search);
        rvSubProject = findViewById(R.id.rv_project_sub_project);

        tvProjectTitle = findViewById(R.id.tv_project_detail_title);
        ivProjectPriority = findViewById(R.id.iv_project_detail_title_icon);
        tvProjectState = findViewById(R.id.tv_project_sub_project_card_status);
        tvProjectDays = findViewById(R.id.tv_project_sub_project_card_days);
        tvProjectProgressTitle = findViewById(R.id.tv_project_sub_project_card_title);
        pbProjectProgress = findViewById(R.id.pb_project_sub_project_card_progress);
        tvProjectProgress = findViewById(R.id.tv_project_sub_project_card_progress);
        layoutAddSubProject = findViewById(R.id.layout_project_sub_project_add_sub);
        layoutSummary = findViewById(R.id.layout_project_sub_project_detail_summary);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarSearch.setOnClickListener(this);
        layoutAddSubProject.setOnClickListener(this);

        adapter = new SubProjectAdapter(this);
        rvSubProject.setAdapter(adapter);
        rvSubProject.setLayoutManager(new LinearLayoutManager(this));

        // Read after the adapter is attached, so the first load always has a list to fill.
        projectId = getIntent().getStringExtra("projectId");
        presenter.getSubProject(projectId);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three clickable views, and the view id chooses the action.
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_search:
                Intent intent = new Intent(this, ProjectFilterActivity.class);
                intent.putExtra("projectId", projectId);
                // The filter screen receives the project id, the title currently shown, the search
                // type "child" and the full project info.
                intent.putExtra("projectName", tvProjectTitle.getText());
                intent.putExtra("searchType", "child");
                intent.putExtra("projectInfo", projectInfo);
                startActivity(intent);
                break;
            case R.id.layout_project_sub_project_add_sub:
                Intent intent1 = new Intent(this, AddProjectActivity.class);
                intent1.putExtra("projectId", projectId);
                intent1.putExtra("projectName", tvProjectTitle.getText());
                // This reads projectInfo, so it relies on project info having arrived before the
                // add area is tapped.
                intent1.putExtra("projectStartTime", projectInfo.getTime());
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProjectInfo(SubProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
        tvProjectTitle.setText(projectInfo.getName());
        // Compares the priority level with the constant first, so a null level does not throw.
        // Levels other than "非常紧急" (very urgent), "紧急" (urgent) and "正常" (normal) leave the icon
        // unchanged.
        if ("非常紧急".equals(projectInfo.getProjectLevel())) {
            ivProjectPriority.setImageResource(R.mipmap.project_icon_list_priority_one_white);
        } else if ("紧急".equals(projectInfo.getProjectLevel())) {
            ivProjectPriority.setImageResource(R.mipmap.project_icon_list_priority_two_white);
        } else if ("正常".equals(projectInfo.getProjectLevel())) {
            ivProjectPriority.setImageResource(R.mipmap.project_icon_list_priority_three_white);
        }
        tvProjectState.setText(projectInfo.getState());
        // Zero or more days shows "剩余N天" (N days left) on the normal background. A negative value
        // shows its absolute value as "超期N天" (N days overdue) on the overdue background, so -3
        // becomes 超期3天.
        if (projectInfo.getTimeDiff() >= 0) {
            tvProjectDays.setText("剩余" + projectInfo.getTimeDiff() + "天");
            tvProjectDays.setBackgroundResource(R.drawable.shape_project_sub_project_days_normal);
        } else {
            tvProjectDays.setText("超期" + Math.abs(projectInfo.getTimeDiff()) + "天");
            tvProjectDays.setBackgroundResource(R.drawable.shape_project_sub_project_days_over);
        }
        // A negative completeness leaves the progress views as they were. For example, 40 sets the
        // bar to 40 and the text to "40%".
        if (projectInfo.getProjectCompleteness() >= 0) {
            tvProjectProgressTitle.setText("进度");
            pbProjectProgress.setProgress(projectInfo.getProjectCompleteness());
            tvProjectProgress.setText(projectInfo.getProjectCompleteness() + "%");
            pbProjectProgress.setVisibility(View.VISIBLE);
            tvProjectProgress.setVisibility(View.VISIBLE);
        }
        // The add area is shown only when the current user is the principal and the state is "进行中"
        // (in progress). This method only ever shows it and never hides it.
        if (projectInfo.isPrincipal() && "进行中".equals(projectInfo.getState())) {
            layoutAddSubProject.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSubProject(List<SubProjectItem> itemList) {
        // Replaces the whole list and redraws every row.
        adapter.setData(itemList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread, so the reload and the UI updates it triggers start from the
     * main thread. The whole project is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshProjectListEvent event) {
        presenter.getSubProject(projectId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProjectStateUpdateEvent event) {
        presenter.getSubProject(projectId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_project;
    }
}
