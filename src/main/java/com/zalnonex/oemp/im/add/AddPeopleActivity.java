/*
 * Lets the user pick people to add to an IM group by browsing a department tree, with the group's
 * current members kept as fixed defaults. For a department id, the presenter is asked for its
 * sub-departments, its direct members and every user beneath it. It answers through the
 * AddPeopleView callbacks, which fill the two lists, the breadcrumb and the deep-user list. The
 * department adapter and the member adapter each hold their own chosen list, so every change to
 * the selection is pushed to both before the bottom count is refreshed. The route stack and
 * organizationId together track the current level, and Commit returns the chosen people as
 * GroupMember objects with RESULT_OK.
 */
package com.zalnonex.oemp.im.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Department;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;
import com.zalnonex.oemp.choose.mulite.ChoosePeopleMuliteSearchActivity;
import com.zalnonex.oemp.im.GroupMember;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AddPeopleActivity extends BaseActivity implements AddPeopleView, View.OnClickListener {

    AddPeoplePresenter presenter;
    RecyclerView rvOrganization;
    AddPeopleDepartmentAdapter organizationAdapter;
    AddPeopleNameAdapter memberAdapter;
    RecyclerView rvMember;
    LinearLayout layoutRoute;
    CardView cvMemberTitle;
    Button btnCommit;
    TextView tvChooseCount;
    ViewGroup layoutChooseAll;
    ImageView ivChooseAll;
    ViewGroup layoutAlreadyChoose;
    ImageView ivSearch;
    TextView tvToolbarTitle;
    /**
     * Mirrors the choose-all icon. It is set by verifyAllCheck, cleared when a member is unticked,
     * and flipped by the choose-all click.
     */
    boolean checkAll = false;
    /**
     * Every user under the current department at any depth, replaced by setDeepUserList. It is the
     * set that choose-all adds or removes, and its size is the total verifyAllCheck compares
     * against.
     */
    List<User> currentAllDeepPeople = new ArrayList<>();
    /**
     * Request code for the already-chosen screen. The search screen uses 1, and onActivityResult
     * tells the two results apart by these values.
     */
    int AlREADY_CHOOSE = 100;
    /**
     * Id of the department being shown. It starts as "all" and changes on drill-down, on a
     * breadcrumb tap and on back.
     */
    String organizationId;
    /**
     * Levels left behind on the way down, each a Department holding only an id. Popping one
     * returns to that level, and an empty stack makes the back action close the screen.
     */
    Stack<Department> route = new Stack<>();
    ImageView ivToolbarBack;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_add_people;
    }

    @Override
    protected void initPresenter() {
        presenter = new AddPeoplePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lays the content out under the status bar with dark status icons. This only runs
            // from API 23, where the light-status-bar flag exists.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        ivSearch = findViewById(R.id.iv_toolbar_search_choose_mulite_people);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        rvOrganization = findViewById(R.id.rv_choose_people_organization);
        rvMember = findViewById(R.id.rv_choose_people_member);
        layoutRoute = findViewById(R.id.ll_choose_people_route);
        cvMemberTitle = findViewById(R.id.cv_choose_people_member_title);
        btnCommit = findViewById(R.id.btn_choose_people_commit);
        tvChooseCount = findViewById(R.id.tv_choose_people_info_count);
        layoutChooseAll = findViewById(R.id.layout_multiple_choose_people_choose_all);
        ivChooseAll = findViewById(R.id.iv_multiple_choose_people_choose_all);
        layoutAlreadyChoose = findViewById(R.id.layout_choose_people_already_choose);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        layoutChooseAll.setOnClickListener(this);
        layoutAlreadyChoose.setOnClickListener(this);
        organizationAdapter = new AddPeopleDepartmentAdapter(this);
        organizationAdapter.setOnItemClickListener(new AddPeopleDepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(View view, Department department, int position, boolean isCheck) {
                // isCheck is the row's state from before this tap, so true means the department is
                // being unticked. checkSubdirectory later receives it back along with the
                // department's users.
                presenter.getSubdirectoryDeepUsers(department.getId(), isCheck);
            }

            @Override
            public void onItemClick(View view, Department department, int position) {
                // Saves the current level before moving down so backRoute can return to it. The
                // member list is emptied at once so the previous department's people are not shown
                // while the new ones load.
                Department bean = new Department();
                bean.setId(organizationId);
                route.push(bean);
                organizationId = department.getId();
                memberAdapter.setData(null);
                presenter.getData(organizationId);
                presenter.getAllDeepUsers(organizationId);
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(decoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new AddPeopleNameAdapter(this);
        memberAdapter.setOnItemClickListener(new AddPeopleNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user, int position, boolean isCheck) {
                // Unticking any one member means the department can no longer be fully chosen. A
                // tick is handled by verifyAllCheck below, which recomputes the state from the
                // counts.
                if (!isCheck) {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll = false;
                }
                // The member adapter's chosen list is copied into the department adapter so the
                // department checkboxes follow the new selection.
                organizationAdapter.setChoosePeople(memberAdapter.getChoosePeople());

                verifyAllCheck();

                verifyBottomInfo();
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent() != null) {
            // Incoming members become Users with only the IM id (their userId too, which the search
            // picker compares), name and avatar. They go in as fixed defaults, and the chosen list
            // starts empty.
            ArrayList<GroupMember> members = (ArrayList<GroupMember>) getIntent().getSerializableExtra("defaultPeople");
            List<User> data = new ArrayList<>();
            List<User> datas = new ArrayList<>();
            for (GroupMember member : members) {
                User user = new User();
                User.Im im = new User.Im();
                im.setId(member.getUserId());
                user.setIm(im);
                user.setUserId(member.getUserId());
                user.setName(member.getName());
                user.setAvatarUrl(member.getPortraitUri());
                data.add(user);
            }
            // Both adapters get the same default and chosen lists. The department adapter stores
            // its own copies.
            memberAdapter.setDefaultPeople(data);
            memberAdapter.setChoosePeople(datas);

            organizationAdapter.setDefaultPeople(data);
            organizationAdapter.setChoosePeople(datas);
            verifyBottomInfo();
        }

        // The first load starts at the "all" level, asking for its sub-departments, its members
        // and its deep users.
        organizationId = "all";

        presenter.getData(organizationId);
        presenter.getAllDeepUsers(organizationId);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setOrganizationList(DepartmentBean bean) {
        organizationAdapter.setData(bean.getData());
        organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMemberList(UsersBean bean) {
        // The member section title is hidden when the department has no direct members.
        if (bean.getData().size() > 0) {
            cvMemberTitle.setVisibility(View.VISIBLE);
        } else {
            cvMemberTitle.setVisibility(View.GONE);
        }
        memberAdapter.setData(bean.getData());
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoute(DepartmentRouteBean bean) {
        // The breadcrumb is rebuilt on every call. Crumbs other than the current department get
        // blue text and a tap handler, and no crumb gets one while the level is "all". An arrow
        // icon follows every crumb except the last.
        layoutRoute.removeAllViews();
        for (int i = 0; i < bean.getData().size(); i++) {
            DepartmentRouteBean.Data data = bean.getData().get(i);
            TextView textView = new TextView(this);
            textView.setText(data.getLabel());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine();
            textView.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            if (!organizationId.equals(data.getId()) && !organizationId.equals("all")) {
                textView.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drop the levels below the tapped crumb, and the crumb itself, from route.
                        while (!route.empty()) {
                            // Example: with route [all, A] and current level B, tapping crumb A
                            // pops A and stops, leaving [all]. If the tapped id is not on the
                            // stack, the loop empties it.
                            if (data.getId().equals(route.pop().getId())) {
                                break;
                            }
                        }
                        organizationId = data.getId();
                        memberAdapter.setData(null);
                        presenter.getData(organizationId);
                        presenter.getAllDeepUsers(organizationId);
                    }
                });
            }
            layoutRoute.addView(textView);
            data.getLabel();
            if (i < bean.getData().size() - 1) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 16), DisplayUtils.dp2px(this, 16));
                params.setMarginStart(DisplayUtils.dp2px(this, 4));
                params.setMarginEnd(DisplayUtils.dp2px(this, 4));
                imageView.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(imageView);
            }
        }
    }

    @Override
    public void setDeepUserList(List<User> users) {
        // The choose-all tick depends on this list's size, so it is recomputed whenever a new
        // deep-user list arrives.
        currentAllDeepPeople = users;
        verifyAllCheck();
    }

    @Override
    public void checkSubdirectory(List<User> users, boolean isCheck) {
        // true means the department was ticked before the tap, so its users leave the chosen lists
        // of both adapters. Otherwise they are added, skipping duplicates and defaults.
        if (isCheck) {
            organizationAdapter.removeChoosePeople(users);
            memberAdapter.removeChoosePeople(users);
        } else {
            organizationAdapter.addChoosePeople(users);
            memberAdapter.addChoosePeople(users);
        }
        organizationAdapter.notifyDataSetChanged();
        memberAdapter.notifyDataSetChanged();

        verifyBottomInfo();
    }

    /**
     * Counts chosen users whose allparent list contains the current department id, each user
     * counted at most once. Example: with 4 deep users, 4 matching chosen users tick choose-all,
     * while 3 leave it unticked. Only the chosen list is counted.
     */
    private void verifyAllCheck() {
        int count = 0;
        for (User bean : memberAdapter.getChoosePeople()) {
            if (bean.getAllparent() != null && bean.getAllparent().size() > 0) {
                for (String s : bean.getAllparent()) {
                    if (s.equals(organizationId)) {
                        count++;
                        break;
                    }
                }
            }
        }
        if (currentAllDeepPeople != null && count == currentAllDeepPeople.size()) {
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkAll = true;
        } else {
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            checkAll = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                backRoute();
                break;
            case R.id.iv_toolbar_search_choose_mulite_people:
                // The search screen receives copies of both lists, and its result comes back under
                // request code 1.
                Intent searchIntent = new Intent(this, ChoosePeopleMuliteSearchActivity.class);
                searchIntent.putExtra("defaultPeople", new ArrayList<>(memberAdapter.getDefaultPeople()));
                searchIntent.putExtra("choosePeople", new ArrayList<>(memberAdapter.getChoosePeople()));
                startActivityForResult(searchIntent, 1);
                break;
            case R.id.btn_choose_people_commit:
                Intent intent = new Intent();
                // Only the chosen list is sent back. Each user becomes a GroupMember whose user id
                // is the IM id, the reverse of the mapping in initData.
                List<User> data = memberAdapter.getChoosePeople();
                ArrayList<GroupMember> datas = new ArrayList<>();
                for (User user : data) {
                    GroupMember member = new GroupMember();
                    member.setUserId(user.getIm().getId());
                    member.setName(user.getName());
                    member.setPortraitUri(user.getAvatarUrl());
                    datas.add(member);
                }
                intent.putExtra("people", datas);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.layout_multiple_choose_people_choose_all:
                // checkAll(true) means "currently ticked", so it removes the deep users. The flag
                // is flipped after the call.
                if (checkAll) {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll(true);
                } else {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
                    checkAll(false);
                }
                checkAll = !checkAll;
                break;

            case R.id.layout_choose_people_already_choose:
                Intent alreadyIntent = new Intent(this, AlreadyPeopleActivity.class);

                alreadyIntent.putExtra("defaultPeople", new ArrayList<>(memberAdapter.getDefaultPeople()));
                alreadyIntent.putExtra("choosePeople", new ArrayList<>(memberAdapter.getChoosePeople()));
                startActivityForResult(alreadyIntent, AlREADY_CHOOSE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen leaves the selection unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode ==  AlREADY_CHOOSE) {

            // The already-chosen screen returns an edited chosen list, which replaces the list in
            // both adapters.
            List<User> datas = (ArrayList<User>) data.getSerializableExtra("choosePeople");
            memberAdapter.setChoosePeople(datas);
            memberAdapter.notifyDataSetChanged();

            organizationAdapter.setChoosePeople(datas);
            organizationAdapter.notifyDataSetChanged();
            verifyBottomInfo();
        }
        if (requestCode == 1) {
            List<User> choosePeople = (ArrayList<User>) data.getSerializableExtra("choosePeople");
            List<User> defaultPeople = (ArrayList<User>) data.getSerializableExtra("defaultPeople");
            // The search screen may return either list. A missing list leaves the current one in
            // place.
            if (choosePeople != null) {
                memberAdapter.setChoosePeople(choosePeople);
                organizationAdapter.setChoosePeople(choosePeople);
            }
            if (defaultPeople != null) {
                memberAdapter.setDefaultPeople(defaultPeople);
                organizationAdapter.setDefaultPeople(defaultPeople);
            }
            memberAdapter.notifyDataSetChanged();
            organizationAdapter.notifyDataSetChanged();
            verifyBottomInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        backRoute();
    }

    /**
     * Shared by the toolbar back icon and the system back key. Each call climbs one level, or
     * closes the screen once the stack is empty.
     */
    private void backRoute() {
        if (route.empty()) {
            finish();
        } else {
            Department data = route.pop();
            organizationId = data.getId();
            memberAdapter.setData(null);
            presenter.getData(organizationId);
            presenter.getAllDeepUsers(organizationId);
        }
    }

    private void verifyBottomInfo() {
        // Shows the chosen count and enables Commit with its label once at least one person is
        // chosen.
        tvChooseCount.setText(memberAdapter.getChoosePeopleCount() + "人");
        if (memberAdapter.getChoosePeopleCount() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }

    /**
     * isCheck is the choose-all state before the tap. true removes every deep user of the current
     * department from both chosen lists, and false adds them.
     */
    private void checkAll(boolean isCheck) {
        if (isCheck) {
            organizationAdapter.removeChoosePeople(currentAllDeepPeople);
            memberAdapter.removeChoosePeople(currentAllDeepPeople);
        } else {
            organizationAdapter.addChoosePeople(currentAllDeepPeople);
            memberAdapter.addChoosePeople(currentAllDeepPeople);
        }
        organizationAdapter.notifyDataSetChanged();
        memberAdapter.notifyDataSetChanged();
        verifyBottomInfo();
    }
}
