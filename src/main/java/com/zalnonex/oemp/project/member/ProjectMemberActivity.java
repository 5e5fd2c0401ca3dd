/*
 * Shows a project's related people on two tabs: project staff and followers. initData builds both
 * fragments and posts the project id as a sticky event. It also records in the static openHandle
 * whether editing is allowed; the follow adapter reads that flag. The add button gathers the
 * people already on both tabs as preselected entries and opens the multiple-choice people picker.
 * In onActivityResult the picked user ids and the current tab's type go to the presenter. refresh
 * then adds the picked people to the current tab's fragment.
 */
package com.zalnonex.oemp.project.member;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.base.TitleViewPagerAdapter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;
import com.zalnonex.oemp.project.member.search.ProjectMemberSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectMemberActivity extends BaseActivity {

    @BindView(R.id.iv_back_project_members)
    ImageView ivBackProjectMembers;
    @BindView(R.id.tv_title_project_members)
    TextView tvTitleProjectMembers;
    @BindView(R.id.iv_search_project_members)
    ImageView ivSearchProjectMembers;
    @BindView(R.id.tab_project_members)
    TabLayout tabProjectMembers;
    @BindView(R.id.vp_project_members)
    ViewPager vpProjectMembers;
    @BindView(R.id.tv_add_fragment_project_member)
    TextView tvAddFragmentProjectMember;
    private Unbinder bind;
    private ProjectMemberPresenter memberPresenter;
    /**
     * The order matters: index 0 is cast to the staff fragment and index 1 to the follow fragment
     * everywhere below.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    TitleViewPagerAdapter adapter;
    private ProjectMemberAddInfo info;
    private String projectId;
    /**
     * Static, so ProjectMemberFollowAdapter reads it without holding a reference to the activity;
     * it is set again each time initData runs.
     */
    static public boolean openHandle;
    /**
     * Request code that onActivityResult matches against the picker's result.
     */
    int CHOOSE_MEMBER = 500;
    /**
     * People already on either tab; they are sent to the picker as its preselected list.
     */
    List<User> defaultPeople = new ArrayList<>();
    /**
     * The latest picker selection; it is replaced in onActivityResult and emptied by refresh.
     */
    List<User> choosePeople = new ArrayList<>();
    /**
     * Index of the selected tab; it starts at 0, which matches the first page, and decides both
     * the request type and which fragment refresh updates.
     */
    private int position = 0;
    /**
     * Scratch list holding both tabs' members while they are turned into User objects.
     */
    private List<MemberBean> current = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_members;
    }

    @Override
    protected void initPresenter() {
        memberPresenter = new ProjectMemberPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return memberPresenter;
    }

    @Override
    protected void initView() {
        // Fields must be bound here, before initData touches any view.
        bind = ButterKnife.bind(this);
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // The two flags are distinct bits, so adding them gives the same value as OR-ing them.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR + View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        tvTitleProjectMembers.setText("相关人员");
    }

    @Override
    protected void initData() {
        info = new ProjectMemberAddInfo();
        fragments.add(new ProjectMemberStaffFragment());
        fragments.add(new ProjectMemberFollowFragment());
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpProjectMembers.setAdapter(adapter);
        tabProjectMembers.setupWithViewPager(vpProjectMembers);
        // The id comes from the launching intent; a missing extra gives null.
        projectId = getIntent().getStringExtra("projectId");
        openHandle = getIntent().getBooleanExtra("openHandle", false);
        ProjectIDMsgEvent idMsgEvent = new ProjectIDMsgEvent();
        idMsgEvent.setProjectId(projectId);
        info.setId(projectId);
        // Posted sticky so that subscribers which register later, such as the fragments, still
        // receive the project id.
        EventBus.getDefault().postSticky(idMsgEvent);
        // Without edit permission, the add button is hidden and stays hidden whatever tab is
        // chosen.
        if (!openHandle) {
            tvAddFragmentProjectMember.setVisibility(View.GONE);
        }
        // Only the selection callback does work. It changes the button label and the stored tab
        // index; pages other than 0 and 1 change nothing.
        vpProjectMembers.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvAddFragmentProjectMember.setText("添加项目成员");
                        ProjectMemberActivity.this.position = 0;
                        break;
                    case 1:
                        tvAddFragmentProjectMember.setText("添加关注人");
                        ProjectMemberActivity.this.position = 1;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.iv_back_project_members, R.id.iv_search_project_members, R.id.tv_add_fragment_project_member})
    public void onViewClicked(View view) {
        // Cleared on every click, whichever button was pressed.
        defaultPeople.clear();
        switch (view.getId()) {
            case R.id.iv_back_project_members:
                finish();
                break;
            case R.id.iv_search_project_members:
                Intent intent1 = new Intent(this, ProjectMemberSearchActivity.class);
                intent1.putExtra("projectId", projectId);
                startActivity(intent1);
                break;

            case R.id.tv_add_fragment_project_member:
                current.clear();
                // The two casts depend on the fragment order set in initData.
                current.addAll(((ProjectMemberStaffFragment) fragments.get(0)).getStaffList());
                current.addAll(((ProjectMemberFollowFragment) fragments.get(1)).getFollowList());
                defaultPeople.clear();
                // Converts each member into a User; the member id goes into the user id. For
                // example, three staff and two followers give five preselected people.
                for (int i = 0; i < current.size(); i++) {
                    User people = new User();
                    people.setAvatarUrl(current.get(i).getAvatarUrl());
                    people.setDepartment(current.get(i).getDepartment());
                    people.setUserId(current.get(i).getId());
                    people.setTitle(current.get(i).getTitle());
                    people.setName(current.get(i).getName());
                    defaultPeople.add(people);
                }
                Intent intent = new Intent(this, MultipleChoosePeopleActivity.class);
                // Copies are passed as ArrayList so the lists can travel as serializable extras.
                intent.putExtra("defaultPeople", new ArrayList<>(defaultPeople));
                intent.putExtra("choosePeople", new ArrayList<>(choosePeople));
                startActivityForResult(intent, CHOOSE_MEMBER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results fall through to super only.
        if (requestCode == CHOOSE_MEMBER && resultCode == RESULT_OK) {
            // Replaces choosePeople with the picker's list; the cast assumes the extra holds an
            // ArrayList of User.
            choosePeople = (ArrayList<User>) data.getSerializableExtra("people");
            // The tab picks the type: position 0 gives "projectMember", and position 1 gives
            // "attention".
            info.setType(position == 0 ? "projectMember" : "attention");
            List<String> peopleList = new ArrayList<>();
            for (int i = 0; i < choosePeople.size(); i++) {
                peopleList.add(choosePeople.get(i).getUserId());
            }
            info.setPeople(peopleList);
            // info already carries the project id from initData; the presenter sends the add
            // request.
            memberPresenter.getAddMember(info);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns the current selection into member rows, adds them to the fragment of the current tab,
     * then moves the people into defaultPeople and empties choosePeople.
     */
    public void refresh() {
        List<MemberBean> memberBeans = new ArrayList<>();
        for (int i = 0; i < choosePeople.size(); i++) {
            MemberBean bean = new MemberBean();
            bean.setAvatarUrl(choosePeople.get(i).getAvatarUrl());
            bean.setDepartment(choosePeople.get(i).getDepartment());
            bean.setId(choosePeople.get(i).getUserId());
            bean.setName(choosePeople.get(i).getName());
            bean.setTitle(choosePeople.get(i).getTitle());
            memberBeans.add(bean);
        }
        // Only tabs 0 and 1 exist; any other position updates no fragment.
        switch (position) {
            case 0:
                ((ProjectMemberStaffFragment) fragments.get(0)).refresh(memberBeans);
                break;
            case 1:
                ((ProjectMemberFollowFragment) fragments.get(1)).refresh(memberBeans);
                break;
        }
        defaultPeople.addAll(choosePeople);
        choosePeople.clear();
    }
}
