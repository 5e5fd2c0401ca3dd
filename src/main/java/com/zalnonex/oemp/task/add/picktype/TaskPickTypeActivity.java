/*
 * Lets the user pick one task type from a list passed in as JSON and returns the pick as JSON. The
 * caller supplies the list in the extra type and can pass a preselected comment in the extra
 * choose. initData parses the list, puts a placeholder entry first and hands the list and the
 * choice to TaskTypeAdapter. Confirm returns the selected TaskType serialized under type with
 * RESULT_OK; leaving the screen any other way sets no result.
 */
package com.zalnonex.oemp.task.add.picktype;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.task.add.TaskType;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

/**
 * 任务类型界面
 */
public class TaskPickTypeActivity extends BaseActivity implements TaskPickTypeView, View.OnClickListener {

    RecyclerView rvType;
    Button btnConfirm;
    List<TaskType> taskTypeList;
    TaskTypeAdapter adapter;
    TaskPickTypePresenter presenter;
    String chooseItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_pick_type;
    }

    @Override
    protected void initPresenter() {
        presenter = new TaskPickTypePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists only from API 23 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("选择任务类型");
        rvType = findViewById(R.id.rv_task_pick_type);
        btnConfirm = findViewById(R.id.btn_task_pick_type_confirm);
    }

    @Override
    protected void initData() {
        btnConfirm.setOnClickListener(this);
        // This must run before setDefaultChoose, which falls back to the first list element when
        // no choice was passed.
        taskTypeList = processData(getIntent().getStringExtra("type"));
        chooseItem = getIntent().getStringExtra("choose");

        adapter = new TaskTypeAdapter(this);
        adapter.setTaskTypeList(taskTypeList);
        adapter.setDefaultChoose(chooseItem);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.addItemDecoration(decoration);
        rvType.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_task_pick_type_confirm) {
            Intent intent = new Intent();
            // Position 0 is the placeholder, so confirming it returns a TaskType whose only set
            // field is its comment.
            intent.putExtra("type", GsonUtils.GsonToString(taskTypeList.get(adapter.getSelectPosition())));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private List<TaskType> processData(String json) {
        List<TaskType> taskTypeList = GsonUtils.GsonToBean(json, new TypeToken<List<TaskType>>() {
        });
        TaskType task = new TaskType();
        task.setComment("暂无任务类型");
        // The placeholder keeps the list non-empty and shifts every parsed type down by one.
        // add(0) needs the parsed list to be mutable, which Gson's default ArrayList is.
        taskTypeList.add(0, task);
        return taskTypeList;
    }
}
