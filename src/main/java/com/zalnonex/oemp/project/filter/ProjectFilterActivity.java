/*
 * Lets the user set project filter conditions and then opens a results screen with them. initData
 * creates three ConditionAdapter instances and asks the presenter for the condition list;
 * showConditions receives that list and builds one section for each recognised category. Project
 * type is picked in showTypeList's dialog and department in ChooseProjectDepartmentActivity, and
 * both write into the shared resultInfo. On commit, the keyword, sort and adapter selections are
 * copied into resultInfo alongside a list of display labels. The intent then goes to
 * ProjectFilterResultActivity, or to SubProjectResultActivity when searchType is "child"; reset
 * clears the text fields and all three adapters.
 */
package com.zalnonex.oemp.project.filter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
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
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.project.add.department.ChooseProjectDepartmentActivity;
import com.zalnonex.oemp.project.add.type.ProjectTypeBean;
import com.zalnonex.oemp.project.add.type.ProjectTypeInfo;
import com.zalnonex.oemp.project.detail.sub.SubProjectInfo;
import com.zalnonex.oemp.project.detail.sub.result.SubProjectResultActivity;
import com.zalnonex.oemp.project.filter.result.ProjectFilterResultActivity;
import com.zalnonex.oemp.project.filter.result.ProjectFilterResultInfo;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormSelectTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目筛选
 */

