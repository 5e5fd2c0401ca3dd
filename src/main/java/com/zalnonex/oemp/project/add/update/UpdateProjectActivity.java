/*
 * Edit form for an existing project: it loads the current values from Intent extras, lets the user
 * change them, and sends the result to the presenter. initView reads the extras into fields, and
 * initData then uses them to fill the form, the people grids, the attachment list and the contract
 * list. Pickers and child activities write back through popup callbacks, the presenter callbacks
 * showTypeList and showLevelList, and onActivityResult. Saving runs inFo, which validates the form
 * and copies it into the shared UpdateProjectInfo. showAddDialog then passes that object, copies
 * of the files and the contracts to getUpdateProject, and updateList posts a refresh event and
 * closes the screen.
 */
package com.zalnonex.oemp.project.add.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.event.RefreshProjectListEvent;
import com.zalnonex.oemp.form.AddItemAdapter;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.choose.contract.ChooseContractActivity;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.project.add.AddProjectBean;
import com.zalnonex.oemp.project.add.AddProjectPresenter;
import com.zalnonex.oemp.project.add.AddProjectView;
import com.zalnonex.oemp.project.add.FileAdapter;
import com.zalnonex.oemp.project.add.MyWatcher;
import com.zalnonex.oemp.project.add.code.GetCodeBean;
import com.zalnonex.oemp.project.add.department.ChooseProjectDepartmentActivity;
import com.zalnonex.oemp.project.add.type.ProjectLevelBean;
import com.zalnonex.oemp.project.add.type.ProjectTypeBean;
import com.zalnonex.oemp.project.add.type.ProjectTypeInfo;
import com.zalnonex.oemp.project.detail.info.ProjectInFoBean;
import com.zalnonex.oemp.task.add.PickPriorityPopup;
import com.zalnonex.oemp.task.add.PriorityItem;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.MatchGridView;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class UpdateProjectActivity extends BaseActivity implements View.OnClickListener, AddProjectView {
    /**
     * Request codes that onActivityResult matches against; each code it handles must stay distinct
     * from the others.
     */
    int CHOOSE_PEOPLE = 500;
    int CHOOSE_FILES = 1114;
    int CHOOSE_SOUPEOPLE = 600;
    int CHOOSE_DEPARTMENT = 1001;
    int CHOOSE_OPERATOR = 100;
    int CHOOSE_RELEVANCE_CONTRACT = 3010;//关联合同
    @BindView(R.id.fstv_entry_name)
    FormSingleLineEditText fstvEntryName;//项目名称
    @BindView(R.id.fstv_item_num)
    FormSingleLineEditText fstvItemNum;//项目编号
    @BindView(R.id.fstv_project_level)
    FormSelectTextView fstvProjectLevel;//项目级别
    @BindView(R.id.fstv_project_type)
    FormSelectTextView fstvProjectType;//项目类型
    @BindView(R.id.fstv_project_description)
    EditText fstvProjectDescription;//项目说明
    @BindView(R.id.fstv_start)
    FormSelectTextView fstvStart;//起止时间
    @BindView(R.id.fstv_end)
    FormSelectTextView fstvEnd;//起止时间
    @BindView(R.id.fstv_subordinate_departments)
    FormSelectTextView fstvSubordinateDepartments;//所属部门
    @BindView(R.id.rv_project_members)
    MatchGridView rvProjectMembers;//项目成员
    @BindView(R.id.rv_project_focus_people)
    MatchGridView rvProjectFocusPeople;//项目关注人
    @BindView(R.id.rv_project_enclosure)
    RecyclerView rvProjectEnclosure;//附件
    @BindView(R.id.ll_add_project_enclosure)
    LinearLayout llAddProjectEnclosure;//添加附件
    @BindView(R.id.rv_project_related_contract)
    RecyclerView rvProjectRelatedContract;//关联合同
    @BindView(R.id.fstv_project_amount)
    FormSingleLineEditText fstvProjectAmount;//项目金额（元）
    @BindView(R.id.fstv_workload)
    FormSingleLineEditText fstvWorkload;//工作量
    @BindView(R.id.fstv_unit_of_measurement)
    FormSingleLineEditText fstvUnitOfMeasurement;//计量单位
    @BindView(R.id.fstv_cost_budget)
    FormSingleLineEditText fstvCostBudget;//总成本预算（元）
    @BindView(R.id.btn_commit_add_project)
    Button btnCommitAddProject;
    @BindView(R.id.rv_add_project_operator_people)
    RecyclerView rvAddProjectOperatorPeople;
    @BindView(R.id.layout_add_project_operator)
    FrameLayout layoutAddProjectOperator;
    @BindView(R.id.iv_update_item_photo)
    CircleImageView ivUpdateItemPhoto;//项目负责人头像
    @BindView(R.id.tv_update_item_name)
    TextView tvUpdateItemName;//项目负责人名字
    @BindView(R.id.tv_update_item_title)
    TextView tvUpdateItemTitle;//项目负责人职位
    /**
     * Set only when an end-date pick is accepted; while null, verifyDate lets any start date
     * through.
     */
    Date endDate;
    /**
     * Set only when a start-date pick is accepted; the end picker falls back to it when the start
     * field is empty.
     */
    Date startDate;
    ImageView ivBack;
    TextView tvTitle;
    /**
     * Values read from the extras in initView; initData copies most of them into the form fields.
     */
    private String code1;
    private String projectLevel;
    private String projectType;
    private String projectDescribe;
    private String startTime1;
    private String endTime1;
    private String department;
    String departmentItemId;
    private String projectMoney;
    private String workload;
    private String unitWorkload;
    private String budget;
    /*获取的附件 关联合同 项目成员 项目关注人*/
    private ArrayList<ProjectInFoBean.DataBean.FileArrayBean> fileArray = new ArrayList<>();
    private ArrayList<ProjectInFoBean.DataBean.RelevanceContractBean> relevanceContract = new ArrayList<>();
    private ArrayList<ProjectInFoBean.DataBean.ProjectMemberArrBean> projectMemberArr = new ArrayList<>();
    private ArrayList<ProjectInFoBean.DataBean.AttentionBean> attention = new ArrayList<>();
    private ArrayList<User> person;
    /**
     * department1, projectLevel1 and projectType1 are the values inFo sends when the user has not
     * picked a new department, level or type. projectMoney1 and budget1 fill the amount and budget
     * fields.
     */
    private String department1;
    private String projectLevel1;
    private String projectType1;
    private String projectMoney1;
    private String budget1;
    private String id;
    private String name;
    /**
     * A non-empty value decides that initData shows the stored start and end dates instead of
     * blank fields.
     */
    private String time;
    /**
     * Created in initData. It is filled by inFo, and the type dialog's click handler also writes
     * its type id, so it holds the latest choices until the save call.
     */
    UpdateProjectInfo info;
    AddProjectPresenter presenter;
    FileAdapter fileAdapter;
    UpdateMembersAdapter membersAdapter;
    UpdateFousAdapter focusAdapter;
    private ArrayList<String> focusUser;
    private ArrayList<String> membersUser;
    /**
     * Starts empty and is rebuilt by showTypeList, with ids in the same order as the dialog's
     * items. inFo reads its size to tell whether the type dialog was shown.
     */
    private ArrayList<String> typeIdList = new ArrayList<>();
    /**
     * Null until showLevelList runs. inFo maps the titles 正常, 紧急 and 非常紧急 to indexes 0, 1 and 2,
     * so the presenter's list must come in that order.
     */
    List<String> levelIdList;
    AddItemAdapter contractAdapter;
    RequestOptions options;
    private ArrayList<User> personDefaultPeople = new ArrayList<>();
    /**
     * One event object, reused; updateList sets the project id on it just before posting.
     */
    private RefreshProjectListEvent event = new RefreshProjectListEvent();
    //优先级
    PickPriorityPopup pickPriorityPopup;
    /**
     * Start time of a parent project. When non-empty, its first ten characters are read as
     * yyyy-MM-dd, and the start-date picker refuses days before it.
     */
    private String projectTime;
    /**
     * Parsed from projectTime each time a start date is picked, then compared against the picked
     * day.
     */
    private Date fatherstartime;

    @Override
    protected void initPresenter() {
        presenter = new AddProjectPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_project;
    }

    @Override
    protected void initView() {
        // On API 23 and up these flags let the layout extend under the status bar and switch its
        // icons to dark; older versions skip this.
        initStatusBar();
        //设置状态栏字体暗色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The back arrow and title are looked up directly rather than through @BindView; initData
        // sets the title text and click listener on them.
        ivBack = (ImageView) this.findViewById(R.id.iv_appoint_back);
        tvTitle = (TextView) this.findViewById(R.id.tv_appoint_title);

        // Must run before any @BindView field is used, such as fstvItemNum a few lines below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        code1 = intent.getStringExtra("code");
        projectLevel = intent.getStringExtra("projectLevel");
        projectType = intent.getStringExtra("projectType");
        projectDescribe = intent.getStringExtra("projectDescribe");
        startTime1 = intent.getStringExtra("startTime1");
        endTime1 = intent.getStringExtra("endTime1");
        department = intent.getStringExtra("department");
        projectMoney = intent.getStringExtra("projectMoney");
        workload = intent.getStringExtra("workload");
        unitWorkload = intent.getStringExtra("unitWorkload");
        budget = intent.getStringExtra("budget");
        // Unchecked casts of serialized lists. initData iterates these four lists and person
        // without null checks, so the caller has to send every one.
        fileArray = (ArrayList<ProjectInFoBean.DataBean.FileArrayBean>) intent.getSerializableExtra("fileArray");
        relevanceContract = (ArrayList<ProjectInFoBean.DataBean.RelevanceContractBean>) intent.getSerializableExtra("relevanceContract");

        projectMemberArr = (ArrayList<ProjectInFoBean.DataBean.ProjectMemberArrBean>) intent.getSerializableExtra("projectMemberArr");
        attention = (ArrayList<ProjectInFoBean.DataBean.AttentionBean>) intent.getSerializableExtra("attention");
        person = (ArrayList<User>) intent.getSerializableExtra("person");

        department1 = intent.getStringExtra("department1");
        projectLevel1 = intent.getStringExtra("projectLevel1");
        projectType1 = intent.getStringExtra("projectType1");
        projectMoney1 = intent.getStringExtra("projectMoney1");
        budget1 = intent.getStringExtra("budget1");
        time = intent.getStringExtra("time");
        projectTime = intent.getStringExtra("parentStartTime");
        // Keeps the project number from gaining focus by touch, so it cannot be edited here.
        fstvItemNum.setFocusableInTouchMode(false);
        // The amount and budget fields get watchers with the same arguments, so both inputs follow
        // one rule.
        fstvProjectAmount.addTextChangedListener(new MyWatcher(12, 2));
        fstvCostBudget.addTextChangedListener(new MyWatcher(12, 2));
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the back arrow; the screen closes
        // only if the user confirms.
        showDeleteDialog();
    }

    @Override
    protected void initData() {
        tvTitle.setText("编辑项目");
        btnCommitAddProject.setText("保存项目");
        fstvEntryName.setText(name);
        fstvItemNum.setText(code1);
        options = new RequestOptions().
                placeholder(R.mipmap.icon_head).
                error(R.mipmap.icon_head);
        //项目级别
        PriorityItem p1 = new PriorityItem(R.mipmap.task_icon_list_priority_three, "正常");
        PriorityItem p2 = new PriorityItem(R.mipmap.task_icon_list_priority_two, "紧急");
        PriorityItem p3 = new PriorityItem(R.mipmap.task_icon_list_priority_one, "非常紧急");

        // projectLevel must be non-null. At most one of these three titles matches; any other
        // value leaves the level field empty, and inFo then refuses to save.
        if (projectLevel.equals("正常")) {
            fstvProjectLevel.setText(p1.getTitle());
            fstvProjectLevel.setCompoundDrawablesWithIntrinsicBounds(p1.getLabel(), 0, 0, 0);
            fstvProjectLevel.setCompoundDrawablePadding(10);
        }
        if (projectLevel.equals("紧急")) {
            fstvProjectLevel.setText(p2.getTitle());
            fstvProjectLevel.setCompoundDrawablesWithIntrinsicBounds(p2.getLabel(), 0, 0, 0);
            fstvProjectLevel.setCompoundDrawablePadding(10);
        }
        if (projectLevel.equals("非常紧急")) {
            fstvProjectLevel.setText(p3.getTitle());
            fstvProjectLevel.setCompoundDrawablesWithIntrinsicBounds(p3.getLabel(), 0, 0, 0);
            fstvProjectLevel.setCompoundDrawablePadding(10);
        }
        //项目类型
        fstvProjectType.setText(projectType);
        fstvProjectDescription.setText(projectDescribe);
        //项目开始结束时间
        if (time != null && !time.equals("")) {
            fstvStart.setText(startTime1);
            fstvEnd.setText(endTime1);
        } else {
            fstvStart.setText(" ");
            fstvEnd.setText(" ");
        }

        //所属部门
        fstvSubordinateDepartments.setText(department);
        fstvWorkload.setText(workload);
        // The amount and budget fields are filled from projectMoney1 and budget1.
        fstvProjectAmount.setText(projectMoney1);
        fstvCostBudget.setText(budget1);
        fstvUnitOfMeasurement.setText(unitWorkload);
        //项目负责人
        if (person.size() > 0) {
            Glide.with(this).applyDefaultRequestOptions(options)
                    .load(person.get(0).getAvatarUrl()).into(ivUpdateItemPhoto);
            tvUpdateItemName.setText(person.get(0).getName());
            tvUpdateItemTitle.setText(person.get(0).getTitle());
        }

        //项目成员
        List<User> data = new ArrayList<>();
        // Converts the member beans into User objects for the grid adapter; the focus list below
        // is built the same way.
        for (int i = 0; i < projectMemberArr.size(); i++) {
            User user = new User();
            user.setUserId(projectMemberArr.get(i).getUserId());
            user.setTitle(projectMemberArr.get(i).getTitle());
            user.setName(projectMemberArr.get(i).getName());
            user.setAvatarUrl(projectMemberArr.get(i).getAvatarUrl());
            data.add(user);
        }
        // Five avatars per row in both people grids.
        rvProjectMembers.setNumColumns(5);
        membersAdapter = new UpdateMembersAdapter(this);
        rvProjectMembers.setAdapter(membersAdapter);
        membersAdapter.setChoosePeople(data);
        membersAdapter.notifyDataSetChanged();
        //项目关注人
        List<User> focusData = new ArrayList<>();
        for (int i = 0; i < attention.size(); i++) {
            User user = new User();
            user.setUserId(attention.get(i).getUserId());
            user.setTitle(attention.get(i).getTitle());
            user.setName(attention.get(i).getName());
            user.setAvatarUrl(attention.get(i).getAvatarUrl());
            focusData.add(user);
        }
        rvProjectFocusPeople.setNumColumns(5);
        focusAdapter = new UpdateFousAdapter(this);
        rvProjectFocusPeople.setAdapter(focusAdapter);
        focusAdapter.setChoosePeople(focusData);
        focusAdapter.notifyDataSetChanged();
        //附件
        List<FormUploadFile> fileList = new ArrayList<>();
        // Existing attachments get only an OSS path and no local path. Files picked later get a
        // local path instead, and showAddDialog copies both kinds of field.
        for (int i = 0; i < fileArray.size(); i++) {
            FormUploadFile formUploadFile = new FormUploadFile();
            formUploadFile.setFileName(fileArray.get(i).getName());
            formUploadFile.setOssPath(fileArray.get(i).getOssUrl());
            formUploadFile.setFileSize(fileArray.get(i).getSize());
            fileList.add(formUploadFile);
        }
        rvProjectEnclosure.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new FileAdapter(this);
        rvProjectEnclosure.setAdapter(fileAdapter);
        rvProjectEnclosure.setVisibility(View.VISIBLE);
        fileAdapter.addData(fileList);
        fileAdapter.notifyDataSetChanged();
        //关联合同
        List<Relevance> contractData = new ArrayList<>();
        for (int i = 0; i < relevanceContract.size(); i++) {
            Relevance relevance = new Relevance();
            relevance.setName(relevanceContract.get(i).getName());
            relevance.setUrl(relevanceContract.get(i).getUrl());
            relevance.setId(relevanceContract.get(i).getId());
            contractData.add(relevance);
        }
        rvProjectRelatedContract.setLayoutManager(new LinearLayoutManager(this));
        // The add row opens the contract chooser with a copy of the current list. The chooser's
        // result replaces the list in onActivityResult.
        contractAdapter = new AddItemAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdateProjectActivity.this, ChooseContractActivity.class);
                intent.putExtra("chooseContract", new ArrayList<>(contractAdapter.getData()));
                startActivityForResult(intent, CHOOSE_RELEVANCE_CONTRACT);
            }
        });
        rvProjectRelatedContract.setAdapter(contractAdapter);
        contractAdapter.setData(contractData);
        contractAdapter.notifyDataSetChanged();

        // The type id starts as projectType1, so an unchanged type is still sent on save.
        info = new UpdateProjectInfo();
        info.setProjectType(projectType1);
        // Each of these views is handled by the switch in onClick, which picks the branch by view
        // id.
        ivBack.setOnClickListener(this);
        btnCommitAddProject.setOnClickListener(this);
        fstvProjectLevel.setOnClickListener(this);
        fstvStart.setOnClickListener(this);
        fstvEnd.setOnClickListener(this);
        fstvSubordinateDepartments.setOnClickListener(this);
        llAddProjectEnclosure.setOnClickListener(this);
        fstvProjectType.setOnClickListener(this);
        layoutAddProjectOperator.setOnClickListener(this);
        // The popup updates only the visible title and icon; inFo turns the title into a level id
        // later, when the user saves.
        pickPriorityPopup = new PickPriorityPopup(this, new PickPriorityPopup.OnPickListener() {
            @Override
            public void onCommit(PriorityItem item) {
                fstvProjectLevel.setText(item.getTitle());
                fstvProjectLevel.setCompoundDrawablesWithIntrinsicBounds(item.getLabel(), 0, 0, 0);
                fstvProjectLevel.setCompoundDrawablePadding(10);
            }
        });

    }

    /**
     * Validates the fields in form order and shows an alert at the first failure, returning false.
     * Values set before that point, such as the lead and the name, stay on info even when it
     * returns false.
     */
    private boolean inFo() {
        info.setPrincipal(person.get(0).getUserId());//项目负责人
        if (TextUtils.isEmpty(fstvEntryName.getText().toString().trim())) {
            showAlertDialog("项目名称不能为空！");
            return false;
        }
        info.setName(fstvEntryName.getText().toString().trim());//项目名称

        if (TextUtils.isEmpty(fstvProjectLevel.getText().toString().trim())) {
            showAlertDialog("项目级别不能为空！");
            return false;
        }
        // The level list exists only after the level field has been tapped and the presenter has
        // answered. Example: tapping it and picking 紧急 sends levelIdList.get(1); never tapping it
        // sends projectLevel1.
        if (levelIdList != null && levelIdList.size() > 0) {
            switch (fstvProjectLevel.getText().toString().trim()) {
                case "正常":
                    info.setProjectLevel(levelIdList.get(0).trim());//项目级别
                    break;
                case "紧急":
                    info.setProjectLevel(levelIdList.get(1).trim());//项目级别
                    break;
                case "非常紧急":
                    info.setProjectLevel(levelIdList.get(2).trim());//项目级别
                    break;
            }
        } else {
            info.setProjectLevel(projectLevel1);
        }
        if (TextUtils.isEmpty(fstvProjectType.getText().toString().trim())) {
            showAlertDialog("项目类型不能为空！");
            return false;
        }
        // A non-empty typeIdList means the type dialog was shown. Its click handler sets the type
        // id directly; if nothing was picked, the type set in initData stays.
        if (typeIdList.size() == 0) {
            info.setProjectType(projectType1);
        }
        // departmentItemId is set only by the department chooser's result; otherwise the
        // department received at start is kept.
        if (departmentItemId == null) {
            info.setDepartment(department1);
        } else {
            info.setDepartment(departmentItemId);
        }

        info.setProjectDescribe(fstvProjectDescription.getText().toString().trim());
        if (TextUtils.isEmpty(fstvSubordinateDepartments.getText().toString().trim())) {
            showAlertDialog("所属部门不能为空！");
            return false;
        }
        // Only the start date is required; a blank start field stops the save with an alert.
        if (!TextUtils.isEmpty(fstvStart.getText().toString().trim())) {
            info.setStartTime(fstvStart.getText().toString().trim());
        } else {
            showAlertDialog("项目开始时间不能为空！");
            return false;
        }
        // The end date is optional and is sent exactly as the field shows it, even when empty.
        if (endTime1 == null || endTime1.equals("")) {
            info.setEndTime(fstvEnd.getText().toString().trim());

        } else {
            info.setEndTime(fstvEnd.getText().toString().trim());
        }
        // Sends the members' user ids; with no members, an empty list is sent rather than null.
        // Attention below works the same way.
        if (membersAdapter.getAllPeople() != null && membersAdapter.getAllPeople().size() > 0) {
            membersUser = new ArrayList<>();
            for (User user : membersAdapter.getAllPeople()) {//项目成员
                membersUser.add(user.getUserId());
            }
            info.setProjectMember(membersUser);
        } else {
            membersUser = new ArrayList<>();
            info.setProjectMember(membersUser);//项目成员
        }
        if (focusAdapter.getAllPeople() != null && focusAdapter.getAllPeople().size() > 0) {
            focusUser = new ArrayList<>();
            for (User user : focusAdapter.getAllPeople()) {//项目关注人
                focusUser.add(user.getUserId());
            }
            info.setAttention(focusUser);
        } else {
            focusUser = new ArrayList<>();
            info.setAttention(focusUser);//项目关注人

        }
        // The numeric fields go out as trimmed text and are not checked here.
        info.setProjectMoney(fstvProjectAmount.getText().toString().trim());
        info.setWorkload(fstvWorkload.getText().toString().trim());
        info.setUnitWorkload(fstvUnitOfMeasurement.getText().toString().trim());
        info.setBudget(fstvCostBudget.getText().toString().trim());
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //底部上移
        Window window = getWindow();
        // ADJUST_PAN shifts the window so the focused field stays visible above the soft keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    //结束时间不能早于开始时间
    private boolean verifyDate(Date date1, Date endDate) {
        if (date1 != null && endDate != null) {
            return endDate.after(date1);
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_add_project:
                //保存项目
                if (inFo()) {
                    showAddDialog();
                }
                break;
            case R.id.fstv_project_level:
                //项目级别
                ProjectTypeInfo levelInfo = new ProjectTypeInfo();
                levelInfo.setRelevanceId("all");
                levelInfo.setName("项目级别");
                presenter.getProjectLevel(levelInfo);
                pickPriorityPopup.showPopupWindow();
                break;
            case R.id.fstv_project_type:
                //项目类型
                ProjectTypeInfo info = new ProjectTypeInfo();
                info.setRelevanceId("all");
                info.setName("项目类型");
                presenter.getProjectType(info);
                break;
            case R.id.fstv_start:
                //项目开始日期
                SoftKeyboardUtil.hideSoftKeyboard(this);
                FormPickDatePopup startPop = new FormPickDatePopup(this, "选择项目结束日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        // Rebuilds the pick as a midnight Date from its yyyy-MM-dd text, using a
                        // 0-based month. Example: "2024-03-05" gives parts 2024, 2 and 5. Every
                        // date compared in these handlers is built the same way, so they stay
                        // comparable.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String format = sdf.format(date);
                        Date date1 =
                                new Date(Integer.parseInt(format.substring(0, 4)),
                                        Integer.parseInt(format.substring(5, 7)) - 1,
                                        Integer.parseInt(format.substring(8, 10)));
                        Logger.e(projectTime);
                        // Without a parent start, the pick is checked only against the end date.
                        if (TextUtils.isEmpty(projectTime) || projectTime.equals("")) {
                            Logger.e(fstvEnd.getText().toString().trim());
                            //判断结束时间不能早于开始时间
                            if (!TextUtils.isEmpty(fstvEnd.getText().toString().trim())) {
                                Date date2 =
                                        new Date(Integer.parseInt(fstvEnd.getText().toString().substring(0, 4)),
                                                Integer.parseInt(fstvEnd.getText().toString().substring(5, 7)) - 1,
                                                Integer.parseInt(fstvEnd.getText().toString().substring(8, 10)));
                                if (fstvEnd.getText().toString().trim().equals(format)) {
                                    startDate = date1;
                                    fstvStart.setText(format);
                                } else {
                                    if (verifyDate(date1, date2)) {
                                        startDate = date1;
                                        fstvStart.setText(format);
                                    } else {
                                        showAlertDialog("结束时间不得早于开始时间！");
                                    }
                                }
                            } else {
                                // With no end date shown, endDate is used; if it is still null,
                                // verifyDate accepts the pick.
                                if (verifyDate(date1, endDate)) {
                                    startDate = date1;
                                    fstvStart.setText(format);
                                } else {
                                    showAlertDialog("结束时间不得早于开始时间！");
                                }
                            }
                        } else {
                            // Uses only the date part of the parent start. Example: "2024-03-05
                            // 08:00:00" becomes "2024-03-05".
                            String substring = projectTime.substring(0, 10);
                            fatherstartime =
                                    new Date(Integer.parseInt(substring.substring(0, 4)),
                                            Integer.parseInt(substring.substring(5, 7)) - 1,
                                            Integer.parseInt(substring.substring(8, 10)));

                            // Equal toString output means the pick is the parent's start day
                            // itself, which is allowed; only the end date still applies.
                            if (fatherstartime.toString().trim().equals(date1.toString().trim())) {
                                //判断结束时间不能早于开始时间
                                if (!TextUtils.isEmpty(fstvEnd.getText().toString().trim())) {
                                    Date date3 =
                                            new Date(Integer.parseInt(fstvEnd.getText().toString().substring(0,
                                                    4)), Integer.parseInt(fstvEnd.getText().toString().substring(5, 7)) - 1,
                                                    Integer.parseInt(fstvEnd.getText().toString().substring(8, 10)));
                                    if (fstvEnd.getText().toString().trim().equals(format)) {
                                        startDate = date1;
                                        fstvStart.setText(format);
                                    } else {
                                        if (verifyDate(date1, date3)) {
                                            startDate = date1;
                                            fstvStart.setText(format);
                                        } else {
                                            showAlertDialog("结束时间不得早于开始时间！");
                                        }
                                    }
                                } else {
                                    // The parent's start day with no end date is accepted without
                                    // further checks.
                                    fstvStart.setText(format);
                                    startDate = date1;
                                }
                            } else {
                                // Any other day must come strictly after the parent start and
                                // not after the end date, read from the end field when it has one.
                                Date end = endDate;
                                if (!TextUtils.isEmpty(fstvEnd.getText().toString().trim())) {
                                    end = new Date(Integer.parseInt(fstvEnd.getText().toString().substring(0, 4)),
                                            Integer.parseInt(fstvEnd.getText().toString().substring(5, 7)) - 1,
                                            Integer.parseInt(fstvEnd.getText().toString().substring(8, 10)));
                                }
                                // The pick must fall strictly after the parent start; the same day
                                // was already handled above. Example: parent 2024-03-05, pick
                                // 2024-03-04, so the alert is shown.
                                if (!verifyDate(fatherstartime, date1)) {
                                    showAlertDialog("子项目开始时间不得早于父项目开始时间！");
                                } else if (!date1.equals(end) && !verifyDate(date1, end)) {
                                    showAlertDialog("结束时间不得早于开始时间！");
                                } else {
                                    fstvStart.setText(format);
                                    startDate = date1;
                                }
                            }
                        }
                    }
                });
                startPop.showPopupWindow();
                break;
            case R.id.fstv_end:
                //项目结束日期
                SoftKeyboardUtil.hideSoftKeyboard(this);
                FormPickDatePopup endPop = new FormPickDatePopup(this, "选择项目结束日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String format = sdf.format(date);
                        Date date1 =
                                new Date(Integer.parseInt(format.substring(0, 4)),
                                        Integer.parseInt(format.substring(5, 7)) - 1,
                                        Integer.parseInt(format.substring(8, 10)));
                        //判断结束时间不能早于开始时间
                        if (!TextUtils.isEmpty(fstvStart.getText().toString().trim())) {
                            Date date2 =
                                    new Date(Integer.parseInt(fstvStart.getText().toString().substring(0, 4)),
                                            Integer.parseInt(fstvStart.getText().toString().substring(5, 7)) - 1,
                                            Integer.parseInt(fstvStart.getText().toString().substring(8, 10)));
                            if (fstvStart.getText().toString().equals(format)) {
                                endDate = date1;
                                fstvEnd.setText(format);
                            } else {
                                if (verifyDate(date2, date1)) {
                                    endDate = date1;
                                    fstvEnd.setText(format);
                                } else {
                                    showAlertDialog("结束时间不得早于开始时间！");
                                }
                            }
                        } else {
                            // With the start field blank, the stored startDate is used; if it is
                            // null, any end date passes.
                            if (verifyDate(startDate, date1)) {
                                endDate = date1;
                                fstvEnd.setText(format);
                            } else {
                                showAlertDialog("结束时间不得早于开始时间！");
                            }
                        }
                    }
                });
                endPop.showPopupWindow();
                break;
            case R.id.fstv_subordinate_departments:
                //所属部门
                Intent newIntent = new Intent(UpdateProjectActivity.this, ChooseProjectDepartmentActivity.class);
                // The chosen department comes back in onActivityResult under the CHOOSE_DEPARTMENT
                // code.
                startActivityForResult(newIntent, CHOOSE_DEPARTMENT);
                break;
            case R.id.iv_appoint_back:
                //返回
                showDeleteDialog();
                break;
            //添加附件
            case R.id.ll_add_project_enclosure:
                // Up to 99 documents. The chosen paths come back in onActivityResult as the
                // "SELECTED_DOCS" list.
                FilePickerBuilder.getInstance().setMaxCount(99).pickFile(this, CHOOSE_FILES);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch checks only the request code and that data is non-null; resultCode is never
        // read.
        if (requestCode == CHOOSE_PEOPLE && data != null) {
            ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
            membersAdapter.setChoosePeople(people);
        }
        if (requestCode == CHOOSE_SOUPEOPLE && data != null) {
            ArrayList<User> foupeople = (ArrayList<User>) data.getSerializableExtra("foupeople");
            focusAdapter.setChoosePeople(foupeople);
        }
        // Turns each picked path into an attachment that keeps its local path. The size is
        // labelled B below 1024 bytes, KB below 1024², and MB below 1024³. Example: 1536 bytes
        // gives "1.50KB"; at 1 GiB or more no size is set.
        if (requestCode == CHOOSE_FILES && data != null) {
            rvProjectEnclosure.setVisibility(View.VISIBLE);
            List<String> docPaths = data.getStringArrayListExtra("SELECTED_DOCS");
            List<FormUploadFile> fileList = new ArrayList<>();
            for (String s : docPaths) {
                FormUploadFile formUploadFile = new FormUploadFile();
                File file = new File(s);
                formUploadFile.setFileName(file.getName());
                float size = file.length();
                if (size < 1024) {
                    String string = String.format(Locale.CHINA, "%.02f", size);
                    String format = string + "B";
                    formUploadFile.setFileSize(format);
                } else if (size < 1024 * 1024) {
                    String string = String.format(Locale.CHINA, "%.02f", (size / 1024));
                    String format = string + "KB";
                    formUploadFile.setFileSize(format);
                } else if (size < 1024 * 1024 * 1024) {
                    String string = String.format(Locale.CHINA, "%.02f", (size / 1024 / 1024));
                    String format = string + "MB";
                    formUploadFile.setFileSize(format);
                }
                formUploadFile.setFilePath(file.getPath());
                fileList.add(formUploadFile);
            }
            // New files are added to the ones already listed. The early return skips
            // super.onActivityResult for this branch and the department branch.
            fileAdapter.addData(fileList);
            fileAdapter.notifyDataSetChanged();
            return;
        }

        //所属部门选择返回
        if (requestCode == CHOOSE_DEPARTMENT && data != null) {
            DepartmentItem departmentItem = (DepartmentItem) data.getSerializableExtra("department");
            // The label is shown, and the id is kept for inFo to send instead of department1.
            fstvSubordinateDepartments.setText(departmentItem.getLabel());
            departmentItemId = departmentItem.getId();
            return;
        }

        //关联合同
        if (requestCode == CHOOSE_RELEVANCE_CONTRACT && data != null) {
            ArrayList<Relevance> contract = (ArrayList<Relevance>) data.getSerializableExtra("contract");
            // The chooser's list replaces the old contracts rather than being added to them.
            contractAdapter.setData(contract);
            contractAdapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //取消修改弹窗
    private void showDeleteDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(UpdateProjectActivity.this);
        dialog.setContent("确认要放弃修改项目吗?");
        dialog.setTitle("放弃修改");
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
            }
        });
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    //保存修改
    private void showAddDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(UpdateProjectActivity.this);
        dialog.setContent("项目修改后，各相关人会收到立项通知，确认保存吗?");
        dialog.setTitle("修改");
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
            }
        });
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                List<Relevance> relevance = contractAdapter.getData();
                List<FormUploadFile> snap = fileAdapter.getData();
                List<FormUploadFile> updateFiles = new ArrayList<>();
                if (snap == null) {
                    updateFiles = new ArrayList<>();

                } else {
                    for (int i = 0; i < snap.size(); i++) {
                        FormUploadFile file = new FormUploadFile();
                        file.setFilePath(snap.get(i).getFilePath());
                        file.setFileName(snap.get(i).getFileName());
                        file.setFileSize(snap.get(i).getFileSize());
                        file.setOssPath(snap.get(i).getOssPath());
                        updateFiles.add(file);
                    }
                }


                List<Relevance> relevances = relevance;
                if (relevances == null) {
                    relevances = new ArrayList<>();
                }

                presenter.getUpdateProject(id, info, updateFiles, relevances);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //信息完整度提示弹窗
    private void showAlertDialog(String content) {
        // A one-message alert, used by inFo and the date pickers to report a failed check.
        final AlertDialog dialog = new AlertDialog(UpdateProjectActivity.this);
        dialog.setTitle("提示");
        dialog.setContent(content);
        dialog.show();
    }

    @Override
    public void showTypeList(final List<ProjectTypeBean.DataBean.EnumValueBean> list) {

        if (list == null || list.size() == 0) {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("暂无项目类型");
            final android.app.AlertDialog adialog = builder.create();
            adialog.show();
        } else {
            SoftKeyboardUtil.hideSoftKeyboard(this);
            final List<String> stringList = new ArrayList<>();
            typeIdList = new ArrayList<>();
            for (ProjectTypeBean.DataBean.EnumValueBean enumValueBean : list) {
                stringList.add(enumValueBean.getName());
            }
            for (ProjectTypeBean.DataBean.EnumValueBean enumValueBean : list) {
                typeIdList.add(enumValueBean.getId());
            }
            final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
            alertDialog.setTitle("请选择项目类型");
            alertDialog.setItems(stringList.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fstvProjectType.setText(stringList.get(which));
                    info.setProjectType(typeIdList.get(which));
                }
            });
            alertDialog.create().show();
        }

    }

    @Override
    public void showLevelList(List<ProjectLevelBean.DataBean.EnumValueBean> list) {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        levelIdList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (ProjectLevelBean.DataBean.EnumValueBean enumValueBean : list) {
                levelIdList.add(enumValueBean.getId());
            }
        }
    }

    @Override
    public void updateList(UpdateBean projectBean) {
        Logger.e(GsonUtils.GsonToString(">>>>>>>>>>>"));
        showToast("修改成功");
        event.setProjectId(id);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showInFo(ProjectInFoBean infoBean) {

    }

    @Override
    public void showList(AddProjectBean addProjectBean) {

    }

    @Override
    public void getCodeData(GetCodeBean getCodeBean) {

    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {

                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds. Edges
     * count as outside. Example: a 300×80 field at (40, 200) returns false for a touch at (100,
     * 250), but true at (40, 250).
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
