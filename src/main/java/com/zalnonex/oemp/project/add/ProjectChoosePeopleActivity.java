/*
 * Lets the user pick several people by walking down a department tree, with the picked set held by
 * both the department adapter and the member adapter, which must stay in step. organizationId
 * names the department on screen and is "all" at the root. Opening a sub-department pushes the
 * current id onto route, and back pops it or finishes when route is empty. Each move asks the
 * presenter for the department's contents and for every user beneath it, and the answers arrive
 * through the MultipleChoosePeopleView callbacks. The search and already-chosen screens receive
 * copies of the selection and hand it back in onActivityResult, and commit returns the chosen
 * users under "foupeople".
 */
package com.zalnonex.oemp.project.add;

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
import com.zalnonex.oemp.form.choose.people.AlreadyChoosePeopleActivity;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleDepartmentAdapter;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleNameAdapter;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeoplePresenter;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleView;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ProjectChoosePeopleActivity extends BaseActivity implements MultipleChoosePeopleView, View.OnClickListener {

    //presenter
    MultipleChoosePeoplePresenter presenter;
    //   标题栏返回按钮
    ImageView ivToolbarBack;
    //   标题栏搜索
    ImageView ivSearch;
    //    标题栏标题
    TextView tvToolbarTitle;
    //   部门路由
    LinearLayout layoutRoute;
    //  提交
    Button btnCommit;
    //   选中信息
    TextView tvChooseCount;
    //    全选检查
    ViewGroup layoutChooseAll;
    /**
     * Shows the choose-all state; the icon is swapped together with the checkAll flag so that both
     * always agree.
     */
    ImageView ivChooseAll;
    //    已选择
    ViewGroup layoutAlreadyChoose;
    // 组织
    RecyclerView rvOrganization;
    // 成员
    RecyclerView rvMember;
    //    成员标题
    CardView cvMemberTitle;
    MultipleChoosePeopleDepartmentAdapter organizationAdapter;
    MultipleChoosePeopleNameAdapter memberAdapter;

    /**
     * Id of the department now shown; "all" means the root. verifyAllCheck matches users' parent
     * ids against it, and showRoute uses it to decide which breadcrumb entries are clickable.
     */
    String organizationId;
    /**
     * True when every user in currentAllDeepPeople is selected; the choose-all click reads it to
     * decide between adding and removing.
     */
    boolean checkAll = false;
    // 当前部门下所有子部门人员信息
    List<User> currentAllDeepPeople = new ArrayList<>();

    /**
     * Request code for the already-chosen screen; the search screen uses the literal 1, so the two
     * results can be told apart.
     */
    int AlREADY_CHOOSE = 100;

    @Override
    protected void initPresenter() {
        presenter = new MultipleChoosePeoplePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiple_choose_people;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag needs API 23, so older devices keep the default status bar
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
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

        organizationAdapter = new MultipleChoosePeopleDepartmentAdapter(this);
        organizationAdapter.setOnItemClickListener(new MultipleChoosePeopleDepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(View v, Department department, int position, boolean isSelect) {
                // Ticking a department's box selects or deselects every user under it, not only
                // its direct members; the presenter is given the department id and the tick state.
                presenter.getSubdirectoryDeepUsers(department.getId(), isSelect);
            }

            @Override
            public void onItemClick(View v, Department department, int position) {
                // Only the id is set on this Department, because backRoute reads nothing else from
                // the entries on route.
                Department department1 = new Department();
                department1.setId(organizationId);
                route.push(department1);
                organizationId = department.getId();
                // Clearing the members first stops the previous department's people from showing
                // while the new list loads.
                memberAdapter.setData(null);
                presenter.getData(organizationId);
                presenter.getAllDeepUsers(organizationId);
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(dividerItemDecoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter = new MultipleChoosePeopleNameAdapter(this);
        memberAdapter.setOnItemClickListener(new MultipleChoosePeopleNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user, int position, boolean isSelect) {
                // Unticking any one member means the department can no longer be fully chosen, so
                // the choose-all icon and flag drop at once; verifyAllCheck then recomputes them
                // from the data.
                if (!isSelect) {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll = false;
                }
                // The department adapter gets the member adapter's selection so that both adapters
                // show the same chosen people.
                organizationAdapter.setChoosePeople(memberAdapter.getChoosePeople());
                verifyAllCheck();
                verifyBottomInfo();
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        if (getIntent() != null) {
            List<User> defaultIds = (List<User>) getIntent().getSerializableExtra("defaultPeople");
            List<User> chooseIds = (List<User>) getIntent().getSerializableExtra("choosePeople");
            // Default and chosen people go to both adapters so that department checkboxes and
            // member rows start from the same selection.
            memberAdapter.setDefaultPeople(defaultIds);
            memberAdapter.setChoosePeople(chooseIds);
            organizationAdapter.setDefaultPeople(defaultIds);
            organizationAdapter.setChoosePeople(chooseIds);
            verifyBottomInfo();
        }
        // Loading always starts at the root, whatever department the caller came from.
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
        // The member header card is shown only when the department has direct members, so a
        // department holding only sub-departments shows no empty header.
        if (usersBean.getData().size() > 0)
            cvMemberTitle.setVisibility(View.VISIBLE);
        else
            cvMemberTitle.setVisibility(View.GONE);
        memberAdapter.setData(usersBean.getData());
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoute(DepartmentRouteBean departmentRouteBean) {
        // The breadcrumb is rebuilt from scratch each time, so entries from the previous
        // department never remain.
        layoutRoute.removeAllViews();
        String rootName = "";
        for (int i = 0; i < departmentRouteBean.getData().size(); i++) {
            DepartmentRouteBean.Data point = departmentRouteBean.getData().get(i);
            TextView textView = new TextView(this);
            textView.setText(point.getLabel());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine();
            textView.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            // An entry is clickable, and blue, only when it is not the current department and the
            // screen is not at the root; clicking it jumps straight to that department without
            // pushing onto route.
            if (!organizationId.equals(point.getId()) && !organizationId.equals("all")) {
                textView.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        organizationId = point.getId();
                        memberAdapter.setData(null);
                        presenter.getData(organizationId);
                        presenter.getAllDeepUsers(organizationId);
                    }
                });
            }
            layoutRoute.addView(textView);
            // After the loop this holds the last label, which becomes the toolbar title; with an
            // empty route list the title is set to "".
            rootName = point.getLabel();
            // Arrows go only between entries, so three entries get two arrows.
            if (i < departmentRouteBean.getData().size() - 1) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 16), DisplayUtils.dp2px(this, 16));
                params.setMarginStart(DisplayUtils.dp2px(this, 4));
                params.setMarginEnd(DisplayUtils.dp2px(this, 4));
                imageView.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(imageView, params);
            }
        }
        tvToolbarTitle.setText(rootName);
    }

    @Override
    public void setDeepUserList(List<User> deepUsers) {
        // The full list under the current department is kept so that choose-all knows which users
        // to add or remove and how many make a complete selection.
        currentAllDeepPeople = deepUsers;
        verifyAllCheck();
    }

    @Override
    public void checkSubdirectory(List<User> deepUsers, boolean isRemove) {
        // The same users are added to or removed from both adapters, then both are redrawn,
        // because department checkboxes depend on member selection.
        if (isRemove) {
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
     * 校验当前页面是否全选
     */
    private void verifyAllCheck() {
        // A chosen user counts toward the current department when organizationId appears among
        // that user's parent ids. For example, with 3 users under the department and 3 chosen
        // users listing it as a parent, the icon shows checked; with 2 it shows unchecked.
        int chooseCount = 0;
        for (User user : memberAdapter.getChoosePeople()) {
            if (user.getAllparent() != null && user.getAllparent().size() > 0) {
                for (String s : user.getAllparent()) {
                    if (s.equals(organizationId)) {
                        chooseCount++;
                        break;
                    }
                }
            }
        }
        // A null deep list is always treated as not fully chosen.
        if (currentAllDeepPeople != null && chooseCount == currentAllDeepPeople.size()) {
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkAll = true;
        } else {
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            checkAll = false;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                backRoute();
                break;
            case R.id.iv_toolbar_search_choose_mulite_people:
                intent = new Intent(this, ChoosePeopleMuliteSearchActivity.class);
                // The adapter lists are copied into ArrayLists so they can be put into the intent
                // as Serializable extras.
                intent.putExtra("defaultPeople", new ArrayList<>(memberAdapter.getDefaultPeople()));
                intent.putExtra("choosePeople", new ArrayList<>(memberAdapter.getChoosePeople()));
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_choose_people_commit:
                intent = new Intent();
                // The result carries only the chosen users, not the default people.
                intent.putExtra("foupeople", new ArrayList<User>(memberAdapter.getChoosePeople()));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.layout_multiple_choose_people_choose_all:
                // When everything is already chosen the click removes all users of the current
                // department; otherwise it adds them all. The flag is flipped afterwards, once the
                // icon and lists have been changed.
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
                intent = new Intent(this, AlreadyChoosePeopleActivity.class);
                intent.putExtra("defaultPeople", new ArrayList<>(memberAdapter.getDefaultPeople()));
                intent.putExtra("choosePeople", new ArrayList<>(memberAdapter.getChoosePeople()));
                startActivityForResult(intent, AlREADY_CHOOSE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled screens leave the selection untouched, and in that case super.onActivityResult
        // is not called either.
        if (resultCode != RESULT_OK) return;
        if (requestCode == AlREADY_CHOOSE) {
            List<User> chooseIds = (List<User>) data.getSerializableExtra("choosePeople");
            memberAdapter.setChoosePeople(chooseIds);
            memberAdapter.notifyDataSetChanged();
            organizationAdapter.setChoosePeople(chooseIds);
            organizationAdapter.notifyDataSetChanged();
            verifyBottomInfo();
        }
        if (requestCode == 1) {
            List<User> chooseIds = (List<User>) data.getSerializableExtra("choosePeople");
            List<User> defaultIds = (List<User>) data.getSerializableExtra("defaultPeople");
            // Each list from the search screen is applied only if present, so a missing extra
            // keeps the current selection or defaults.
            if (chooseIds != null) {
                memberAdapter.setChoosePeople(chooseIds);
                organizationAdapter.setChoosePeople(chooseIds);
            }
            if (defaultIds != null) {
                memberAdapter.setDefaultPeople(defaultIds);
                organizationAdapter.setDefaultPeople(defaultIds);
            }
            memberAdapter.notifyDataSetChanged();
            organizationAdapter.notifyDataSetChanged();
            verifyBottomInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back stack of departments the user entered from; it holds entries only for moves made by
     * tapping a department row.
     */
    Stack<Department> route = new Stack<>();

    @Override
    public void onBackPressed() {
        // The system back key walks up the department stack before leaving the screen, just like
        // the toolbar back arrow.
        backRoute();
    }

    private void backRoute() {
        if (route.empty()) {
            finish();
        } else {
            // Restores the department the user came from and reloads its contents and deep users.
            Department id = route.pop();
            organizationId = id.getId();
            memberAdapter.setData(null);
            presenter.getData(organizationId);
            presenter.getAllDeepUsers(organizationId);
        }
    }

    /**
     * 选人信息栏
     */
    private void verifyBottomInfo() {
        // Shows the selected count followed by the person unit. The commit button is enabled only
        // when the count is above zero; with zero its state is left as it was.
        tvChooseCount.setText(memberAdapter.getChoosePeopleCount() + "人");
        if (memberAdapter.getChoosePeopleCount() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }
    /**
     * 全选or全不选
     *
     */
    private void checkAll(boolean isRemove) {
        // Adds or removes every user under the current department in both adapters, then refreshes
        // the bottom count; the caller updates the checkAll flag.
        if (isRemove) {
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
