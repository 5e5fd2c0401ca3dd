/*
 * Shows the task groups of one project whose names match a keyword, and lets the user rename or
 * delete them in place. The project id and first keyword come from intent extras. initData runs
 * the first search, and the search key on the keyboard runs it again; results come back through
 * showGroups into the adapter. Edit and delete taps arrive from the adapter with a row position,
 * and each opens a dialog. Confirming sends the request to the presenter and changes the adapter
 * row at once, without waiting for the server reply.
 */
package com.zalnonex.oemp.project.groups.search;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.project.detail.TaskGroup;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;

import java.util.List;

public class TaskGroupManagerSearchResultActivity extends BaseActivity implements TaskGroupManagerSearchResultView, View.OnClickListener {

    /**
     * Created in initPresenter and handed to the base class through getPresenter; every search,
     * rename and delete request goes through it.
     */
    TaskGroupManagerSearchResultPresenter presenter;

    RecyclerView rvGroups;
    ImageView ivToolbarBack;
    EditText etSearch;

    TaskGroupResultAdapter adapter;

    /**
     * projectId scopes every later search, while keyword is only the opening query; later searches
     * read the text box instead.
     */
    String projectId, keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_group_manager_search_result;
    }

    @Override
    protected void initPresenter() {
        presenter = new TaskGroupManagerSearchResultPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag needs API 23 (M); LAYOUT_FULLSCREEN lets the layout draw
        // behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        rvGroups = (RecyclerView) findViewById(R.id.rv_task_group_search_result);
        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        etSearch = (EditText) findViewById(R.id.et_task_group_search);

    }

    @Override
    protected void initData() {
        // initData relies on initView having already looked up these views; otherwise this call
        // would hit a null field.
        ivToolbarBack.setOnClickListener(this);

        // Either extra can be null if the caller left it out, and it is passed to the search and
        // the text box unchanged.
        projectId = getIntent().getStringExtra("projectId");
        keyword = getIntent().getStringExtra("keyword");

        adapter = new TaskGroupResultAdapter(this);
        adapter.setOnClickListener(new TaskGroupResultAdapter.OnClickListener() {
            @Override
            public void onModifyClick(TaskGroup taskGroup, int position) {
                showModifyDialog(taskGroup.getName(), position);
            }

            @Override
            public void onDeleteClick(TaskGroup taskGroup, int position) {
                // A group that still holds tasks (count above zero) only gets an explanatory alert
                // and no request is sent; for example, count 3 shows the alert and count 0 opens
                // the confirm dialog.
                if (taskGroup.getCount() > 0) {
                    showDeleteErrorAlertDialog();
                } else {
                    showDeleteConfirmDialog(taskGroup.getId(), position);
                }
            }
        });

        rvGroups.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_task_group_manager));
        rvGroups.addItemDecoration(decoration);
        rvGroups.setAdapter(adapter);

        // Prefilled so the user can refine the current query instead of retyping it.
        etSearch.setText(keyword);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Uses the current box text; the stored keyword field is not updated.
                    presenter.searchGroup(projectId, v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        presenter.searchGroup(projectId, keyword);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbar_back) {
            finish();
        }
    }

    @Override
    public void showGroups(List<TaskGroup> list) {
        // The adapter keeps this list reference and the whole list is redrawn, replacing any
        // earlier results.
        adapter.setGroupList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * title is the group's current name, shown as the prefilled text to edit.
     */
    private void showModifyDialog(String title, final int position) {
        final FillMultipleLinesDialog dialog = new FillMultipleLinesDialog(this);
        dialog.setTitle("修改任务组名称");
        dialog.setHint("请输入任务组名称");
        dialog.setComment(title);
        dialog.setNeedFill(true);
        dialog.setCanEnter(false);
        dialog.setPositiveClick("确认", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String data) {
                // The id is looked up by position before the local rename. The row shows the new
                // name immediately, and if the server rejects it the presenter only shows a toast.
                presenter.modifyGroupName(data, adapter.getItem(position).getId());
                adapter.modifyGroup(position, data);
                dialog.dismiss();
            }
        });
        dialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String data) {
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

    private void showDeleteConfirmDialog(final String id, final int position) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("确认");
        dialog.setContent("确认删除该分组吗？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                presenter.deleteGroup(id);
                // The row is dropped locally right away, using the position captured when the
                // delete icon was tapped.
                adapter.removeGroup(position);
            }
        });
        dialog.show();
    }


}
