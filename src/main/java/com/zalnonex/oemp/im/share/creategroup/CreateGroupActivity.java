/*
 * Lets the user build a group member list by walking a department tree, with a department list, a
 * member list for the current department, a breadcrumb route, a select-all toggle and a running
 * count of chosen people. Opening a department saves the current id on route, switches
 * organizationId, clears the member list, and asks the presenter for that department's data and
 * for every user beneath it. The CreateGroupView methods below receive those results. The same
 * selection lives in both adapters, so each change is applied to both or copied from one to the
 * other. The search and already-chosen screens return edited lists through onActivityResult, and
 * commit hands the chosen people back to the caller.
 */
package com.zalnonex.oemp.im.share.creategroup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class CreateGroupActivity extends BaseActivity implements CreateGroupView, View.OnClickListener {
    CreateGroupPresenter presenter;
    CreateGroupDepartmentAdapter organizationAdapter;
    CreateGroupNameAdapter memberAdapter;

    ImageView ivToolbarBack;
    ImageView ivSearch;
    TextView tvToolbarTitle;
    RecyclerView rvOrganization;
    RecyclerView rvMember;
    LinearLayout layoutRoute;
    CardView cvMemberTitle;
    Button btnCommit;
    TextView tvChooseCount;
    ViewGroup layoutChooseAll;
    ImageView ivChooseAll;
    ViewGroup layoutAlreadyChoose;

    String organizationId;
    /**
     * Mirrors the select-all icon. It is true when every user beneath organizationId is chosen, as
     * worked out by verifyAllCheck, and the choose-all click reads it to decide whether to add or
     * remove.
     */
    boolean checkAll = false;
    /**
     * All users beneath the current department, replaced by setDeepUserList. Select-all adds or
     * removes this whole list at once.
     */
    List<User> currentAllDeepPeople = new ArrayList<>();

    /**
     * Request code for AlreadyActivity. The search screen uses 1, and onActivityResult tells the
     * two apart by these codes.
     */
    int AlREADY_CHOOSE = 100;

    /**
     * Ids of the departments left behind while drilling down. Each Department here carries only an
     * id. backRoute pops one level, and an empty stack means back closes the screen.
     */
    Stack<Department> route = new Stack<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void initPresenter() {
        presenter = new CreateGroupPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the layout runs under the status bar, and the status bar icons are
            // drawn dark.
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

        organizationAdapter = new CreateGroupDepartmentAdapter(this);
        organizationAdapter.setOnItemClickListener(new CreateGroupDepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(View view, Department department, int position, boolean isSelect) {
                // isSelect is the department's check flag before the tap, so true means it was
                // checked. checkSubdirectory treats true as "remove these users".
                presenter.getSubdirectoryDeepUsers(department.getId(), isSelect);
            }

            @Override
            public void onItemClick(View view, Department department, int position) {
                // The current id is saved before switching so that back and the breadcrumb can
                // return here. The first drill-down pushes "all".
                Department r = new Department();
                r.setId(organizationId);
                route.push(r);
                organizationId = department.getId();
                // Clears the old department's members so they do not stay on screen until the new
                // list arrives.
                memberAdapter.setData(null);
                presenter.getData(organizationId);
                presenter.getAllDeepUsers(organizationId);
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_decoration);
        dividerItemDecoration.setDrawable(drawable);
        rvOrganization.addItemDecoration(dividerItemDecoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter = new CreateGroupNameAdapter(this);
        memberAdapter.setOnItemClickListener(new CreateGroupNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user, int position, boolean isSelect) {
                // Unchecking one person turns select-all off at once. verifyAllCheck below
                // recomputes it from the full selection anyway.
                if (!isSelect) {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll = false;
                }
                // The department adapter gets a copy of the member adapter's selection. It is not
                // notified here, so its checkmarks update on the next bind.
                organizationAdapter.setChoosePeople(memberAdapter.getChoosePeople());
                verifyAllCheck();
                verifyBottomInfo();
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));


        // The caller's extras seed both adapters. defaultPeople are kept apart from choosePeople
        // and are never added to it by addChoosePeople.
        if (getIntent() != null) {

            ArrayList<User> defaultPeople = (ArrayList) getIntent().getSerializableExtra("defaultPeople");
            ArrayList<User> choosePeople = (ArrayList) getIntent().getSerializableExtra("choosePeople");
            memberAdapter.setDefaultPeople(defaultPeople);
            memberAdapter.setChoosePeople(choosePeople);
            organizationAdapter.setDefaultPeople(defaultPeople);
            organizationAdapter.setChoosePeople(choosePeople);
            verifyBottomInfo();
        }

        // Starts at the root id "all", which also makes every breadcrumb non-clickable in
        // showRoute.
        organizationId = "all";
        presenter.getData(organizationId);
        presenter.getAllDeepUsers(organizationId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setOrganizationList(DepartmentBean departmentBean) {
        organizationAdapter.setData(departmentBean.getData());
        organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMemberList(UsersBean usersBean) {
        // The member title card is shown only when the department has direct members.
        if (usersBean.getData().size() > 0) {
            cvMemberTitle.setVisibility(View.VISIBLE);
        } else {
            cvMemberTitle.setVisibility(View.GONE);
        }

        memberAdapter.setData(usersBean.getData());
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoute(DepartmentRouteBean departmentRouteBean) {
        // Rebuilds the breadcrumb from scratch on every call. The last label ends up as the
        // toolbar title.
        layoutRoute.removeAllViews();
        String title = "";
        for (int i = 0; i < departmentRouteBean.getData().size(); i++) {
            DepartmentRouteBean.Data point = departmentRouteBean.getData().get(i);
            TextView textView = new TextView(this);
            textView.setText(point.getLabel());
            title = point.getLabel();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine();
            textView.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            // A crumb is tappable only when it is not the current department and the screen is not
            // at the root. Example: for a route A > B > C with organizationId C, A and B turn blue
            // and clickable while C stays plain.
            if (!organizationId.equals(point.getId()) && !organizationId.equals("all")) {
                textView.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drop the levels below the tapped crumb, and the crumb itself, from route.
                        while (!route.empty()) {
                            if (point.getId().equals(route.pop().getId())) {
                                break;
                            }
                        }
                        // Loads the tapped level the same way a drill-down does, but nothing is
                        // pushed onto route.
                        organizationId = point.getId();
                        memberAdapter.setData(null);
                        presenter.getData(organizationId);
                        presenter.getAllDeepUsers(organizationId);
                    }
                });
            }
            layoutRoute.addView(textView);
            // An arrow goes between crumbs but not after the last one.
            if (i < departmentRouteBean.getData().size() - 1) {
                ImageView arrow = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 16), DisplayUtils.dp2px(this, 16));
                lp.setMarginStart(DisplayUtils.dp2px(this, 4));
                lp.setMarginEnd(DisplayUtils.dp2px(this, 4));
                arrow.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(arrow);
            }

        }
        tvToolbarTitle.setText(title);

    }

    @Override
    public void setDeepUserList(List<User> deepUserList) {
        // The select-all state depends on this list, so it is recomputed as soon as the list
        // changes.
        currentAllDeepPeople = deepUserList;
        verifyAllCheck();
    }

    @Override
    public void checkSubdirectory(List<User> deepUsers, boolean isSelect) {
        // True means the department was checked, so all of its users are taken out of both
        // adapters. False adds them, and the adapters skip anyone already chosen or among the
        // default people.
        if (isSelect) {
            organizationAdapter.removeChoosePeople(deepUsers);
            memberAdapter.removeChoosePeople(deepUsers);
        } else {
            organizationAdapter.addChoosePeople(deepUsers);
            memberAdapter.addChoosePeople(deepUsers);
        }
        organizationAdapter.notifyDataSetChanged();
        memberAdapter.notifyDataSetChanged();
        verifyBottomInfo();
    }

    /**
     * Counts the chosen users whose allparent list contains organizationId, each at most once
     * because of the break. Select-all is checked only when that count equals the size of the deep
     * user list. Example: with 3 deep users, 3 matching chosen users checks it and 2 leaves it
     * unchecked. Chosen users from other departments do not count, and a null deep list always
     * unchecks.
     */
    private void verifyAllCheck() {
        int count = 0;
        for (User user : memberAdapter.getChoosePeople()) {
            if (user.getAllparent() != null && user.getAllparent().size() > 0) {
                for (String s : user.getAllparent()) {
                    if (s.equals(organizationId)) {
                        count++;
                        break;
                    }
                }
            }
        }

        if (currentAllDeepPeople != null) {
            if (count == currentAllDeepPeople.size()) {
                ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
                checkAll = true;
            } else {
                ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                checkAll = false;
            }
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
                Intent intent = new Intent(this, ChoosePeopleMuliteSearchActivity.class);
                // Both screens get fresh ArrayList copies of the current lists.
                intent.putExtra("defaultPeople", new ArrayList<>(memberAdapter.getDefaultPeople()));
                intent.putExtra("choosePeople", new ArrayList<>(memberAdapter.getChoosePeople()));
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_choose_people_already_choose:
                Intent intent1 = new Intent(this, AlreadyActivity.class);
                intent1.putExtra("defaultPeople", new ArrayList<>(memberAdapter.getDefaultPeople()));
                intent1.putExtra("choosePeople", new ArrayList<>(memberAdapter.getChoosePeople()));
                startActivityForResult(intent1, AlREADY_CHOOSE);
                break;
            case R.id.btn_choose_people_commit:
                Intent intent2 = new Intent();
                // Only the chosen people are returned, under "people", and the default people are
                // left out.
                intent2.putExtra("people", new ArrayList<>(memberAdapter.getChoosePeople()));
                setResult(RESULT_OK, intent2);
                finish();
                break;
            case R.id.layout_multiple_choose_people_choose_all:
                // When checkAll is true everyone is already chosen, so checkAll(true) removes
                // them. Otherwise checkAll(false) adds them all. The flag is flipped afterwards to
                // match the new icon.
                if (checkAll) {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll(true);
                } else {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
                    checkAll(false);
                }
                checkAll = !checkAll;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed return leaves the selection as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == AlREADY_CHOOSE) {
            // The already-chosen screen's list replaces the selection in both adapters.
            ArrayList<User> choosePeople = (ArrayList) data.getSerializableExtra("choosePeople");
            memberAdapter.setChoosePeople(choosePeople);
            memberAdapter.notifyDataSetChanged();
            organizationAdapter.setChoosePeople(choosePeople);
            organizationAdapter.notifyDataSetChanged();
            verifyBottomInfo();
        }
        if (requestCode == 1) {
            // From search, either list may be missing, and a missing list keeps its current value.
            ArrayList<User> choosePeople = (ArrayList) data.getSerializableExtra("choosePeople");
            ArrayList<User> defaultPeople = (ArrayList) data.getSerializableExtra("defaultPeople");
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
        // System back climbs one department level before it leaves the screen.
        backRoute();
    }

    private void backRoute() {
        // An empty route means the screen is at the top level.
        if (route.empty()) {
            finish();
        } else {
            Department r = route.pop();
            organizationId = r.getId();
            memberAdapter.setData(null);
            presenter.getData(organizationId);
            presenter.getAllDeepUsers(organizationId);
        }
    }

    private void verifyBottomInfo() {
        // Shows the chosen count with a suffix. The commit button is enabled and relabelled once
        // at least one person is chosen.
        tvChooseCount.setText(memberAdapter.getChoosePeopleCount() + "人");
        if (memberAdapter.getChoosePeopleCount() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }

    /**
     * isSelect true removes the whole deep user list from both adapters, and false adds it,
     * following the same convention as checkSubdirectory.
     */
    private void checkAll(boolean isSelect) {
        if (isSelect) {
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
