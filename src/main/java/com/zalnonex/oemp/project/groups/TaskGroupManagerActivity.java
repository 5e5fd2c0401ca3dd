/*
 * Screen for managing one project's task groups: list, add, rename, delete, drag to reorder, and
 * search. initData wires the adapter, the drag helper and the dialogs, then asks the presenter for
 * the list, which comes back through showGroups. Add, rename and delete go to the server through
 * the presenter. A successful call posts a refresh event, which this screen receives through
 * onEvent and answers by reloading. A reorder exists only in memory until Done, or the save choice
 * on leaving, sends it. The presenter then closes the screen through finishActivity.
 */
package com.zalnonex.oemp.project.groups;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.RefreshProjectTaskGroupListEvent;
import com.zalnonex.oemp.project.detail.TaskGroup;
import com.zalnonex.oemp.project.groups.search.TaskGroupManagerSearchResultActivity;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskGroupManagerActivity extends BaseActivity implements TaskGroupManagerView, View.OnClickListener {

    //presenter
    TaskGroupManagerPresenter presenter;
    //parameters
    String projectId;
    //adapter
    TaskGroupAdapter adapter;
    ItemTouchHelper itemTouchHelper;
    //view
    ImageView ivBack;
    RecyclerView rvGroups;
    ViewGroup layoutAddGroup;
    TextView tvToolbarDone;
    EditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_group_manager;
    }

    @Override
    protected void initPresenter() {
        presenter = new TaskGroupManagerPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop. The subscription is not sticky, so a refresh
        // event posted while the screen is stopped is not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivBack = findViewById(R.id.iv_toolbar_back);
        rvGroups = findViewById(R.id.rv_task_group);
        layoutAddGroup = findViewById(R.id.layout_task_group_add_group_button);
        tvToolbarDone = findViewById(R.id.tv_toolbar_done);
        etSearch = findViewById(R.id.et_task_group_search);
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(this);
        layoutAddGroup.setOnClickListener(this);
        tvToolbarDone.setOnClickListener(this);
        // Comes from the launching intent; it is null if the extra was not set.
        projectId = getIntent().getStringExtra("projectId");
        //初始化列表
        adapter = new TaskGroupAdapter(this);
        adapter.setOnClickListener(new TaskGroupAdapter.OnClickListener() {
            @Override
            public void onModifyClick(TaskGroup group, int position) {
                showModifyDialog(group.getName(), position);
            }

            @Override
            public void onDeleteClick(TaskGroup group, int position) {
                // A group that still holds tasks cannot be deleted, so a count above zero shows an
                // explanation instead of the confirm dialog.
                if (group.getCount() > 0) {
                    showDeleteErrorAlertDialog();
                } else {
                    showDeleteConfirmDialog(group.getId());
                }
            }
        });
        rvGroups.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_task_group_manager));
        rvGroups.addItemDecoration(itemDecoration);
        rvGroups.setAdapter(adapter);
        // Lets rows be dragged up and down; each swap changes only the adapter's list, and the
        // server keeps the old order until a save.
        itemTouchHelper = new ItemTouchHelper(new TaskGroupTouchHelperCallback(adapter));
        itemTouchHelper.attachToRecyclerView(rvGroups);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions are
                // passed on by returning false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Must run before any add, because the presenter keeps this projectId and addGroup reads
        // it from there.
        presenter.getGroups(projectId);
    }

    private void search(String keyword) {
        Intent intent = new Intent(this, TaskGroupManagerSearchResultActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                // A pending reorder asks whether to save first; otherwise the screen closes at
                // once.
                if (adapter.isMove()) {
                    showBackConfirmDialog();
                } else {
                    finish();
                }
                break;
            case R.id.layout_task_group_add_group_button:
                showAddDialog();
                break;
            case R.id.tv_toolbar_done:
                // Sends the list with the ungrouped group first. The screen closes only when the
                // presenter reports success.
                presenter.orderGroup(projectId, adapter.getItems());
                break;
        }
    }

    @Override
    public void showGroups(List<TaskGroup> list) {
        adapter.setGroupList(list);
        // setGroupList makes no notify call, so the whole list is redrawn here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    private void showBackConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("提示");
        dialog.setContent("是否保存当前改动？");
        dialog.setCustomText("不保存", "保存");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // On success the presenter closes the screen; on a failed save a toast is shown
                // and the screen stays open.
                presenter.orderGroup(projectId, adapter.getItems());
            }
        });
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                finish();
            }
        });
        dialog.show();
    }

    private void showAddDialog() {
        final FillMultipleLinesDialog dialog = new FillMultipleLinesDialog(this);
        dialog.setTitle("添加任务组");
        dialog.setHint("请输入任务组名称");
        dialog.setNeedFill(true);
        dialog.setCanEnter(false);
        dialog.setPositiveClick("添加", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String name) {
                // The dialog closes at once. The list changes only when the success event triggers
                // a reload.
                presenter.addGroup(name);
                dialog.dismiss();
            }
        });
        dialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String name) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showModifyDialog(String oldName, final int position) {
        final FillMultipleLinesDialog dialog = new FillMultipleLinesDialog(this);
        dialog.setTitle("修改任务组名称");
        dialog.setHint("请输入任务组名称");
        dialog.setComment(oldName);
        dialog.setNeedFill(true);
        dialog.setCanEnter(false);
        dialog.setPositiveClick("确认", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String name) {
                // position was captured when the dialog opened and indexes the visible list, which
                // excludes the ungrouped group.
                presenter.modifyGroupName(name, adapter.getItem(position).getId());
                dialog.dismiss();
            }
        });
        dialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String name) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showDeleteErrorAlertDialog() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("提示");
        dialog.setContent("该分组下还有任务存在，请移出所有任务后再进行该操作");
        dialog.show();
    }

    private void showDeleteConfirmDialog(final String groupId) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("确认");
        dialog.setContent("确认删除该分组吗？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                presenter.deleteGroup(groupId);
            }
        });
        dialog.show();
    }

    /**
     * Runs on the main thread after any successful group change and reloads the list from the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshProjectTaskGroupListEvent event) {
        presenter.getGroups(projectId);
    }
}
