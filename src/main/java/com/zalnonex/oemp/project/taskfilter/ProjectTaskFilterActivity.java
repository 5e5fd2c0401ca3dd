/*
 * Lets the user build a task filter for one project and opens the result screen with it. initData
 * reads the project id from the intent and asks the presenter for the project's condition list;
 * showConditions then inflates one section per known condition name into the container. Tapping
 * the type field asks the presenter for task types, which come back through showTypeList as a
 * picker dialog. Commit gathers the search text, chosen type, selected options from three
 * ConditionAdapters and the sort key into resultInfo, builds a list of readable labels, and starts
 * ProjectTaskFilterResultActivity with both.
 */
package com.zalnonex.oemp.project.taskfilter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalnonex.oemp.project.add.type.ProjectTypeInfo;
import com.zalnonex.oemp.project.filter.ConditionAdapter;
import com.zalnonex.oemp.project.filter.ConditionBean;
import com.zalnonex.oemp.project.filter.OptionBean;
import com.zalnonex.oemp.project.taskfilter.result.ProjectTaskFilterInfo;
import com.zalnonex.oemp.project.taskfilter.result.ProjectTaskFilterResultActivity;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.scrollpicker.util.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectTaskFilterActivity extends BaseActivity implements ProjectTaskFilterView {

    private Unbinder bind;
    private ProjectTaskFilterPresenter filterPresenter;

    /**
     * Sort key sent with the filter; starts as createdAt and only changes through the sort radio
     * group, so it keeps this value if no sort section is shown.
     */
    private String sorts = "createdAt";
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.iv_project_task_filter_back)
    ImageView ivProjectTaskFilterBack;
    @BindView(R.id.tv_project_task_filter_title)
    TextView tvProjectTaskFilterTitle;
    @BindView(R.id.et_search_project_task_filter)
    EditText etSearchProjectTaskFilter;
    @BindView(R.id.ll_search_project_task_filter)
    LinearLayout llSearchProjectTaskFilter;
    @BindView(R.id.tv_type_project_task_filter)
    FormSelectTextView tvTypeProjectTaskFilter;
    @BindView(R.id.ll_container_project_task_filter)
    LinearLayout llContainerProjectTaskFilter;
    @BindView(R.id.btn_reset_project_task_filter)
    Button btnResetProjectTaskFilter;
    @BindView(R.id.btn_commit_project_task_filter)
    Button btnCommitProjectTaskFilter;
    /**
     * Created once in initData and reused: each commit overwrites its fields, and the type id
     * picked in the dialog stays in it until the next pick or an empty type field on commit.
     */
    private ProjectTaskFilterInfo resultInfo;
    /**
     * One adapter per grid section; each is filled by showConditions and read by the reset and
     * commit handlers.
     */
    ConditionAdapter adapterDegree;
    ConditionAdapter  adapterStatus;
    ConditionAdapter  adapterGrades;

    @Override
    protected void initPresenter() {
        filterPresenter = new ProjectTaskFilterPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return filterPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_task_filter;
    }

    @Override
    protected void initView() {

        // Must run before anything touches the view fields, since they are null until binding; the
        // returned Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);

        initStatusBar();

        //修改状态栏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Both flags are applied only from API 23 on, where the light status bar flag exists,
            // so older devices keep the default status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        tvProjectTaskFilterTitle.setText("任务筛选");
    }

    @Override
    protected void initData() {
        // The adapters are created before the condition request starts, because showConditions
        // uses them when the response arrives.
        adapterGrades = new ConditionAdapter(this);
        adapterStatus = new ConditionAdapter(this);
        adapterDegree = new ConditionAdapter(this);
        String stringExtra = getIntent().getStringExtra("projectId");
        // The request is asynchronous; showConditions is called later through the presenter only
        // if the response code is 200.
        filterPresenter.getConditionList(stringExtra);
        // The filter always starts on page 1 with the task group set to all; the id is the same
        // projectId string sent in the request, possibly null if the extra is missing.
        resultInfo = new ProjectTaskFilterInfo();
        resultInfo.setId(stringExtra);
        resultInfo.setPageNumber(1);
        resultInfo.setProjectTaskGroup("all");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings after the base class teardown; calling unbind twice would
        // throw, so this must stay the only call.
        bind.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showConditions(List<ConditionBean> conditionList) {
        // Sections are added in the order the server lists the conditions, and each call appends
        // to the container without removing earlier views.
        for (int i = 0;i<conditionList.size();i++){
            ConditionBean conditionBean = conditionList.get(i);
            View inflate = null;
            // Only four names are handled: three reuse the shared grid layout with their own
            // adapter, and the sort case uses a radio group; any other name is skipped.
            switch (conditionBean.getName()){
                case "优先级":
                    inflate = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category,
                            llContainerProjectTaskFilter, false);
                    TextView tv_title = inflate.findViewById(R.id.tv_item_form_filter_title);
                    tv_title.setText(conditionBean.getName());
                    GridView gv = inflate.findViewById(R.id.gv_item_form_filter_layout);
                    // The adapter receives this condition's options and becomes the grid's
                    // adapter, so selections made in the grid can be read back from the same
                    // object on commit.
                    adapterDegree.setData(conditionBean.getSelect());
                    gv.setAdapter(adapterDegree);
                    llContainerProjectTaskFilter.addView(inflate);
                    break;
                case "状态":
                    inflate = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category,
                            llContainerProjectTaskFilter, false);
                    TextView tv_title3 = inflate.findViewById(R.id.tv_item_form_filter_title);
                    tv_title3.setText(conditionBean.getName());
                    GridView gv3 = inflate.findViewById(R.id.gv_item_form_filter_layout);
                    adapterStatus.setData(conditionBean.getSelect());
                    gv3.setAdapter(adapterStatus);
                    llContainerProjectTaskFilter.addView(inflate);
                    break;
                case "排序":
                    inflate = LayoutInflater.from(this).inflate(
                            R.layout.task_search_popup_sort, llContainerProjectTaskFilter, false);
                    TextView tv_title2 = inflate.findViewById(R.id.tv_item_form_filter_title);
                    tv_title2.setText("排序");
                    RadioGroup include_xrcyc_rg_common_right_sort = inflate.findViewById(R.id.rg_task_search_popup);
                    final RadioButton rb_create = inflate.findViewById(
                            R.id.rb_task_search_popup_sort_create);
                    final RadioButton rb_end = inflate.findViewById(
                            R.id.rb_task_search_popup_sort_end);

                    // The listener only fires when the checked button changes; it recolours the
                    // two buttons to mark the active one and updates sorts to createdAt or
                    // endAtTime.
                    include_xrcyc_rg_common_right_sort.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    switch (checkedId) {
                                        case R.id.rb_task_search_popup_sort_create:
                                            rb_create.setTextColor(Color.parseColor("#4C88FF"));
                                            rb_end.setTextColor(Color.parseColor("#999999"));
                                            sorts = "createdAt";
                                            break;
                                        case R.id.rb_task_search_popup_sort_end:
                                            rb_create.setTextColor(Color.parseColor("#999999"));
                                            rb_end.setTextColor(Color.parseColor("#4C88FF"));
                                            sorts = "endAtTime";
                                            break;
                                    }
                                }
                            });
                    llContainerProjectTaskFilter.addView(inflate);
                    break;
                case "里程碑":
                    inflate = LayoutInflater.from(this).inflate(R.layout.popup_form_filter_category,
                            llContainerProjectTaskFilter, false);
                    TextView tv_title1 = inflate.findViewById(R.id.tv_item_form_filter_title);
                    tv_title1.setText(conditionBean.getName());
                    GridView gv1 = inflate.findViewById(R.id.gv_item_form_filter_layout);
                    adapterGrades.setData(conditionBean.getSelect());
                    gv1.setAdapter(adapterGrades);
                    llContainerProjectTaskFilter.addView(inflate);
                    break;
            }
        }
    }

    @Override
    public void showTypeList(List<OptionBean> typeList) {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // Names and ids are collected into two parallel lists in the same order, so the dialog's
        // item index picks the matching pair from each.
        final List<String> typeNames = new ArrayList<>();
        final List<String> typeIds = new ArrayList<>();
        for (OptionBean optionBean : typeList){
            typeNames.add(optionBean.getName());
        }
        for (OptionBean optionBean : typeList){
            typeIds.add(optionBean.getStr());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择任务类型");
        builder.setItems(typeNames.toArray(new String[]{}),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the chosen name in the type field and stores its id; for example
                        // picking the second item (which = 1) stores typeIds.get(1).
                        tvTypeProjectTaskFilter.setText(typeNames.get(which));
                        resultInfo.setTaskTypeId(typeIds.get(which));
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog is limited to half the screen height, with this size set after show(); width
        // wraps its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtil.getScreenHeight() / 2);
    }

    @OnClick({R.id.iv_project_task_filter_back, R.id.tv_type_project_task_filter,
            R.id.btn_reset_project_task_filter, R.id.btn_commit_project_task_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_project_task_filter_back:
                finish();
                break;
            case R.id.tv_type_project_task_filter:
                ProjectTypeInfo info = new ProjectTypeInfo();
                info.setRelevanceId("all");
                info.setName("项目类型");
                filterPresenter.getProjectType();
                break;
            case R.id.btn_reset_project_task_filter:
                // Reset clears only the type text and the three adapters' selections; the search
                // text, the sort choice and the type id held in resultInfo are left as they are.
                tvTypeProjectTaskFilter.setText("");
                adapterDegree.clean();
                adapterGrades.clean();
                adapterStatus.clean();
                break;
            case R.id.btn_commit_project_task_filter: {
                // Labels go into conditions in a fixed order: type name if set, priority names,
                // status names, the sort label, then milestone names.
                List<String> conditions = new ArrayList<>();
                String name = etSearchProjectTaskFilter.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    resultInfo.setText("");
                } else {
                    resultInfo.setText(name);
                }
                String typeName = tvTypeProjectTaskFilter.getText().toString();
                // An empty type field stores all as the type id, overwriting any earlier dialog
                // pick; otherwise the id chosen in the dialog stays and only the name is added as
                // a label.
                if(TextUtils.isEmpty(typeName)){
                    resultInfo.setTaskTypeId("all");
                } else {
                    conditions.add(typeName);
                }
                // getNames supplies the readable labels for the result screen, while getCondition
                // below supplies the values stored in the filter.
                conditions.addAll(adapterDegree.getNames());
                conditions.addAll(adapterStatus.getNames());
                // With no option selected and sorts at createdAt, conditions holds just the
                // creation-time label, plus the type name first if one was chosen.
                resultInfo.setSort(sorts);
                if("createdAt".equals(sorts)){
                    conditions.add("按创建时间");
                }else {
                    conditions.add("按截止时间");
                }
                conditions.addAll(adapterGrades.getNames());
                // Priority, status and milestone values come from the adapters bound to those
                // sections; an adapter never filled by showConditions still returns whatever its
                // empty state gives.
                resultInfo.setLeavl(adapterDegree.getCondition());
                resultInfo.setState(adapterStatus.getCondition());
                resultInfo.setMilestone(adapterGrades.getCondition());
                Intent intent = new Intent(this, ProjectTaskFilterResultActivity.class);
                // The label list is passed as a Serializable extra for display, and resultInfo
                // carries the actual filter values.
                intent.putExtra("conditions",(Serializable) conditions);
                intent.putExtra("info",  resultInfo);
                startActivity(intent);
            }
                break;
        }
    }
}
