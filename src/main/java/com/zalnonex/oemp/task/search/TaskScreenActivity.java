/*
 * Shows the task filter screen: a keyword field, filter sections built from server data, a sort
 * choice and a grid of chosen members. It turns these into a search request for
 * TaskSearchResultActivity. initData creates the three TaskConditionAdapter instances before
 * asking the presenter for conditions, and the reply lands in showScreen, which adds one section
 * per known condition name. Reset empties the keyword and the adapters. Commit reads each
 * adapter's getCondition, the sort field and choosePeople into a TaskSearchInfo and starts the
 * result screen.
 */
package com.zalnonex.oemp.task.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.project.filter.ConditionBean;
import com.zalnonex.oemp.property.screen.PropertyScreenMemberAdapter;
import com.zalnonex.oemp.task.TaskSearchInfo;
import com.zalnonex.oemp.task.result.TaskSearchResultActivity;
import com.zalnonex.oemp.view.MatchGridView;

import java.util.ArrayList;
import java.util.List;

public class TaskScreenActivity extends BaseActivity implements TaskScreenView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back_task_screen)
    ImageView ivBackTaskScreen;
    @BindView(R.id.iv_search_task_screen)
    ImageView ivSearchTaskScreen;
    @BindView(R.id.et_task_screen)
    EditText etTaskScreen;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.ll_container_task_screen)
    LinearLayout llContainerTaskScreen;
    @BindView(R.id.gv_members_task_screen)
    MatchGridView gvMembersTaskScreen;
    @BindView(R.id.btn_reset_task_screen)
    Button btnResetTaskScreen;
    @BindView(R.id.btn_commit_task_screen)
    Button btnCommitTaskScreen;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    Unbinder bind;
    TaskScreenPresenter presenter;
    TaskConditionAdapter adapterGrades;
    TaskConditionAdapter adapterStatus;
    TaskConditionAdapter adapterType;
    PropertyScreenMemberAdapter membersAdapter;
    /**
     * Sort field sent with the search; only the sort radio group's listener changes it, so it
     * keeps createdAt until the user changes the selection.
     */
    String sorts = "createdAt";
    /**
     * Request code matched in onActivityResult; a result with this code and non-null data replaces
     * choosePeople.
     */
    int CHOOSE_PEOPLE = 0x01f4;
    /**
     * Starts empty and becomes null if a result lacks the people extra, which the commit branch
     * checks before reading it.
     */
    ArrayList<User> choosePeople = new ArrayList<>();


    @Override
    protected void initPresenter() {
        presenter = new TaskScreenPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The system UI flags are applied only from API level M upward.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(9216);
        }
    }

    @Override
    protected void initData() {
        // The adapters must exist before showConditionList, because showScreen calls setData on
        // them when the conditions arrive.
        adapterGrades = new TaskConditionAdapter(this);
        adapterStatus = new TaskConditionAdapter(this);
        adapterType = new TaskConditionAdapter(this);
        gvMembersTaskScreen.setNumColumns(5);
        membersAdapter = new PropertyScreenMemberAdapter(this);
        gvMembersTaskScreen.setAdapter(membersAdapter);
        presenter.showConditionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and click listeners after the base teardown; a second unbind
        // would throw.
        bind.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_screen;
    }

    @Override
    public void showScreen(List<ConditionBean> list) {
        // Each known name appends one section in list order and unknown names are skipped. A
        // repeated name adds another section sharing the same adapter and replaces its data.
        // Existing views are not removed, so a second call appends.
        for(int i = 0; i < list.size(); i += 1) {
            View view;
            final ConditionBean bean = list.get(i);
            switch (bean.getName()) {
                case "优先级":
                    // The three filter sections share the category layout and differ only in which
                    // adapter backs their grid.
                    view = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category, llContainerTaskScreen, false);
                    ((TextView)view.findViewById(R.id.tv_item_form_filter_title)).setText(bean.getName());
                    GridView gridViewGrads = (GridView) view.findViewById(R.id.gv_item_form_filter_layout);
                    adapterGrades.setData(bean.getSelect());
                    gridViewGrads.setAdapter(adapterGrades);
                    llContainerTaskScreen.addView(view);
                    break;
                case "类型":
                    view = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category, llContainerTaskScreen, false);
                    ((TextView)view.findViewById(R.id.tv_item_form_filter_title)).setText(bean.getName());
                    GridView gridViewType = (GridView) view.findViewById(R.id.gv_item_form_filter_layout);
                    adapterType.setData(bean.getSelect());
                    gridViewType.setAdapter(adapterType);
                    llContainerTaskScreen.addView(view);
                    break;
                case "状态":
                    view = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category, llContainerTaskScreen, false);
                    ((TextView)view.findViewById(R.id.tv_item_form_filter_title)).setText(bean.getName());
                    GridView gridViewState = (GridView) view.findViewById(R.id.gv_item_form_filter_layout);
                    adapterStatus.setData(bean.getSelect());
                    gridViewState.setAdapter(adapterStatus);
                    llContainerTaskScreen.addView(view);
                    break;
                case "排序":
                    view = LayoutInflater.from(this).inflate(R.layout.task_search_popup_sort, llContainerTaskScreen, false);
                    ((TextView)view.findViewById(R.id.tv_item_form_filter_title)).setText("排序");
                    RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_task_search_popup);
                    final RadioButton rbCreate = (RadioButton) view.findViewById(R.id.rb_task_search_popup_sort_create);
                    final RadioButton rbEnd = (RadioButton) view.findViewById(R.id.rb_task_search_popup_sort_end);
                    // The listener fires only when the checked button changes; it records the sort
                    // field and highlights the chosen button.
                    group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            switch (i) {
                                case R.id.rb_task_search_popup_sort_create:
                                    rbCreate.setTextColor(Color.parseColor("#4C88FF"));
                                    rbEnd.setTextColor(Color.parseColor("#999999"));
                                    sorts = "createdAt";
                                    break;
                                case R.id.rb_task_search_popup_sort_end:
                                    rbCreate.setTextColor(Color.parseColor("#999999"));
                                    rbEnd.setTextColor(Color.parseColor("#4C88FF"));
                                    sorts = "endTime";
                                    break;
                                default: break;
                            }
                        }
                    });

                    llContainerTaskScreen.addView(view);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back_task_screen, R.id.btn_reset_task_screen, R.id.btn_commit_task_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_task_screen:
                finish();
                break;
            case R.id.btn_reset_task_screen:
                // Only the keyword and the three checkbox grids are cleared; sorts and
                // choosePeople keep their values.
                etTaskScreen.setText("");
                adapterType.clean();
                adapterGrades.clean();
                adapterStatus.clean();
                break;
            case R.id.btn_commit_task_screen:
                TaskSearchInfo info = new TaskSearchInfo();
                Intent intent = new Intent(TaskScreenActivity.this, TaskSearchResultActivity.class);
                // getCondition returns the single value all for a grid with nothing selected, and
                // that value stays in the adapter's list afterwards.
                info.setState(adapterStatus.getCondition());
                info.setType(adapterType.getCondition());
                info.setLeavl(adapterGrades.getCondition());
                info.setSort(sorts);
                info.setStr(etTaskScreen.getText().toString());
                // Every new search starts at page 1.
                info.setPage(1);
                List<String> userIds = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                // names and userIds are filled in the same order, so index i in both refers to the
                // same person; names go to the result screen as a separate extra.
                if(choosePeople != null) {
                    for (int i = 0; i < choosePeople.size(); i += 1) {
                        names.add(choosePeople.get(i).getName());
                        userIds.add(choosePeople.get(i).getUserId());
                    }
                }
                info.setExecuteUsers(userIds);
                intent.putExtra("info", info);
                intent.putExtra("names", names);
                startActivity(intent);
                break;
            default: break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and the presence of data decide whether the list is replaced.
        if(requestCode == CHOOSE_PEOPLE && data != null) {
            choosePeople = (ArrayList<User>)data.getSerializableExtra("people");
            // The adapter gets the same list object and is then redrawn.
            membersAdapter.setChoosePeople(choosePeople);
            membersAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
