/*
 * Screen for creating a project; when a "projectId" extra is present, that id becomes the new
 * project's parent and the parent's data prefills the form. initView asks the presenter for an
 * automatic code and, for a child project, loads the parent through showInFo. Users pick level,
 * type, dates, department, principal, members, focus people, files and contracts through popups,
 * dialogs and started activities, and the results come back through onActivityResult keyed by the
 * request-code fields. onResume recomputes the default people shown in the two people grids. On
 * commit, inFo validates the form into the shared AddProjectInfo, a confirm dialog hands it to the
 * presenter with files and contracts, and showList posts a refresh event and closes on code 200.
 */
package com.zalnonex.oemp.project.add;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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

import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.event.RefreshProjectListEvent;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.form.AddItemAdapter;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.choose.contract.ChooseContractActivity;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.project.add.code.GetCodeBean;
import com.zalnonex.oemp.project.add.department.ChooseProjectDepartmentActivity;
import com.zalnonex.oemp.project.add.type.ProjectLevelBean;
import com.zalnonex.oemp.project.add.type.ProjectTypeBean;
import com.zalnonex.oemp.project.add.type.ProjectTypeInfo;
import com.zalnonex.oemp.project.add.update.UpdateBean;
import com.zalnonex.oemp.project.add.user.ChooseUserActivity;
import com.zalnonex.oemp.project.detail.info.ProjectInFoBean;
import com.zalnonex.oemp.task.add.PickPriorityPopup;
import com.zalnonex.oemp.task.add.PriorityItem;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.MatchGridView;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Every click is routed to onClick and switched on the view id; presenter results arrive through
 * the AddProjectView callbacks further down.
 */
public class AddProjectActivity extends BaseActivity implements View.OnClickListener, AddProjectView {

    @BindView(R.id.fstv_entry_name)
    FormSingleLineEditText fstvEntryName;
    @BindView(R.id.fstv_item_num)
    FormSingleLineEditText fstvItemNum;
    @BindView(R.id.fstv_project_level)
    FormSelectTextView fstvProjectLevel;
    @BindView(R.id.fstv_project_type)
    FormSelectTextView fstvProjectType;
    @BindView(R.id.fstv_project_description)
    EditText fstvProjectDescription;
    @BindView(R.id.fstv_start)
    FormSelectTextView fstvStart;
    @BindView(R.id.fstv_end)
    FormSelectTextView fstvEnd;
    @BindView(R.id.fstv_subordinate_departments)
    FormSelectTextView fstvSubordinateDepartments;
    @BindView(R.id.rv_project_members)
    MatchGridView rvProjectMembers;
    @BindView(R.id.rv_project_focus_people)
    MatchGridView rvProjectFocusPeople;
    @BindView(R.id.rv_project_enclosure)
    RecyclerView rvProjectEnclosure;
    @BindView(R.id.ll_add_project_enclosure)
    LinearLayout llAddProjectEnclosure;
    @BindView(R.id.rv_project_related_contract)
    RecyclerView rvProjectRelatedContract;
    @BindView(R.id.fstv_project_amount)
    FormSingleLineEditText fstvProjectAmount;
    @BindView(R.id.fstv_workload)
    FormSingleLineEditText fstvWorkload;
    @BindView(R.id.fstv_unit_of_measurement)
    FormSingleLineEditText fstvUnitOfMeasurement;
    @BindView(R.id.fstv_cost_budget)
    FormSingleLineEditText fstvCostBudget;
    @BindView(R.id.btn_commit_add_project)
    Button btnCommitAddProject;
    @BindView(R.id.rv_add_project_operator_people)
    RecyclerView rvAddProjectOperatorPeople;
    @BindView(R.id.layout_add_project_operator)
    FrameLayout layoutAddProjectOperator;

    /**
     * These two title-bar views are looked up with findViewById in initView, not through
     * ButterKnife.
     */
    ImageView ivBack;
    TextView tvTitle;

    AddProjectPresenter presenter;

    /**
     * Request codes that onActivityResult uses to pick a branch, so each value must stay distinct.
     * CHOOSE_OPERATOR is used by two launches (the operator item click and the operator layout
     * click), and both results go through the same branch.
     */
    int CHOOSE_PEOPLE = 500;
    int CHOOSE_FILES = 1114;
    int CHOOSE_SOUPEOPLE = 600;
    int CHOOSE_DEPARTMENT = 1001;
    int CHOOSE_OPERATOR = 100;
    int CHOOSE_RELEVANCE_CONTRACT = 3010;

    RequestOptions options;

    PickPriorityPopup pickPriorityPopup;

    FileAdapter fileAdapter;

    /**
     * Replaced by the adapter's data after each file pick and sent to the presenter on publish; it
     * is reset to an empty list there if null.
     */
    List<FormUploadFile> files = new ArrayList<>();
    /**
     * Level ids in the order the server returns them. inFo maps the three level names to positions
     * 0, 1 and 2 of this list.
     */
    List<String> levelIdList = new ArrayList<>();

    AddItemAdapter contractAdapter;

    ProjectMemberAdapter membersAdapter;

    ProjectFocusAdapter focusAdapter;

    /**
     * Scratch list that onResume rebuilds several times; it ends up holding the focus grid's
     * defaults, and the principal result removes the chosen principal from it.
     */
    private ArrayList<User> personDefaultPeople = new ArrayList<>();

