/*
 * Shows one project's details, fetched by id, and lets the project's principal edit the project or
 * manage its members. The id comes from the launching intent. ProjectInfoPresenter fetches data in
 * initView, on every onResume and on each RefreshProjectListEvent, and the result arrives in
 * showInFo. showInFo caches the values in fields and fills the bound views, hiding sections whose
 * value or list is empty. onClick later reads those cached fields to build the edit intent, so
 * editing relies on showInFo having run. Leaving through the toolbar back icon or the back key
 * posts a RefreshProjectListEvent carrying the project id.
 */
package com.zalnonex.oemp.project.detail.info;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.event.RefreshProjectListEvent;
import com.zalnonex.oemp.project.add.update.UpdateProjectActivity;
import com.zalnonex.oemp.project.member.ProjectMemberActivity;
import com.zalnonex.oemp.util.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectInfoActivity extends BaseActivity implements ProjectInfoView,View.OnClickListener{

    /**
     * Bound fields are package-visible because the generated ViewBinder assigns them directly.
     * Each is filled by ButterKnife.bind and set to null by its unbinder.
     */
    @BindView(R.id.tv_project_info_card_title_title)
    FolderTextView tvProjectDetailCardTitleTitle;
    @BindView(R.id.ll_subordinate_project)
    TextView tvSubordinateProject;
    @BindView(R.id.tv_subordinate_type)
    TextView tvSubordinateType;
    @BindView(R.id.tv_subordinate_department)
    TextView tvSubordinateDepartment;
    @BindView(R.id.tv_subordinate_num)
    TextView tvSubordinateNum;
    @BindView(R.id.tv_subordinate_time)
    TextView tvSubordinateTime;
    @BindView(R.id.tv_subordinate_money)
    TextView tvSubordinateMoney;
    @BindView(R.id.tv_subordinate_workload)
    TextView tvSubordinateWorkload;
    @BindView(R.id.tv_subordinate_measurement)
    TextView tvSubordinateMeasurement;
    @BindView(R.id.tv_project_budget)
    TextView tvProjectBudget;
    @BindView(R.id.rv_project_enclosure_info)
    RecyclerView rvProjectEnclosureInfo;
    @BindView(R.id.rv_project_related_contract_info)
    RecyclerView rvProjectRelatedContractInfo;
    @BindView(R.id.rv_project_members_info)
    GridView rvProjectMembersInfo;
    @BindView(R.id.rv_project_focus_people_info)
    GridView rvProjectFocusPeopleInfo;
    @BindView(R.id.tv_project_info_title)
    TextView tvProjectInfoTitle;
    @BindView(R.id.iv_item_gv_taskdetail)
    CircleImageView ivItemGvTaskdetail;
    @BindView(R.id.tv_name_item_gv_taskdetail)
    TextView tvNameItemGvTaskdetail;
    @BindView(R.id.tv_position_item_gv_taskdetail)
    TextView tvPositionItemGvTaskdetail;
    @BindView(R.id.iv_project_detail_title_icon_info)
    ImageView ivProjectInfoLevel;
    @BindView(R.id.tv_project_peopel_administration)
    TextView tvProjectPeopleAdministration;
    @BindView(R.id.re_promoeny)
    RelativeLayout rePromoeny;
    @BindView(R.id.re_workload)
    RelativeLayout reWorkload;
    @BindView(R.id.re_dw)
    RelativeLayout reDw;
    @BindView(R.id.re_bug)
    RelativeLayout reBug;
    @BindView(R.id.re_file)
    RelativeLayout reFile;
    @BindView(R.id.re_con)
    RelativeLayout reCon;
    @BindView(R.id.re_projectperple)
    RelativeLayout reProjectperple;
    @BindView(R.id.re_fous)
    RelativeLayout reFous;
    @BindView(R.id.cv_project_info_card_one)
    CardView cvProjectInfoCardOne;

    /**
     * Lists and principal cached from the latest showInFo. They are null until a response arrives,
     * and onClick sends copies of them to the edit screen.
     */
    private List<ProjectInFoBean.DataBean.FileArrayBean> fileArray;
    private List<ProjectInFoBean.DataBean.RelevanceContractBean> relevanceContract;
    private List<ProjectInFoBean.DataBean.ProjectMemberArrBean> projectMemberArr;
    private List<ProjectInFoBean.DataBean.AttentionBean> attention;
    private ProjectInFoBean.DataBean.PrincipalBean principal;
    ProjectInfoFouPeopleAdapter focusAdapter;
    ProjectInfoPresenter presenter;
    private RequestOptions options;
    private ProjectContractAdapter contractAdapter;
    private ProjectInfoFileAdapter fileAdapter;
    private ProjectInfoPeopleAdapter membersAdapter;
    TextView tvToolbarEdit;
    ImageView ivToolbarBack;
    /**
     * Values cached from the latest response. Names without a suffix hold the shown text, while
     * names ending in 1 hold the paired value from the same sub-object: an id, or the value beside
     * a show value. For example, department is the department name and department1 is its id.
     */
    private String name;
    private String projectDescribe;
    private String department;
    private String department1;
    private List<String> parent;
    private String parentStartTime;
    private String time;
    private String startTime1;
    private String endTime1;
    private String projectMoney;
    private String projectMoney1;
    private String workload;
    private String unitWorkload;
    private String id;
    private String budget;
    private String budget1;
    private String code;
    private String projectType;
    private String projectType1;
    private String projectLevel;
    private String projectLevel1;
    //编辑信息传递的负责人
    private List<User> person = new ArrayList<>();
    /**
     * A single event instance is reused for every post; its project id is set just before each
     * post.
     */
    private RefreshProjectListEvent event = new RefreshProjectListEvent();

    @Override
    protected void initPresenter() {
        presenter = new ProjectInfoPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back to the foreground, so the check keeps
        // registration single. Unregistering happens only in onDestroy, so events also arrive
        // while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Requests fresh data each time the activity resumes. It relies on id having been read
        // from the intent in initView.
        presenter.getData(id);
    }

    @Override
    protected void initView() {
        // Lets the layout extend under the status bar, which is made transparent, so the content
        // draws behind it.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ButterKnife.bind(this);
        // The toolbar views are looked up directly rather than bound, so the unbinder does not
        // clear them.
        ivToolbarBack = findViewById(R.id.iv_toolbar_back_info);
        tvToolbarEdit = findViewById(R.id.tv_toolbar_edit);
        Intent intent = getIntent();
        // A missing extra leaves id null, and that null is then what every getData call and posted
        // event carries.
        id = intent.getStringExtra("projectId");
        presenter.getData(id);
    }


    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        tvToolbarEdit.setOnClickListener(this);
        // showInFo replaces this listener when the user is the principal. onClick has no case for
        // this view, so until then a click on it does nothing.
        tvProjectPeopleAdministration.setOnClickListener(this);
        // The same head icon is used while the principal's avatar loads and if loading fails.
        // showInFo applies these options through Glide, so they must exist before data arrives.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        // The file and contract adapters are created once here and refilled on each response. The
        // member and focus grids, by contrast, get new adapters every time.
        fileAdapter = new ProjectInfoFileAdapter(this);
        rvProjectEnclosureInfo.setLayoutManager(new LinearLayoutManager(this));
        rvProjectEnclosureInfo.setAdapter(fileAdapter);
        contractAdapter = new ProjectContractAdapter(this);
        rvProjectRelatedContractInfo.setLayoutManager(new LinearLayoutManager(this));
        rvProjectRelatedContractInfo.setAdapter(contractAdapter);
    }

    @Override
    public void onBackPressed() {
        // The refresh event carrying this project id is posted after super.onBackPressed. This
        // class's own subscriber receives it too, since the activity is still registered.
        super.onBackPressed();
        event.setProjectId(id);
        EventBus.getDefault().post(event);
        this.finish();
    }
    @Override
    public void onClick(View v) {
        // Only the back icon and the edit text are handled; any other id matches no case.
        switch (v.getId()){
            case R.id.iv_toolbar_back_info:
                event.setProjectId(id);
                EventBus.getDefault().post(event);
                this.finish();
                break;
            case R.id.tv_toolbar_edit:
                // The edit screen receives both the displayed values and their paired ids or raw
                // values, plus the time strings, so it can prefill its form without another fetch.
                Intent intent = new Intent(this, UpdateProjectActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("name",name);
                intent.putExtra("code",code);
                intent.putExtra("projectLevel",projectLevel);
                intent.putExtra("projectType",projectType);
                intent.putExtra("projectDescribe",projectDescribe);
                intent.putExtra("department",department);
                intent.putExtra("projectMoney",projectMoney);
                intent.putExtra("workload",workload);
                intent.putExtra("unitWorkload",unitWorkload);
                intent.putExtra("budget",budget);
                // copyOf gives ArrayList extras for both lists and the two parcelable lists below.
                // Using putParcelableArrayListExtra requires the member and attention beans to be
                // Parcelable.
                intent.putExtra("fileArray",copyOf(fileArray));
                intent.putExtra("relevanceContract",copyOf(relevanceContract));
                intent.putParcelableArrayListExtra("projectMemberArr",copyOf(projectMemberArr));
                intent.putParcelableArrayListExtra("attention",copyOf(attention));
                // Wraps the principal into a one-element User list. person is cleared first so
                // that repeated clicks don't add more entries. This step reads principal, so it
                // needs a prior showInFo.
                User user = new User();
                user.setUserId(principal.getUserId());
                user.setTitle(principal.getTitle());
                user.setName(principal.getName());
                user.setAvatarUrl(principal.getAvatarUrl());
                person.clear();
                person.add(user);
                intent.putExtra("person",new ArrayList<>(person));
                intent.putExtra("department1",department1);
                intent.putExtra("projectLevel1",projectLevel1);
                intent.putExtra("projectType1",projectType1);
                intent.putExtra("projectMoney1",projectMoney1);
                intent.putExtra("budget1",budget1);
                intent.putExtra("startTime1",startTime1);
                intent.putExtra("endTime1",endTime1);
                intent.putExtra("time",time);
                intent.putExtra("parentStartTime",parentStartTime);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound right after super.onCreate; initView also calls ButterKnife.bind, which
        // reassigns the same fields.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_info;
    }

    /**
     * Returns a new ArrayList in both cases, and an empty one for null, so the receiver never
     * shares the cached list; the elements themselves are not copied.
     */
    private static <T> ArrayList<T> copyOf(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    @Override
    public void showInFo(ProjectInFoBean data) {
        // Every read goes through data.getData() and its nested objects (department, time, project
        // money, budget, type, level), so each of those must be non-null in the response.
        name = data.getData().getName();
        parentStartTime = data.getData().getParentStartTime();
        projectDescribe = data.getData().getProjectDescribe();
        department = data.getData().getDepartment().getName();
        department1 = data.getData().getDepartment().getId();
        time = data.getData().getTime().getShowTime();
        startTime1 = data.getData().getTime().getStartTime();
        endTime1 = data.getData().getTime().getEndTime();
        projectMoney = data.getData().getProjectMoney().getShowProjectMoney();
        projectMoney1 = data.getData().getProjectMoney().getProjectMoney();
        workload = data.getData().getWorkload();
        unitWorkload = data.getData().getUnitWorkload();
        fileArray = data.getData().getFileArray();
        principal = data.getData().getPrincipal();
        projectMemberArr = data.getData().getProjectMemberArr();
        attention = data.getData().getAttention();
        budget = data.getData().getBudget().getShowBudget();
        budget1 = data.getData().getBudget().getBudget();
        code = data.getData().getCode();
        projectType = data.getData().getProjectType().getName();
        projectType1 = data.getData().getProjectType().getId();
        relevanceContract = data.getData().getRelevanceContract();
        projectLevel = data.getData().getProjectLevel().getName();
        projectLevel1 = data.getData().getProjectLevel().getId();

        tvProjectInfoTitle.setText(name);
        tvProjectDetailCardTitleTitle.setText(projectDescribe);
        // A null or empty description hides the whole first card rather than leaving a blank text
        // area.
        if (TextUtils.isEmpty(projectDescribe)){
            cvProjectInfoCardOne.setVisibility(View.GONE);
        }else {
            cvProjectInfoCardOne.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(projectType)){
            tvSubordinateType.setVisibility(View.GONE);
        }else {
            tvSubordinateType.setVisibility(View.VISIBLE);
            tvSubordinateType.setText(projectType);
        }
        if (TextUtils.isEmpty(department)){
            tvSubordinateDepartment.setVisibility(View.GONE);
        }else {
            tvSubordinateDepartment.setVisibility(View.VISIBLE);
            tvSubordinateDepartment.setText(department);
        }
        // The time text is written only when a start time exists. Otherwise the view keeps
        // whatever text it had, from the layout or an earlier response.
        if (!(startTime1 == null)){
            tvSubordinateTime.setText(time);
        }
        // Each optional field from here on follows the same rule. Null or empty hides its row or
        // view; otherwise the row is shown and its text set, so a later response can bring a
        // hidden row back.
        if (TextUtils.isEmpty(projectMoney)){
            rePromoeny.setVisibility(View.GONE);
        }else {
            rePromoeny.setVisibility(View.VISIBLE);
            tvSubordinateMoney.setText(projectMoney);
        }
        if (TextUtils.isEmpty(workload)){
            reWorkload.setVisibility(View.GONE);
        }else {
            reWorkload.setVisibility(View.VISIBLE);
            tvSubordinateWorkload.setText(workload);
        }
        if (TextUtils.isEmpty(budget)){
            reBug.setVisibility(View.GONE);
        }else {
            reBug.setVisibility(View.VISIBLE);
            tvProjectBudget.setText(budget);
        }
        if (TextUtils.isEmpty(code)){
            tvSubordinateNum.setVisibility(View.GONE);
        }else {
            tvSubordinateNum.setVisibility(View.VISIBLE);
            tvSubordinateNum.setText(code);
        }
        if (TextUtils.isEmpty(unitWorkload)){
            reDw.setVisibility(View.GONE);
        }else {
            reDw.setVisibility(View.VISIBLE);
            tvSubordinateMeasurement.setText(unitWorkload);
        }
        // The principal's avatar, name and title are set unconditionally, so principal must be
        // present in every response.
        Glide.with(getContext()).applyDefaultRequestOptions(options).load(principal.getAvatarUrl()).into(ivItemGvTaskdetail);
        tvNameItemGvTaskdetail.setText(principal.getName());
        tvPositionItemGvTaskdetail.setText(principal.getTitle());


        //如果当前用户是项目负责人则可以编辑该项目。
        boolean equal = principal.getUserId().equals(SPUtils.getInstance("personal").getString("userId"));

        // equal is true only when the principal's id matches the userId in the personal preference
        // store. Calling equals on the principal side means a missing stored id simply yields
        // false.
        if (equal){
            //如果当前项目状态是已结项则不能再编辑。
            if (!data.getData().getState().equals("已结项")){
                // The edit button is only ever made visible here and is never hidden in this
                // class, so its default state comes from the layout.
                tvToolbarEdit.setVisibility(View.VISIBLE);
            }

            //只有当前用户是负责人才可以管理项目成员。
            tvProjectPeopleAdministration.setVisibility(View.VISIBLE);
            // Replaces the activity as this view's click listener. The intent opens the member
            // screen with handling enabled, for the project id taken from this response.
            tvProjectPeopleAdministration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProjectInfoActivity.this, ProjectMemberActivity.class);
                    intent.putExtra("projectId", data.getData().getId());
                    intent.putExtra("openHandle", true);
                    startActivity(intent);
                }
            });
        }

        // A new five-column adapter is built for each response; a null or empty list hides the
        // whole section instead.
        if ((projectMemberArr!=null) && (projectMemberArr.size()>0)){
            reProjectperple.setVisibility(View.VISIBLE);
            membersAdapter = new ProjectInfoPeopleAdapter(this);
            rvProjectMembersInfo.setNumColumns(5);
            rvProjectMembersInfo.setAdapter(membersAdapter);
            membersAdapter.setData(projectMemberArr);
            membersAdapter.notifyDataSetChanged();
        }else {
            reProjectperple.setVisibility(View.GONE);
        }

        if ((attention!=null) && (attention.size()>0)){
            reFous.setVisibility(View.VISIBLE);
            focusAdapter = new ProjectInfoFouPeopleAdapter(this);
            rvProjectFocusPeopleInfo.setNumColumns(5);
            rvProjectFocusPeopleInfo.setAdapter(focusAdapter);
            focusAdapter.setData(attention);
            focusAdapter.notifyDataSetChanged();
        }else {
            reFous.setVisibility(View.GONE);
        }

        if ((fileArray!=null) && (fileArray.size()>0)){
            reFile.setVisibility(View.VISIBLE);
            rvProjectEnclosureInfo.setVisibility(View.VISIBLE);
            // Only name, size and file are copied into fresh beans, so the adapter receives new
            // items with just those fields set, never the cached beans.
            List<ProjectInFoBean.DataBean.FileArrayBean> file_bean = new ArrayList<>();
            for (int i = 0; i < fileArray.size(); i++) {
                ProjectInFoBean.DataBean.FileArrayBean bean = new ProjectInFoBean.DataBean.FileArrayBean();
                bean.setName(fileArray.get(i).getName());
                bean.setSize(fileArray.get(i).getSize());
                bean.setFile(fileArray.get(i).getFile());
                file_bean.add(bean);
            }
            fileAdapter.setDefaultData(file_bean);
            fileAdapter.notifyDataSetChanged();
        }else {
            reFile.setVisibility(View.GONE);
        }

        if ((relevanceContract!=null) && (relevanceContract.size()>0)){
            reCon.setVisibility(View.VISIBLE);
            rvProjectRelatedContractInfo.setVisibility(View.VISIBLE);
            List<ProjectInFoBean.DataBean.RelevanceContractBean> relevance_bean = new ArrayList<>();
            // Copies the name, url and id of each contract into new beans; these are the only
            // fields the adapter receives.
            for (int i = 0; i < relevanceContract.size(); i++) {
                ProjectInFoBean.DataBean.RelevanceContractBean bean = new ProjectInFoBean.DataBean.RelevanceContractBean();
                bean.setName(relevanceContract.get(i).getName());
                bean.setUrl(relevanceContract.get(i).getUrl());
                bean.setId(relevanceContract.get(i).getId());
                relevance_bean.add(bean);
            }
            contractAdapter.setDefaultData(relevance_bean);
            contractAdapter.notifyDataSetChanged();
        }else {
            reCon.setVisibility(View.GONE);
        }

        // Three fixed level names each choose a priority icon; any other name leaves the icon as
        // it was. projectLevel must be non-null for these equals calls.
        if(projectLevel.equals("正常")){
            ivProjectInfoLevel.setImageDrawable(getDrawable(R.mipmap.project_icon_list_priority_three_white));
        }
        if(projectLevel.equals("紧急")){
            ivProjectInfoLevel.setImageDrawable(getDrawable(R.mipmap.project_icon_list_priority_two_white));
        }
        if(projectLevel.equals("非常紧急")){
            ivProjectInfoLevel.setImageDrawable(getDrawable(R.mipmap.project_icon_list_priority_one_white));
        }

        parent = data.getData().getParent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Builds a path of parent names. Each name is appended with a trailing space, and that
        // space is shown as an arrow image unless the name equals the last entry. For [A, B, C]
        // the text is "A B C " with arrows on the spaces after A and B. The check compares by
        // value, so an earlier entry equal to the last one also gets no arrow. parent must be
        // non-null.
        for (String p_name : parent) {
            spannableStringBuilder.append(p_name + " ");
            if (!p_name.equals(parent.get(parent.size() - 1))) {
                spannableStringBuilder.setSpan(new ImageSpan(this,R.mipmap.atten_icon_arrow_right), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvSubordinateProject.setText(spannableStringBuilder);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshProjectListEvent event){
        presenter.getData(id);
    }
}
