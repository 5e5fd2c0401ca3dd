/*
 * Shows a project's task groups as tappable rows with one check mark, for picking a group. The
 * user can also add a group by typing a name and pressing the Go key, or open group management.
 * The chosen group is held in chooseGroup and its name in lastSelected. Rows are rebuilt from a
 * list by setGroups when the dialog is created and again after a group is added. Confirming passes
 * chooseGroup to the OnConfirmListener and then dismisses. Adding a group posts the title,
 * refetches the list and posts a RefreshProjectTaskGroupListEvent on EventBus.
 */
package com.zalnonex.oemp.project.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.event.RefreshProjectTaskGroupListEvent;
import com.zalnonex.oemp.model.GetTaskGroupListTitleDateModel;
import com.zalnonex.oemp.model.PostTaskGroupTitleDateModel;
import com.zalnonex.oemp.project.groups.TaskGroupManagerActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetGroupDialog extends Dialog implements View.OnClickListener {

    private Button btnPositive;
    private Button btnNegative;
    private TextView tvManager;
    private Context context;
    private ViewGroup layoutTaskGroup;
    /**
     * Holds the check icon of each row added so far, so a tap can hide all of them before showing
     * one.
     */
    private List<ImageView> checkButton = new ArrayList<>();
    private EditText etAddGroup;
    private ViewGroup layoutMain;
    private ViewGroup layuutContentContent;
    private ViewGroup layoutContent;
    /**
     * Name of the group to pre-check when rows are built. It is updated on each tap, so a rebuild
     * keeps the user's choice.
     */
    private String lastSelected;
    /**
     * Starts as a new TaskGroup. It is replaced when a row is tapped or when a row's name matches
     * lastSelected.
     */
    private TaskGroup chooseGroup = new TaskGroup();
    private String projectId;
    private List<TaskGroup> groups;
    private OnConfirmListener onConfirmListener;

    public SetGroupDialog(@NonNull Context context, String projectId, List<TaskGroup> groups, String selected) {
        super(context);
        this.context = context;
        this.projectId = projectId;
        this.groups = groups;
        // An empty or null selected is replaced by a fixed default group name, so the name check
        // in addGroupItem never compares against null.
        this.lastSelected = TextUtils.isEmpty(selected) ? "未分组" : selected;

    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * initView must run before initData, because initData attaches listeners to the views that
     * initView finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_task_group);
        initView();
        initData();
    }

    private void initView() {
        btnPositive = findViewById(R.id.btn_dialog_set_task_group_positive);
        btnNegative = findViewById(R.id.btn_dialog_set_task_group_negative);
        tvManager = findViewById(R.id.tv_project_detail_task_group_manager);
        layoutTaskGroup = findViewById(R.id.layout_project_detail_task_group);
        etAddGroup = findViewById(R.id.et_project_detail_task_group_add);
        layoutMain = findViewById(R.id.layout_dialog_set_task_group_main);
        layoutContent = findViewById(R.id.layout_dialog_set_task_group_content);
        layuutContentContent = findViewById(R.id.layout_dialog_set_task_group_content_content);
    }

    private void initData() {
        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
        tvManager.setOnClickListener(this);
        // The Go key sends the typed name and clears the field straight away. Returning false lets
        // the editor's default action handling go on.
        etAddGroup.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    addGroup(v.getText().toString());
                    v.setText("");
                }
                return false;
            }
        });
        setGroups(groups);


    }

    /**
     * On a 200 reply, the list is reloaded so the new row appears, and the event lets other
     * screens refresh their group lists.
     */
    private void addGroup(final String title) {
        DataModel.request(PostTaskGroupTitleDateModel.class).params(title, projectId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    getGroups(projectId);
                    EventBus.getDefault().post(new RefreshProjectTaskGroupListEvent());
                } else {
                    Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * A row is checked if its id equals chooseGroup's id, or if its name equals lastSelected. Only
     * the name match also sets chooseGroup and enables the confirm button. bean.getId() must not
     * be null.
     */
    private void addGroupItem(final TaskGroup bean) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_project_dialog_set_task_group, layoutTaskGroup, false);
        ImageView ivCheck = inflate.findViewById(R.id.iv_project_detail_task_group_item);
        TextView tvName = inflate.findViewById(R.id.tv_project_detail_task_group_item);
        if (bean.getId().equals(chooseGroup.getId())) {
            ivCheck.setVisibility(View.VISIBLE);
        }
        checkButton.add(ivCheck);
        // The tag carries the group, so the shared click logic reads the tapped group from the
        // view rather than from a captured variable.
        inflate.setTag(bean);
        tvName.setText(bean.getName());
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding every recorded icon and then showing the tapped row's icon keeps exactly
                // one row marked on screen.
                for (ImageView imageView : checkButton) {
                    imageView.setVisibility(View.INVISIBLE);
                }
                View viewById = v.findViewById(R.id.iv_project_detail_task_group_item);
                viewById.setVisibility(View.VISIBLE);
                chooseGroup = (TaskGroup) v.getTag();
                // Storing the name means a rebuild re-checks the choice. For example: tap group A,
                // then add group B; getGroups calls setGroups, row A matches lastSelected and is
                // checked again.
                lastSelected = chooseGroup.getName();
                btnPositive.setEnabled(true);
            }
        });
        /**选中上一次标签*/
        if (lastSelected.equals(bean.getName())) {
            ivCheck.setVisibility(View.VISIBLE);
            chooseGroup = bean;
            btnPositive.setEnabled(true);
        }
        layoutTaskGroup.addView(inflate);
    }

    private void dynamicItem(List<TaskGroup> data) {
        for (TaskGroup datum : data) {
            addGroupItem(datum);
        }
    }

    /**
     * Removes the old rows first, so a refetched list replaces the rows instead of being appended
     * after them.
     */
    private void setGroups(List<TaskGroup> groups) {
        layoutTaskGroup.removeAllViews();
        dynamicItem(groups);
    }

    private void autoHeight() {
        Logger.e("" + (getMainHeight() - (getLayoutHeight() - getContentHeight())));
        if (getLayoutHeight() > getContentHeight()) {
            ViewGroup.LayoutParams layoutParams = layoutMain.getLayoutParams();
            layoutParams.height = getMainHeight() - (getLayoutHeight() - getContentHeight());
            layoutMain.setLayoutParams(layoutParams);
        }
    }


    private int getLayoutHeight() {
        int h = 0;
        int w = 0;
        int w_spec = View.MeasureSpec.makeMeasureSpec(w,View.MeasureSpec.UNSPECIFIED);
        int h_spec = View.MeasureSpec.makeMeasureSpec(h,View.MeasureSpec.UNSPECIFIED);
        layoutContent.measure(w_spec, h_spec);

        h = layoutContent.getMeasuredHeight();
        w = layoutContent.getMeasuredWidth();
        return h;
    }


    private int getContentHeight() {
        int h = 0;
        int w = 0;
        int w_spec = View.MeasureSpec.makeMeasureSpec(w,View.MeasureSpec.UNSPECIFIED);
        int h_spec = View.MeasureSpec.makeMeasureSpec(h,View.MeasureSpec.UNSPECIFIED);
        layuutContentContent.measure(w_spec, h_spec);

        h = layuutContentContent.getMeasuredHeight();
        w = layuutContentContent.getMeasuredWidth();
        return h;
    }


    private int getMainHeight() {
        int h = 0;
        int w = 0;
        int w_spec = View.MeasureSpec.makeMeasureSpec(w,View.MeasureSpec.UNSPECIFIED);
        int h_spec = View.MeasureSpec.makeMeasureSpec(h,View.MeasureSpec.UNSPECIFIED);
        layoutMain.measure(w_spec, h_spec);

        h = layoutMain.getMeasuredHeight();
        w = layoutMain.getMeasuredWidth();
        return h;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens group management for this project, passing projectId as an extra, and closes
            // the dialog.
            case R.id.tv_project_detail_task_group_manager:
                Intent intent = new Intent(context, TaskGroupManagerActivity.class);
                intent.putExtra("projectId", projectId);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.btn_dialog_set_task_group_negative:
                dismiss();
                break;
            case R.id.btn_dialog_set_task_group_positive:
                // The listener is optional; without one, confirming only dismisses.
                if (onConfirmListener != null)
                    onConfirmListener.onClick(chooseGroup);
                dismiss();
                break;
        }
    }

    /**
     * Uses the same group-title request as the presenter. On 200 it rebuilds the rows; any other
     * code shows a fixed toast.
     */
    private void getGroups(String projectId) {
        DataModel.request(GetTaskGroupListTitleDateModel.class).params(projectId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    List<TaskGroup> bean = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<TaskGroup>>() {
                    });
                    setGroups(bean);
                } else {
                    Toast.makeText(context, "获取列表失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Receives chooseGroup when the positive button is pressed.
     */
    public interface OnConfirmListener {
        void onClick(TaskGroup taskGroup);
    }
}