    //选择成员、关注人、负责人界面返回的数据
    private ArrayList<User> projectChoosePeople = new ArrayList<>();
    /**
     * Focus people returned by the focus picker, kept so that a chosen principal can be removed
     * from them.
     */
    private ArrayList<User> fousChoosePeople = new ArrayList<>();
    /**
     * Principal returned by the operator picker. While it is empty, onResume treats the current
     * user in users as the principal.
     */
    private ArrayList<User> personChoosePeople = new ArrayList<>();

    /**
     * Last department chosen; it is passed back into the department chooser, and its id takes
     * precedence over childDepartmentId in inFo.
     */
    private DepartmentItem departmentItem;
    ProjectOperatorAdapter operatorAdapter;

    /**
     * Created in initData and filled from several places: getCodeData, the type dialog, showInFo,
     * the contract result and finally inFo at commit.
     */
    AddProjectInfo info;
    /**
     * Non-empty only when the server supplied an automatic code; inFo then leaves the code in info
     * unchanged.
     */
    String code;
    String codeOrderNumber;
    String departmentItemId;
    /**
     * The department, level and type ids of the loaded project, set in showInFo. inFo falls back
     * to them when the user has not picked a department or fetched the level or type lists.
     */
    private String childDepartmentId;
    private String childlevelId;
    private String childtypeid;
    /**
     * Parent start time from the "projectStartTime" extra. The start picker reads its first ten
     * characters as yyyy-MM-dd.
     */
    private String time;
    /**
     * Non-empty for a child project: it triggers loading in initView, becomes the parent in inFo
     * and enables the parent-member check for the principal.
     */
    private String projectId;
    /**
     * One-element list holding the current user, read from the "personal" preferences in initData;
     * it is the default principal.
     */
    private ArrayList<User> users = new ArrayList<>();
    /**
     * Type ids in the same order as the names in the type dialog. An empty list means the dialog
     * was never filled, so inFo uses childtypeid.
     */
    private ArrayList<String> typeIdList = new ArrayList<>();
    /**
     * Built with the Date(year, month, day) constructor, which counts the year from 1900, so the
     * stored year is shifted. Every date compared here is built the same way, so ordering and
     * equality still hold.
     */
    Date startDate;
    Date endDate;
    /**
     * Members and focus people of the loaded project; a chosen principal must be found in one of
     * these lists.
     */
    private ArrayList<User> membersUsers = new ArrayList<>();
    private ArrayList<User> focusUserss = new ArrayList<>();

    private Date fatherstartime;
    /**
     * A single event object reused for each post; showList sets the new project's id on it before
     * posting.
     */
    private RefreshProjectListEvent event = new RefreshProjectListEvent();