public class ProjectFilterActivity extends BaseActivity implements ProjectFilterView {
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_project_filter_back)
    ImageView ivProjectFilterBack;
    @BindView(R.id.tv_project_filter_title)
    TextView tvProjectFilterTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.et_search_project_filter)
    EditText etSearchProjectFilter;
    @BindView(R.id.ll_search_project_filter)
    LinearLayout llSearchProjectFilter;
    @BindView(R.id.tv_type_project_filter)
    FormSelectTextView tvTypeProjectFilter;
    @BindView(R.id.tv_department_project_filter)
    FormSelectTextView tvDepartmentProjectFilter;
    @BindView(R.id.ll_container_project_filter)
    LinearLayout llContainerProjectFilter;
    @BindView(R.id.btn_reset_project_filter)
    Button btnResetProjectFilter;
    @BindView(R.id.btn_commit_project_filter)
    Button btnCommitProjectFilter;

    private ProjectFilterPresenter filterPresenter; //ProjectFilterPresenter类
    private String searchType;  //项目搜索类型
    private ProjectFilterResultInfo resultInfo; //项目搜索高级搜索筛选的返回值
    /**
     * Starts as "createdAt" and changes only through the sort radio group, which sets "endTime".
     * Commit sends it and adds the matching label.
     */
    private String sorts = "createdAt";
    /**
     * Read from the launching intent and forwarded only in the "child" branch of commit.
     */
    private SubProjectInfo projectInfo;
    /**
     * If the response has no section for an adapter's category, commit still reads it: getNames
     * gives no labels and getCondition gives ["all"].
     */
    ConditionAdapter adapterGrades;    // 级别筛选适配器
    ConditionAdapter adapterStatus;    // 状态筛选适配器
    ConditionAdapter adapterDegree;    // 关联度适配器

    @Override
    protected void initPresenter() {
        filterPresenter = new ProjectFilterPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return filterPresenter;
    }

    private Unbinder bind;

    @Override
    protected void initView() {
        // The Unbinder is kept so onDestroy can release the bound fields and listeners.
        bind = ButterKnife.bind(this);
        initStatusBar();
        //内容延伸到状态栏下方，并使用浅色状态栏（深色图标）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Guarded because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M).
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        tvProjectFilterTitle.setText("项目筛选");  //设置页面标题
    }

    /**
     * Request code for the department chooser; onActivityResult handles a result only when this
     * code comes back.
     */
    private static final int CHOOSE_DEPARTMENT = 2222;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The adapters are created before the condition request is made, because showConditions
        // calls setData on them and reset and commit read them.
        adapterGrades = new ConditionAdapter(this);
        adapterStatus = new ConditionAdapter(this);
        adapterDegree = new ConditionAdapter(this);
        Intent intent = getIntent();
        searchType = intent.getStringExtra("searchType");
        filterPresenter.getConditionList(searchType);   //调用获取筛选条件列表接口方法
        //高级筛选的结果的实体
        resultInfo = new ProjectFilterResultInfo();
        // Results start from page 1.
        resultInfo.setPageNumber(1);
        String id = intent.getStringExtra("projectId");
        // Missing extras are stored as empty strings rather than null.
        resultInfo.setProjectId(id == null ? "" : id);
        String name = intent.getStringExtra("projectName");
        resultInfo.setProjectName(name == null ? "" : name);
        resultInfo.setType(searchType);
        projectInfo = (SubProjectInfo) getIntent().getSerializableExtra("projectInfo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_filter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.iv_project_filter_back, R.id.tv_type_project_filter, R.id.tv_department_project_filter,
            R.id.btn_reset_project_filter, R.id.btn_commit_project_filter})
    public void onViewClicked(View view) {
        // One handler serves all five clickable views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.iv_project_filter_back:
                finish();
                break;
            case R.id.tv_type_project_filter:  //项目类型筛选
                // The relevance id "all" and the name select which project type list the presenter
                // fetches; the options appear in showTypeList.
                ProjectTypeInfo typeInfo = new ProjectTypeInfo();
                typeInfo.setRelevanceId("all");
                typeInfo.setName("项目类型");
                filterPresenter.getProjectType(typeInfo);
                break;
            case R.id.tv_department_project_filter:  //部门筛选
                Intent i = new Intent(ProjectFilterActivity.this, ChooseProjectDepartmentActivity.class);
                startActivityForResult(i, CHOOSE_DEPARTMENT);
                break;
            case R.id.btn_reset_project_filter:  //重置筛选条件
                // Clearing the text is enough for type and department, because commit maps empty
                // text to "all".
                tvTypeProjectFilter.setText("");
                tvDepartmentProjectFilter.setText("");
                adapterDegree.clean();
                adapterGrades.clean();
                adapterStatus.clean();
                break;
            case R.id.btn_commit_project_filter:  // 提交筛选条件并跳转到结果页
                List<String> names = new ArrayList<>();
                // The keyword is trimmed; a blank entry is sent as an empty string.
                String key = etSearchProjectFilter.getText().toString().trim();
                if (TextUtils.isEmpty(key))
                    resultInfo.setText("");
                else {
                    resultInfo.setText(key);
                }
                // Type and department labels go into names only when chosen; otherwise their ids
                // are set to "all".
                String type = tvTypeProjectFilter.getText().toString();
                if (TextUtils.isEmpty(type))
                    resultInfo.setProjectType("all");
                else
                    names.add(type);
                String department = tvDepartmentProjectFilter.getText().toString();
                if (TextUtils.isEmpty(department))
                    resultInfo.setDepartment("all");
                else
                    names.add(department);
                // Labels come out in this order: type, department, relevance, status, sort, level.
                // Example: a department chosen and nothing else gives the department label
                // followed by the creation-time sort label.
                names.addAll(adapterDegree.getNames());
                names.addAll(adapterStatus.getNames());
                resultInfo.setSort(sorts);
                if ("createdAt".equals(sorts))
                    names.add("按创建时间");
                else names.add("按截止时间");
                names.addAll(adapterGrades.getNames());
                // Each adapter returns its checked ids, or ["all"] when none are checked.
                resultInfo.setDegreeOfCorrelation(adapterDegree.getCondition());
                resultInfo.setState(adapterStatus.getCondition());
                resultInfo.setProjectLevel(adapterGrades.getCondition());

                if (tvTypeProjectFilter.getText().equals("")) {
                    resultInfo.setProjectType("all");
                }
                if (tvDepartmentProjectFilter.getText().equals("")) {
                    resultInfo.setDepartment("all");
                }
                Intent intent;
                // A "child" search goes to SubProjectResultActivity with FLAG_ACTIVITY_CLEAR_TOP.
                // If that activity is already in the task, the activities above it are closed and
                // it receives this intent.
                if (!searchType.equals("child")) {
                    intent = new Intent(this, ProjectFilterResultActivity.class);
                    // The cast selects the Serializable overload of putExtra, since List itself is
                    // not Serializable.
                    intent.putExtra("conditions", (ArrayList<String>) names);
                    intent.putExtra("info", resultInfo);
                    intent.putExtra("searchType", searchType);
                    intent.putExtra("key", key);
                } else {
                    intent = new Intent(this, SubProjectResultActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("projectInfo", projectInfo);
                    intent.putExtra("conditions", (ArrayList<String>) names);
                    intent.putExtra("info", resultInfo);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful department pick is handled here: the label is shown and the id is
        // stored. Because the text is no longer empty, commit keeps that id instead of "all".
        if (requestCode == CHOOSE_DEPARTMENT && resultCode == RESULT_OK) {  //选择部门
            DepartmentItem department = (DepartmentItem) data.getSerializableExtra("department");
            tvDepartmentProjectFilter.setText(department.getLabel());
            resultInfo.setDepartment(department.getId());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 根据返回的数据动态组装筛选条件的布局
     *
     * @param conditionResult 接口返回的类
     */
    @Override
    public void showConditions(List<ConditionBean> conditionResult) {
        // Categories are matched by name and sections are added in response order. A name that
        // matches no case adds nothing.
        for (int i = 0; i < conditionResult.size(); i++) {
            ConditionBean conditionBean = conditionResult.get(i);
            switch (conditionBean.getName()) {
                case "相关程度": {
                    // The view is inflated against the container without attaching, so it gets the
                    // container's layout params before addView.
                    View view = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category, llContainerProjectFilter, false);
                    ((TextView) view.findViewById(R.id.tv_item_form_filter_title)).setText(conditionBean.getName());
                    GridView gridView = (GridView) view.findViewById(R.id.gv_item_form_filter_layout);
                    // setData runs before setAdapter, so the grid reads the new options on its
                    // first layout.
                    adapterDegree.setData(conditionBean.getSelect());
                    gridView.setAdapter(adapterDegree);
                    llContainerProjectFilter.addView(view);
                    break;
                }
                case "项目状态": {
                    View view = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category, llContainerProjectFilter, false);
                    ((TextView) view.findViewById(R.id.tv_item_form_filter_title)).setText(conditionBean.getName());
                    GridView gridView = (GridView) view.findViewById(R.id.gv_item_form_filter_layout);
                    adapterStatus.setData(conditionBean.getSelect());
                    gridView.setAdapter(adapterStatus);
                    llContainerProjectFilter.addView(view);
                    break;
                }
                case "级别": {
                    View view = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category, llContainerProjectFilter, false);
                    ((TextView) view.findViewById(R.id.tv_item_form_filter_title)).setText(conditionBean.getName());
                    GridView gridView = (GridView) view.findViewById(R.id.gv_item_form_filter_layout);
                    adapterGrades.setData(conditionBean.getSelect());
                    gridView.setAdapter(adapterGrades);
                    llContainerProjectFilter.addView(view);
                    break;
                }
                case "排序": {
                    // Sort uses its own layout with two radio buttons. The listener fires only on
                    // a change, so sorts stays "createdAt" until a button is chosen.
                    View view = LayoutInflater.from(this).inflate(R.layout.task_search_popup_sort, llContainerProjectFilter, false);
                    ((TextView) view.findViewById(R.id.tv_item_form_filter_title)).setText("排序");
                    RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_task_search_popup);
                    final RadioButton rbCreate = (RadioButton) view.findViewById(R.id.rb_task_search_popup_sort_create);
                    final RadioButton rbEnd = (RadioButton) view.findViewById(R.id.rb_task_search_popup_sort_end);
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            switch (checkedId) {
                                case R.id.rb_task_search_popup_sort_create:
                                    // The chosen button gets the first color and the other button
                                    // gets the second, while sorts records the choice.
                                    rbCreate.setTextColor(Color.parseColor("#4C88FF"));
                                    rbEnd.setTextColor(Color.parseColor("#999999"));
                                    sorts = "createdAt";
                                    break;
                                case R.id.rb_task_search_popup_sort_end:
                                    rbCreate.setTextColor(Color.parseColor("#999999"));
                                    rbEnd.setTextColor(Color.parseColor("#4C88FF"));
                                    sorts = "endTime";
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    llContainerProjectFilter.addView(view);
                    break;
                }
            }
        }
    }

    /**
     * 显示项目类型列表 选择对话框
     */
    @Override
    public void showTypeList(List<ProjectTypeBean.DataBean.EnumValueBean> list) {
        // Hides the soft keyboard before the dialog opens.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        final List<String> stringList = new ArrayList<>();
        final List<String> typeIdList = new ArrayList<>();
        // Names and ids are collected in the same order from the same list, so the dialog index
        // picks the matching id. Example: which = 1 shows the second name and stores the second
        // id.
        for (ProjectTypeBean.DataBean.EnumValueBean app : list) {
            stringList.add(app.getName());
        }
        for (ProjectTypeBean.DataBean.EnumValueBean item : list) {
            typeIdList.add(item.getId());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择项目类型");
        builder.setItems(stringList.toArray(new String[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvTypeProjectFilter.setText(stringList.get(which));
                // This overwrites any earlier pick; reset clears only the text, and commit then
                // replaces the id with "all".
                resultInfo.setProjectType(typeIdList.get(which));
            }
        });
        AlertDialog dialogType = builder.create();
        dialogType.show();
    }
}