    @Override
    protected void initPresenter() {
        presenter = new AddProjectPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * The order matters here: ButterKnife.bind must run before the bound fields are used below.
     */
    @Override
    protected void initView() {
        initStatusBar();
        // From API 23 on, the content is drawn under the status bar and the status bar icons are
        // switched to the dark style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivBack = (ImageView) findViewById(R.id.iv_appoint_back);
        tvTitle = (TextView) findViewById(R.id.tv_appoint_title);

        ButterKnife.bind(this);
        presenter.getCode();

        Intent intent = getIntent();

        projectId = intent.getStringExtra("projectId");
        time = intent.getStringExtra("projectStartTime");

        // The amount and cost budget fields get watchers with the same settings.
        fstvProjectAmount.addTextChangedListener(new MyWatcher(12, 2));
        fstvCostBudget.addTextChangedListener(new MyWatcher(12, 2));

        // Only a child project loads existing data; the result arrives in showInFo.
        if (!TextUtils.isEmpty(projectId)) {
            presenter.getData(projectId);
        }
    }

    /**
     * The back key goes through the same confirmation as the back icon; the screen closes only if
     * the user confirms.
     */
    @Override
    public void onBackPressed() {
        showDeleteDialog();
    }

    /**
     * Connects each clickable field to onClick and sets up the list adapters. The current user is
     * placed as the default principal.
     */
    @Override
    protected void initData() {

        tvTitle.setText("新建项目");
        info = new AddProjectInfo();
        ivBack.setOnClickListener(this);
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
        btnCommitAddProject.setOnClickListener(this);

        fstvProjectLevel.setOnClickListener(this);
        fstvStart.setOnClickListener(this);
        fstvEnd.setOnClickListener(this);
        fstvSubordinateDepartments.setOnClickListener(this);
        llAddProjectEnclosure.setOnClickListener(this);

        fstvProjectType.setOnClickListener(this);
        fstvItemNum.setOnClickListener(this);

        layoutAddProjectOperator.setOnClickListener(this);

        //优先级选择
        pickPriorityPopup = new PickPriorityPopup(this, new PickPriorityPopup.OnPickListener() {
            @Override
            public void onCommit(PriorityItem item) {
                // The chosen item's title becomes the level text, which inFo later turns into an
                // id by name. Its icon is drawn on the left with 10 px padding.
                fstvProjectLevel.setText(item.getTitle());
                fstvProjectLevel.setCompoundDrawablesWithIntrinsicBounds(item.getLabel(), 0, 0, 0);
                fstvProjectLevel.setCompoundDrawablePadding(10);
            }
        });
        //附件列表
        rvProjectEnclosure.setLayoutManager(new LinearLayoutManager(AddProjectActivity.this));
        fileAdapter = new FileAdapter(this);
        rvProjectEnclosure.setAdapter(fileAdapter);
        //相关合同列表
        contractAdapter = new AddItemAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy of the current contracts goes to the chooser so it can show what is
                // already selected. The result comes back under CHOOSE_RELEVANCE_CONTRACT.
                Intent intent = new Intent(AddProjectActivity.this, ChooseContractActivity.class);
                intent.putExtra("chooseContract", new ArrayList<>(contractAdapter.getData()));
                startActivityForResult(intent, CHOOSE_RELEVANCE_CONTRACT);
            }
        });
        rvProjectRelatedContract.setLayoutManager(new LinearLayoutManager(this));
        rvProjectRelatedContract.setAdapter(contractAdapter);
        //负责人列表
        operatorAdapter = new ProjectOperatorAdapter(this);
        rvAddProjectOperatorPeople.setLayoutManager(new LinearLayoutManager(this));
        rvAddProjectOperatorPeople.setAdapter(operatorAdapter);
        //向item中添加数据
        users = new ArrayList<>();
        // Builds the default principal from stored profile values. inFo takes item 0 of this
        // adapter as the principal.
        User user = new User();
        user.setUserId(SPUtils.getInstance("personal").getString("userId"));
        user.setName(SPUtils.getInstance("personal").getString("name"));
        user.setAvatarUrl(SPUtils.getInstance("personal").getString("avatarUrl"));
        user.setTitle(SPUtils.getInstance("personal").getString("title"));
        user.setDepartment(SPUtils.getInstance("personal").getString("department"));
        users.add(user);
        operatorAdapter.setData(users);
        // The item click opens ChooseUserActivity, while the layout click opens
        // ChoosePeopleActivity, both with CHOOSE_OPERATOR. Either result is read from the "people"
        // extra.
        operatorAdapter.setOnItemClickListener(new ProjectOperatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(AddProjectActivity.this, ChooseUserActivity.class);
                startActivityForResult(intent, CHOOSE_OPERATOR);
            }
        });
        // Both people grids use five columns, here and again in showInFo.
        rvProjectMembers.setNumColumns(5);
        membersAdapter = new ProjectMemberAdapter(this);
        rvProjectMembers.setAdapter(membersAdapter);

        rvProjectFocusPeople.setNumColumns(5);
        focusAdapter = new ProjectFocusAdapter(this);
        rvProjectFocusPeople.setAdapter(focusAdapter);
    }

    /**
     * onActivityResult runs before onResume, so the defaults are rebuilt after every picker
     * returns. The principal is personChoosePeople if it is non-empty, otherwise users. Member
     * defaults are the principal plus the focus people, and focus defaults are the principal plus
     * the members. Both branches of each size check build the same list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //personChoosePeople 记录选择负责人界面返回的数据，未选择时使用默认负责人
        if (personChoosePeople.size() < 1) {
            //成员列表的默认人员：默认负责人和关注人
            if (membersAdapter.getAllPeople().size() > 0) {
                //成员列表有值时
                personDefaultPeople = new ArrayList<>();
                // Example: with the current user A as principal and B in the focus grid, the
                // member defaults become [A, B].
                personDefaultPeople.addAll(users);
                personDefaultPeople.addAll(focusAdapter.getAllPeople());
                membersAdapter.setDefaultPeople(personDefaultPeople);
                membersAdapter.notifyDataSetChanged();
            } else {
                //成员列表无值时
                personDefaultPeople = new ArrayList<>();
                personDefaultPeople.addAll(users);
                personDefaultPeople.addAll(focusAdapter.getAllPeople());
                membersAdapter.setDefaultPeople(personDefaultPeople);
                membersAdapter.notifyDataSetChanged();
            }
            //关注人列表的默认人员：默认负责人和成员
            if (focusAdapter.getAllPeople().size() > 0) {
                //关注人列表有值时
                personDefaultPeople = new ArrayList<>();
                // Built after the member defaults above, so it uses the member list as it stands
                // at this point.
                personDefaultPeople.addAll(users);
                personDefaultPeople.addAll(membersAdapter.getAllPeople());
                focusAdapter.setDefaultPeople(personDefaultPeople);
                focusAdapter.notifyDataSetChanged();
            } else {
                //关注人列表无值时
                personDefaultPeople = new ArrayList<>();
                personDefaultPeople.addAll(users);
                personDefaultPeople.addAll(membersAdapter.getAllPeople());
                focusAdapter.setDefaultPeople(personDefaultPeople);
                focusAdapter.notifyDataSetChanged();
            }
        } else {
            //如果已经选择了负责人
            //成员列表的默认人员：所选负责人和关注人
            if (membersAdapter.getAllPeople().size() > 0) {
                //成员列表有值时
                personDefaultPeople = new ArrayList<>();
                // A chosen principal takes the place of the current user in both default lists.
                personDefaultPeople.addAll(personChoosePeople);
                personDefaultPeople.addAll(focusAdapter.getAllPeople());
                membersAdapter.setDefaultPeople(personDefaultPeople);
                membersAdapter.notifyDataSetChanged();
            } else {
                //成员列表无值时
                personDefaultPeople = new ArrayList<>();
                personDefaultPeople.addAll(personChoosePeople);
                personDefaultPeople.addAll(focusAdapter.getAllPeople());
                membersAdapter.setDefaultPeople(personDefaultPeople);
                membersAdapter.notifyDataSetChanged();
            }
            //关注人列表的默认人员：所选负责人和成员
            if (focusAdapter.getAllPeople().size() > 0) {
                //关注人列表有值时
                personDefaultPeople = new ArrayList<>();
                personDefaultPeople.addAll(personChoosePeople);
                personDefaultPeople.addAll(membersAdapter.getAllPeople());
                focusAdapter.setDefaultPeople(personDefaultPeople);
                focusAdapter.notifyDataSetChanged();
            } else {
                //关注人列表无值时
                personDefaultPeople = new ArrayList<>();
                personDefaultPeople.addAll(personChoosePeople);
                personDefaultPeople.addAll(membersAdapter.getAllPeople());
                focusAdapter.setDefaultPeople(personDefaultPeople);
                focusAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks the required fields in a fixed order: name, number, level, type, department,
     * principal, then start time. It stops at the first one that is empty and shows an alert.
     * Values are written into info as the checks go, so a failed call can leave earlier fields
     * already updated.
     */
    private boolean inFo() {
        if (TextUtils.isEmpty(fstvEntryName.getText().toString().trim())) {
            showAlertDialog("项目名称不能为空！");
            return false;
        }
        info.setName(fstvEntryName.getText().toString().trim());

        if (TextUtils.isEmpty(fstvItemNum.getText().toString().trim())) {
            showAlertDialog("项目编号不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(fstvProjectLevel.getText().toString().trim())) {
            showAlertDialog("项目级别不能为空！");
            return false;
        }

        // Maps by position: "正常" uses index 0, "紧急" uses 1 and "非常紧急" uses 2, so levelIdList must
        // hold the ids in that order. Any other level text leaves the level in info unchanged.
        if (levelIdList.size() > 0) {
            //已获取项目级别列表，按名称取对应id
            String level = fstvProjectLevel.getText().toString().trim();
            switch (level) {
                case "正常":
                    info.setProjectLevel(levelIdList.get(0).trim());
                    break;
                case "紧急":
                    info.setProjectLevel(levelIdList.get(1).trim());
                    break;
                case "非常紧急":
                    info.setProjectLevel(levelIdList.get(2).trim());
                    break;
            }
        } else {
            //未获取项目级别列表
            info.setProjectLevel(childlevelId);
        }

        if (TextUtils.isEmpty(fstvProjectType.getText().toString().trim())) {
            showAlertDialog("项目类型不能为空！");
            return false;
        }

        // When the type list was fetched, the dialog has already stored the chosen id. Only an
        // unfetched list falls back to the loaded project's type.
        if (typeIdList.size() == 0) {
            info.setProjectType(childtypeid);
        }

        info.setProjectDescribe(fstvProjectDescription.getText().toString().trim());

        if (TextUtils.isEmpty(fstvSubordinateDepartments.getText().toString().trim())) {
            showAlertDialog("所属部门不能为空！");
            return false;
        }

        // A department picked on this screen takes precedence over the loaded project's
        // department.
        if (!TextUtils.isEmpty(departmentItemId)) {
            info.setDepartment(departmentItemId);
        } else {
            info.setDepartment(childDepartmentId);
        }

        if (operatorAdapter.getItemCount() <= 0) {
            showAlertDialog("负责人不能为空！");
            return false;
        }

        // The check above guarantees at least one item, so the principal is always the user id of
        // item 0.
        info.setPrincipal(operatorAdapter.getItemCount() > 0 ? operatorAdapter.getItem(0).getUserId() : null);

        // Start time is required. End time is optional and is stored as an empty string when the
        // field is blank.
        if (!TextUtils.isEmpty(fstvStart.getText().toString().trim())) {
            info.setStartTime(fstvStart.getText().toString().trim());
            if (!TextUtils.isEmpty(fstvEnd.getText().toString().trim())) {
                info.setEndTime(fstvEnd.getText().toString().trim());
            } else {
                info.setEndTime("");
            }
        } else {
            showAlertDialog("项目开始时间不能为空！");
            return false;
        }
        // Members and focus people are sent as lists of user ids, in the same order as the grids.
        List<String> list = new ArrayList<>();
        for (User user : membersAdapter.getAllPeople()) {
            list.add(user.getUserId());
        }
        info.setProjectMember(list);
        List<String> list2 = new ArrayList<>();
        for (User user : focusAdapter.getAllPeople()) {
            list2.add(user.getUserId());
        }
        info.setAttention(list2);

        // The numeric fields are stored as trimmed text and may be empty.
        info.setProjectMoney(fstvProjectAmount.getText().toString().trim());
        info.setWorkload(fstvWorkload.getText().toString().trim());
        info.setUnitWorkload(fstvUnitOfMeasurement.getText().toString().trim());
        info.setBudget(fstvCostBudget.getText().toString().trim());

        // A top-level project gets an empty string as its parent.
        if (!TextUtils.isEmpty(projectId)) {
            info.setParent(projectId);
        } else {
            info.setParent("");
        }

        // With no automatic code, the typed number becomes the code and a single space becomes the
        // order number, the same values getCodeData sets when the state is false.
        if (TextUtils.isEmpty(code)) {
            info.setCode(fstvItemNum.getText().toString().trim());
            info.setCodeOrderNumber(" ");
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Returns true if either date is null. Otherwise it is true only when chooseTime is strictly
     * after setTime, so equal days give false; callers check for equality on their own through
     * toString.
     */
    private boolean verifyDate(Date setTime, Date chooseTime) {
        if (setTime == null || chooseTime == null) {
            return true;
        }
        return chooseTime.after(setTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_appoint_back:
                showDeleteDialog();
                break;
            // The confirm dialog opens only when validation succeeds.
            case R.id.btn_commit_add_project:
                if (inFo()) {
                    showAddDialog();
                }
                break;
            // Fetching the levels only fills levelIdList through showLevelList; the popup shows
            // its own fixed items at the same time.
            case R.id.fstv_project_level:
                ProjectTypeInfo levelInfo = new ProjectTypeInfo();
                levelInfo.setRelevanceId("all");
                levelInfo.setName("项目级别");
                presenter.getProjectLevel(levelInfo);
                pickPriorityPopup.showPopupWindow();
                break;
            case R.id.fstv_start:
                // The field is cleared first. If the chosen date is rejected, the field stays
                // empty while startDate keeps its previous value.
                fstvStart.setText("");
                SoftKeyboardUtil.hideSoftKeyboard(this);
                new FormPickDatePopup(AddProjectActivity.this, "选择项目开始日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {


                        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so all
                        // comparisons are made by calendar day.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String tempStartTime= formatter.format(date);
                        // The text's month is 1-based and the constructor's is 0-based; for
                        // example "03" becomes index 2.
                        Date startTime =new Date(Integer.parseInt(tempStartTime.substring(0,4)),
                                Integer.parseInt(tempStartTime.substring(5,7))-1,
                                Integer.parseInt(tempStartTime.substring(8,10)));


                        //有父项目开始时间时，与父项目开始时间比较
                        if (!TextUtils.isEmpty(time) && !time.equals("")) {
                            // time must be at least ten characters, or substring throws.
                            String tempFatherTime = time.substring(0, 10);//子项目起始时间不能 小于 父级起始时间
                            fatherstartime = new Date(Integer.parseInt(tempFatherTime.substring(0, 4)),
                                    Integer.parseInt(tempFatherTime.substring(5, 7)) - 1,
                                    Integer.parseInt(tempFatherTime.substring(8, 10)));

                            // A start on the same day as the parent's start is allowed; the date
                            // then only has to fit the end date.
                            if (fatherstartime.toString().trim().equals(startTime .toString().trim())) {
                                if (!TextUtils.isEmpty(fstvEnd.getText().toString().trim())) {
                                    // When the end field has text, endDate was set together with
                                    // it, either by the end picker or by showInFo.
                                    if (endDate.toString().trim().equals(startTime.toString().trim())) {
                                        //结束时间等于开始时间
                                        startDate = startTime;
                                        fstvStart.setText(tempStartTime );
                                    } else {
                                        if (verifyDate(startTime, endDate)) {
                                            //开始时间早于结束时间
                                            startDate = startTime;
                                            fstvStart.setText(tempStartTime );
                                        } else {
                                            showAlertDialog("结束时间不得早于开始时间！");
                                        }
                                    }
                                } else {
                                    startDate = startTime;
                                    fstvStart.setText(tempStartTime );
                                }

                            } else {
                                // A start after the parent's start is accepted unless it falls
                                // after the end date.
                                if (verifyDate(fatherstartime, startTime)) {
                                    if (!TextUtils.isEmpty(fstvEnd.getText().toString().trim()) && endDate != null && startTime.after(endDate)) {
                                        showAlertDialog("结束时间不得早于开始时间！");
                                    } else {
                                        fstvStart.setText(tempStartTime );
                                        startDate = startTime;
                                    }
                                } else {
                                    // A start before the parent's start is rejected and the field
                                    // stays cleared.
                                    showAlertDialog("子项目开始时间不得早于父项目开始时间！");
                                }
                            }
                        } else {
                            // With no parent time, only the end date constrains the start.
                            if (!TextUtils.isEmpty(fstvEnd.getText().toString().trim())) {
                                if (endDate.toString().trim().equals(startTime .toString().trim())) {
                                    //结束时间等于开始时间
                                    startDate = startTime;
                                    fstvStart.setText(tempStartTime );
                                } else {
                                    if (verifyDate(startTime, endDate)) {
                                        //开始时间早于结束时间
                                        startDate = startTime;
                                        fstvStart.setText(tempStartTime );
                                    } else {
                                        showAlertDialog("结束时间不得早于开始时间！");
                                    }
                                }
                            } else {
                                // With no end text, endDate is normally null, so verifyDate
                                // accepts the start.
                                if (verifyDate(startTime, endDate)) {
                                    startDate = startTime;
                                    fstvStart.setText(tempStartTime );
                                } else {
                                    showAlertDialog("结束时间不得早于开始时间！");
                                }
                            }
                        }
                    }
                }).showPopupWindow();
                break;
            case R.id.fstv_end:
                // The end picker follows the same pattern as the start picker: it clears the field
                // first and accepts the date only if it is on or after startDate.
                fstvEnd.setText("");
                SoftKeyboardUtil.hideSoftKeyboard(this);
                new FormPickDatePopup(this, "选择项目结束日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String tempEndTime= formatter.format(date);
                        Date endTime =new Date(Integer.parseInt(tempEndTime.substring(0,4)),
                                Integer.parseInt(tempEndTime.substring(5,7))-1,
                                Integer.parseInt(tempEndTime.substring(8,10)));

                        if (!TextUtils.isEmpty(fstvStart.getText().toString().trim())) {
                            // The start text and startDate are set together, so startDate is
                            // non-null when this branch runs.
                            if (startDate.toString().trim().equals(endTime.toString().trim())) {
                                //结束时间等于开始时间
                                endDate = endTime;
                                fstvEnd.setText(tempEndTime);
                            } else {
                                if (verifyDate(startDate, endTime)) {
                                    //开始时间早于结束时间
                                    endDate = endTime;
                                    fstvEnd.setText(tempEndTime);
                                } else {
                                    showAlertDialog("结束时间不得早于开始时间！");
                                }
                            }
                        } else {
                            // If no start has been chosen, startDate is null and any end date is
                            // accepted.
                            if (verifyDate(startDate, endTime)) {
                                endDate = endTime;
                                fstvEnd.setText(tempEndTime);
                            } else {
                                showAlertDialog("结束时间不得早于开始时间！");
                            }
                        }
                    }
                }).showPopupWindow();
                break;
            case R.id.ll_add_project_enclosure:
                // Allows up to 99 files. The chosen paths come back under the "SELECTED_DOCS"
                // extra with CHOOSE_FILES.
                FilePickerBuilder.getInstance().setMaxCount(99)
                        .pickFile(this, CHOOSE_FILES);
                break;
            case R.id.fstv_project_type:
                ProjectTypeInfo typeInfo = new ProjectTypeInfo();
                typeInfo.setRelevanceId("all");
                typeInfo.setName("项目类型");
                // The list arrives in showTypeList, which opens the choice dialog.
                presenter.getProjectType(typeInfo);
                break;
            case R.id.fstv_subordinate_departments:
                Intent intent = new Intent(this, ChooseProjectDepartmentActivity.class);
                // The current department is passed in so that the chooser can start from it.
                intent.putExtra("department", departmentItem);
                startActivityForResult(intent, CHOOSE_DEPARTMENT);
                break;
            case R.id.layout_add_project_operator:
                //负责人
                Intent opeartorIntent = new Intent(AddProjectActivity.this, ChoosePeopleActivity.class);
                startActivityForResult(opeartorIntent, CHOOSE_OPERATOR);
                break;
            default:
                break;
        }
    }

    /**
     * Branches on the request code and acts only when data is non-null; resultCode is never
     * checked. The file and department branches, and a rejected or empty principal, return before
     * the super call.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Replaces the chosen members. The list is also kept so that a principal chosen later can
        // be taken out of it.
        if (requestCode == CHOOSE_PEOPLE && data != null) {
            ArrayList<User> arrayList = (ArrayList<User>) data.getSerializableExtra("people");
            membersAdapter.setChoosePeople(arrayList);
            membersAdapter.notifyDataSetChanged();
            projectChoosePeople = arrayList;
        }
        if (requestCode == CHOOSE_SOUPEOPLE && data != null) {
            ArrayList<User> foupeople = (ArrayList<User>) data.getSerializableExtra("foupeople");
            focusAdapter.setChoosePeople(foupeople);
            focusAdapter.notifyDataSetChanged();
            fousChoosePeople = foupeople;
        }
        if (requestCode == CHOOSE_FILES && data != null) {
            rvProjectEnclosure.setVisibility(View.VISIBLE);
            List<String> typePaths = data.getStringArrayListExtra("SELECTED_DOCS");
            List<FormUploadFile> list = new ArrayList<>();
            // Each path becomes an upload entry with the file's name, a formatted size and the
            // path.
            for (String item : typePaths) {
                FormUploadFile bean = new FormUploadFile();
                File path = new File(item);
                bean.setFileName(path.getName());
                float size = path.length();
                // Sizes have two decimals and a binary unit: 2048 bytes gives "2.00KB" and 1572864
                // gives "1.50MB". Files of 1024 MB or more get no size text.
                if (size < 1024) {
                    bean.setFileSize(String.format(Locale.CHINA, "%.02f", size) + "B");
                } else if (size < 1024 * 1024) {
                    bean.setFileSize(String.format(Locale.CHINA, "%.02f", size / 1024f) + "KB");
                } else if (size < 1024 * 1024 * 1024) {
                    bean.setFileSize(String.format(Locale.CHINA, "%.02f", size / (1024 * 1024f)) + "MB");
                }
                bean.setFilePath(path.getPath());
                list.add(bean);
            }
            // The new entries are added to the adapter's data, and files is then set to the
            // adapter's list.
            fileAdapter.addData(list);
            fileAdapter.notifyDataSetChanged();
            files = fileAdapter.getData();
            return;
        } else if (requestCode == CHOOSE_DEPARTMENT && data != null) {
            // Saves both the item and its id; inFo prefers this id over the loaded project's
            // department.
            departmentItem = (DepartmentItem) data.getSerializableExtra("department");
            fstvSubordinateDepartments.setText(departmentItem.getLabel());
            departmentItemId = departmentItem.getId();
            return;
        }else if (requestCode == CHOOSE_OPERATOR && data != null) {
            personChoosePeople = (ArrayList<User>) data.getSerializableExtra("people");
            if(personChoosePeople!=null && personChoosePeople.size()>0){
                // Accepted for a top-level project, or when every chosen user is among the loaded
                // members or every chosen user is among the loaded focus people. For example, with
                // members [A, B], choosing [B] is accepted and choosing [C] shows the alert and
                // changes nothing.
                if(TextUtils.isEmpty(projectId) || membersUsers.containsAll(personChoosePeople) || focusUserss.containsAll(personChoosePeople)){
                    operatorAdapter.setData(personChoosePeople);
                    operatorAdapter.notifyDataSetChanged();
                    // containsAll requires every chosen user to be present. The principal is then
                    // removed from the members and from the defaults so the same person is not
                    // listed twice.
                    if (projectChoosePeople.containsAll(personChoosePeople)) {
                        projectChoosePeople.removeAll(personChoosePeople);
                        personDefaultPeople.removeAll(personChoosePeople);
                        membersAdapter.setChoosePeople(projectChoosePeople);
                        membersAdapter.notifyDataSetChanged();
                        focusAdapter.notifyDataSetChanged();
                    }
                    if (fousChoosePeople.containsAll(personChoosePeople)) {
                        fousChoosePeople.removeAll(personChoosePeople);
                        personDefaultPeople.removeAll(personChoosePeople);
                        focusAdapter.setChoosePeople(fousChoosePeople);
                        focusAdapter.notifyDataSetChanged();
                        membersAdapter.notifyDataSetChanged();
                    }
                }else{
                    showAlertDialog("该负责人不是父项目成员");
                    return;
                }
            } else {
                return;
            }
        }else if (requestCode == CHOOSE_RELEVANCE_CONTRACT && data != null) {
            // The contracts replace the adapter data and are also written straight into info.
            ArrayList<Relevance> contract = (ArrayList<Relevance>) data.getSerializableExtra("contract");
            contractAdapter.setData(contract);
            contractAdapter.notifyDataSetChanged();
            info.setRelevanceContract(contract);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 放弃编辑弹框
     */
    private void showDeleteDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(AddProjectActivity.this);
        dialog.setContent("确认要放弃新建项目吗?");
        dialog.setTitle("放弃新建");
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {

            }
        });
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Confirming closes the dialog and finishes the screen without saving anything.
                dialog.dismiss();
                AddProjectActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * 发布编辑弹框
     */
    private void showAddDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(AddProjectActivity.this);
        dialog.setContent("项目发布后，各相关人会收到立项通知，确认发布吗?");
        dialog.setTitle("发布");
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {

            }
        });
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The null checks make sure the presenter always receives non-empty-safe list
                // objects, using the info that inFo just filled.
                List<Relevance> contractList = contractAdapter.getData();
                if (files == null) {
                    files = new ArrayList<>();
                }
                if (contractList == null) {
                    contractList = new ArrayList<>();
                }
                // The response comes back in showList.
                presenter.getCreateProject(info, files, contractList);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showAlertDialog(String content) {
        AlertDialog alertDialog = new AlertDialog(AddProjectActivity.this);
        alertDialog.setTitle("提示");
        alertDialog.setContent(content);
        alertDialog.show();
    }

    /**
     * Only code 200 has an effect here: the event carries the new project's id so that listeners
     * can refresh, and then the screen closes.
     */
    @Override
    public void showList(AddProjectBean enclosureCallBack) {
        if (enclosureCallBack.getCode() == 200) {
            showToast("发布成功");
            event.setProjectId(enclosureCallBack.getData().getId());
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    public void getCodeData(GetCodeBean getCodeBean) {
        // When the state is true, the server's code fills the number field and typing into it is
        // turned off. When it is false, the field can be typed into and info takes its current
        // text; inFo reads the text again at commit because code stays empty.
        if (getCodeBean.getData().isState()) {
            //返回值为true
            fstvItemNum.setFocusableInTouchMode(false);
            code = getCodeBean.getData().getCode();
            codeOrderNumber = getCodeBean.getData().getCodeOrderNumber();
            fstvItemNum.setText(code);
            info.setCode(code);
            info.setCodeOrderNumber(codeOrderNumber);
        } else {
            //返回值为false
            fstvItemNum.setFocusableInTouchMode(true);
            info.setCode(fstvItemNum.getText().toString().trim());
            info.setCodeOrderNumber(" ");
        }
    }

    /**
     * Names and ids are built in parallel lists, so a tap at index which sets both the field text
     * and the id in info. An empty or null list shows a dialog with only a title and no items.
     */
    @Override
    public void showTypeList(List<ProjectTypeBean.DataBean.EnumValueBean> data) {
        SoftKeyboardUtil.hideSoftKeyboard(AddProjectActivity.this);
        final List<String> nameList = new ArrayList<>();
        typeIdList = new ArrayList<>();
        if (data == null || data.size() == 0) {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("暂无项目类型");
            builder.create().show();

            return;
        }
        for (ProjectTypeBean.DataBean.EnumValueBean team : data) {
            nameList.add(team.getName());
        }

        for (ProjectTypeBean.DataBean.EnumValueBean team2 : data) {
            typeIdList.add(team2.getId());
        }
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("请选择项目类型");
        builder.setItems(nameList.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fstvProjectType.setText(nameList.get(which));
                info.setProjectType(typeIdList.get(which));

            }
        });
        builder.create().show();
    }

    /**
     * Only refreshes levelIdList for the position mapping in inFo. An empty or null list leaves it
     * empty, so inFo then uses childlevelId.
     */
    @Override
    public void showLevelList(List<ProjectLevelBean.DataBean.EnumValueBean> data) {
        SoftKeyboardUtil.hideSoftKeyboard(AddProjectActivity.this);
        final List<String> nameList = new ArrayList<>();
        levelIdList = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return;
        } else {
            for (ProjectLevelBean.DataBean.EnumValueBean team : data) {
                nameList.add(team.getName());
            }

            for (ProjectLevelBean.DataBean.EnumValueBean team2 : data) {
                levelIdList.add(team2.getId());
            }
        }

    }

    @Override
    public void updateList(UpdateBean updateBean) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, a tap outside the focused EditText hides the keyboard before the normal
        // dispatch. Other actions go to the window first and then to onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //edittext以外的地方点击 键盘消失
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Compares the touch point with the view's bounds, both in window coordinates. A point on an
     * edge counts as outside: with left at 100 and width 200, x values of 100 and 300 both return
     * true. It returns false when the focused view is not an EditText.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Presenter callback that closes the screen.
     */
    @Override
    public void dismiss() {
        finish();
    }

    /**
     * Prefills the form from the loaded project. A level name other than the three known ones
     * leaves the level field empty. Start must be at least yyyy-MM-dd long, or parsing throws; an
     * empty end leaves endDate null.
     */
    @Override
    public void showInFo(ProjectInFoBean inFoBean) {

        final PriorityItem item1 = new PriorityItem(R.mipmap.task_icon_list_priority_three, "正常");
        final PriorityItem item2 = new PriorityItem(R.mipmap.task_icon_list_priority_two, "紧急");
        final PriorityItem item3 = new PriorityItem(R.mipmap.task_icon_list_priority_one, "非常紧急");

        //项目优先级
        if (inFoBean.getData().getProjectLevel().getName().equals("正常")) {
            // Shows the matching fixed item's title and icon, the same way the level popup does.
            fstvProjectLevel.setText(item1.getTitle());
            fstvProjectLevel.setCompoundDrawablesWithIntrinsicBounds(item1.getLabel(), 0, 0, 0);
            fstvProjectLevel.setCompoundDrawablePadding(10);
        }
        if (inFoBean.getData().getProjectLevel().getName().equals("紧急")) {
            fstvProjectLevel.setText(item2.getTitle());
            fstvProjectLevel.setCompoundDrawablesWithIntrinsicBounds(item2.getLabel(), 0, 0, 0);
            fstvProjectLevel.setCompoundDrawablePadding(10);
        }
        if (inFoBean.getData().getProjectLevel().getName().equals("非常紧急")) {
            fstvProjectLevel.setText(item3.getTitle());
            fstvProjectLevel.setCompoundDrawablesWithIntrinsicBounds(item3.getLabel(), 0, 0, 0);
            fstvProjectLevel.setCompoundDrawablePadding(10);
        }

        //项目类型
        fstvProjectType.setText(inFoBean.getData().getProjectType().getName());

        // 时间
        String start = inFoBean.getData().getTime().getStartTime();
        String end = inFoBean.getData().getTime().getEndTime();
        fstvStart.setText(start);
        fstvEnd.setText(end);
        // startDate and endDate are rebuilt so the date pickers can compare new picks against the
        // loaded times.
        startDate = new Date(Integer.parseInt(start.substring(0, 4)), Integer.parseInt(start.substring(5, 7)) - 1, Integer.parseInt(start.substring(8, 10)));
        endDate = TextUtils.isEmpty(end) ? null : new Date(Integer.parseInt(end.substring(0, 4)), Integer.parseInt(end.substring(5, 7)) - 1, Integer.parseInt(end.substring(8, 10)));



        //所属部门
        fstvSubordinateDepartments.setText(inFoBean.getData().getDepartment().getName());
        // These ids are kept as fallbacks for inFo. The type id also goes straight into info, so
        // the loaded type is kept even if the type dialog is never opened.
        childDepartmentId = inFoBean.getData().getDepartment().getId();
        childlevelId = inFoBean.getData().getProjectLevel().getId();
        childtypeid = inFoBean.getData().getProjectType().getId();
        info.setProjectType(childtypeid);


        //项目成员
        membersUsers=new ArrayList<>();
        User user2;
        // Copies the id, title, name and avatar of each member. The resulting list is also what
        // the principal result is checked against.
        for(int i=0; i<inFoBean.getData().getProjectMemberArr().size(); i++){
            user2 = new User();
            user2.setUserId(inFoBean.getData().getProjectMemberArr().get(i).getUserId());
            user2.setTitle(inFoBean.getData().getProjectMemberArr().get(i).getTitle());
            user2.setName(inFoBean.getData().getProjectMemberArr().get(i).getName());
            user2.setAvatarUrl(inFoBean.getData().getProjectMemberArr().get(i).getAvatarUrl());
            membersUsers.add(user2);
        }

        rvProjectMembers.setNumColumns(5);
        // A new adapter replaces the one created in initData; onResume then computes its defaults.
        membersAdapter = new ProjectMemberAdapter(this);
        rvProjectMembers.setAdapter(membersAdapter);
        membersAdapter.setChoosePeople(membersUsers);
        membersAdapter.notifyDataSetChanged();



        //项目关注人
        focusUserss = new ArrayList<>();
        User user3;
        for(int i=0; i<inFoBean.getData().getAttention().size(); i++){
            user3 = new User();
            user3.setUserId(inFoBean.getData().getAttention().get(i).getUserId());
            user3.setTitle(inFoBean.getData().getAttention().get(i).getTitle());
            user3.setName(inFoBean.getData().getAttention().get(i).getName());
            user3.setAvatarUrl(inFoBean.getData().getAttention().get(i).getAvatarUrl());
            focusUserss.add(user3);
        }

        rvProjectFocusPeople.setNumColumns(5);
        // The focus grid is replaced in the same way, so the principal check and onResume work on
        // these lists.
        focusAdapter = new ProjectFocusAdapter(this);
        rvProjectFocusPeople.setAdapter(focusAdapter);
        focusAdapter.setChoosePeople(focusUserss);
        focusAdapter.notifyDataSetChanged();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_project;
    }
}
