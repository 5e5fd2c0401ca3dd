/*
 * Multi-select people picker that walks an organization tree, listing the sub-organizations of
 * organizationId in one adapter and its members in another. Both adapters hold the same default
 * and chosen lists, and each handler sets or changes both. Entering an organization pushes the
 * previous id onto route, and back, the toolbar arrow and route labels pop it. Each move blanks
 * the members and asks the presenter for the list and the deep users of the new id, and its
 * results come back through the view methods. Commit returns the chosen people under "people".
 */
package com.zalnonex.oemp.form.choose.people;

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
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 多选人员选择
 * MultipleChoosePeopleView 多选人员选择视图
 */
public class MultipleChoosePeopleActivity extends BaseActivity implements MultipleChoosePeopleView, View.OnClickListener {

    ImageView ivToolbarBack, ivSearch, ivChooseAll;
    TextView tvToolbarTitle, tvChooseCount;
    RecyclerView rvOrganization, rvMember;
    LinearLayout layoutRoute;
    CardView cvMemberTitle;
    Button btnCommit;
    ViewGroup layoutChooseAll, layoutAlreadyChoose;

    MultipleChoosePeoplePresenter presenter;
    MultipleChoosePeopleDepartmentAdapter organizationAdapter;
    MultipleChoosePeopleNameAdapter memberAdapter;

    // 当前组织的id
    String organizationId;
    /**
     * Mirrors the select-all icon. The select-all click reads it to decide between adding and
     * removing, then flips it.
     */
    boolean checkAll = false;
    /**
     * Deep users of the current organization, set by setDeepUserList. Select-all adds or removes
     * exactly these, and verifyAllCheck compares against its size.
     */
    List<User> currentAllDeepPeople = new ArrayList<>();

    /**
     * Request code for the already-chosen screen. The search screen uses 1, and onActivityResult
     * tells the two apart by these codes.
     */
    int AlREADY_CHOOSE = 100;

    // 路由路径 (已进入的上级组织)
    Stack<Department> route = new Stack<>();

    @Override
    protected void initPresenter() {
        presenter = new MultipleChoosePeoplePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // 沉浸式状态栏和黑色系
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        ivSearch = (ImageView) findViewById(R.id.iv_toolbar_search_choose_mulite_people);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);

        rvOrganization = (RecyclerView) findViewById(R.id.rv_choose_people_organization);
        rvMember = (RecyclerView) findViewById(R.id.rv_choose_people_member);

        layoutRoute = (LinearLayout) findViewById(R.id.ll_choose_people_route);
        cvMemberTitle = (CardView) findViewById(R.id.cv_choose_people_member_title);

        btnCommit = (Button) findViewById(R.id.btn_choose_people_commit);
        tvChooseCount = (TextView) findViewById(R.id.tv_choose_people_info_count);

        layoutChooseAll = (ViewGroup) findViewById(R.id.layout_multiple_choose_people_choose_all);
        ivChooseAll = (ImageView) findViewById(R.id.iv_multiple_choose_people_choose_all);

        layoutAlreadyChoose = (ViewGroup) findViewById(R.id.layout_choose_people_already_choose);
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
            public void onItemSelect(View view, Department department, int position, boolean check) {
                // The department id goes to the presenter together with the row's check flag,
                // which checkSubdirectory later receives: true removes that department's deep
                // users, false adds them.
                presenter.getSubdirectoryDeepUsers(department.getId(), check);
            }

            @Override
            public void onItemClick(View view, Department department, int position) {
                // 加入到 路由路径
                final Department parent = new Department();
                parent.setId(organizationId);
                route.push(parent);
                // organizationId changes before the loads are started, because showRoute and
                // verifyAllCheck compare against it.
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

        memberAdapter = new MultipleChoosePeopleNameAdapter(this);
        memberAdapter.setOnItemClickListener(new MultipleChoosePeopleNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user, int position, boolean check) {
                // 未选中用户，所有用户的标志变为未选中
                if (!check) {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll = false;
                }
                // Copies the member adapter's chosen list into the organization adapter so both
                // stay in step. verifyAllCheck then recomputes the select-all box from the counts.
                organizationAdapter.setChoosePeople(memberAdapter.getChoosePeople());
                verifyAllCheck();
                verifyBottomInfo();
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        if (getIntent() != null) {
            // Either extra may be absent. verifyBottomInfo shows the starting count from the
            // chosen list passed in.
            ArrayList<User> defaultPeople = (ArrayList<User>) getIntent().getSerializableExtra("defaultPeople");
            ArrayList<User> choosePeople = (ArrayList<User>) getIntent().getSerializableExtra("choosePeople");
            memberAdapter.setDefaultPeople(defaultPeople);
            memberAdapter.setChoosePeople(choosePeople);
            organizationAdapter.setDefaultPeople(defaultPeople);
            organizationAdapter.setChoosePeople(choosePeople);
            verifyBottomInfo();
        }

        // 初始化 id 为All
        organizationId = "all";
        // Loads the root. The route is empty here, so the first back press finishes the activity.
        presenter.getData(organizationId);
        presenter.getAllDeepUsers(organizationId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiple_choose_people;
    }

    @Override
    public void setOrganizationList(DepartmentBean data) {
        organizationAdapter.setData(data.getData());
        organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMemberList(UsersBean data) {
        // The member title card is shown only when the organization has direct members.
        if (data.getData().size() > 0) {
            cvMemberTitle.setVisibility(View.VISIBLE);
        }else {
            cvMemberTitle.setVisibility(View.GONE);
        }
        memberAdapter.setData(data.getData());
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoute(DepartmentRouteBean departmentRouteBean) {
        // The breadcrumb is rebuilt from scratch on each call, so old labels and listeners are
        // dropped.
        layoutRoute.removeAllViews();
        String label = "";
        for (int i = 0; i < departmentRouteBean.getData().size(); i++) {
            final DepartmentRouteBean.Data point = departmentRouteBean.getData().get(i);
            TextView textView = new TextView(this);
            textView.setText(point.getLabel());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine();
            textView.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            // Only ancestors are clickable. The current organization's label never is, and at the
            // root none are. Jumping by label pops the route down to that label's parent.
            if (!organizationId.equals(point.getId()) && !organizationId.equals("all")) {
                textView.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pops entries until it pops the tapped label's id, or empties the stack
                        // if the id is not on it. Example: after all → A → B the route holds [all,
                        // A], and tapping A pops A, leaving [all] with organizationId A.
                        while (!route.empty()) {
                            if (point.getId().equals(route.pop().getId())) {
                                break;
                            }
                        }
                        organizationId = point.getId();
                        memberAdapter.setData(null);
                        presenter.getData(organizationId);
                        presenter.getAllDeepUsers(organizationId);
                    }
                });
            }
            layoutRoute.addView(textView);
            // After the loop, label holds the last entry's label, which becomes the toolbar title.
            // If the route data is empty, the title is set to "".
            label = point.getLabel();
            // Arrows go only between labels: 3 entries give 3 labels and 2 arrows.
            if (i < departmentRouteBean.getData().size() - 1) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DisplayUtils.dp2px(this, 16),
                        DisplayUtils.dp2px(this, 16));
                layoutParams.setMarginStart(DisplayUtils.dp2px(this, 4));
                layoutParams.setMarginEnd(DisplayUtils.dp2px(this, 4));
                imageView.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(imageView);
            }
        }
        tvToolbarTitle.setText(label);
    }

    @Override
    public void setDeepUserList(List<User> data) {
        // The select-all state depends on this list, so it is rechecked right away.
        currentAllDeepPeople = data;
        verifyAllCheck();
    }

    @Override
    public void checkSubdirectory(List<User> deepUsers, boolean check) {
        // As in checkAll(boolean), a true flag removes the users from both chosen lists and false
        // adds them. Both lists are then redrawn and the count is updated.
        if (check) {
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
     * 判断当前组织中是否全选
     */
    private void verifyAllCheck() {
        // 获取选中人员 在 当前list中的个数
        int count = 0;
        // A chosen user counts once if any entry of getAllparent equals organizationId; the break
        // stops a user from being counted twice.
        for (User user : memberAdapter.getChoosePeople()) {
            if (user.getAllparent() != null && user.getAllparent().size() > 0) {
                for (String parent : user.getAllparent()) {
                    if (parent.equals(organizationId)) {
                        count++;
                        break;
                    }
                }
            }
        }

        // 判断选中个数和当前组织所有人数是否一致
        if (currentAllDeepPeople != null && count == currentAllDeepPeople.size()) {
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkAll = true;
        } else {
            // 标识为空选中
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            checkAll = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_people_commit:
                // 提交 选择的人员 到表单页面
                Intent intent = new Intent();
                // Copied into a new ArrayList so that it can go into the intent as a Serializable
                // extra.
                intent.putExtra("people", new ArrayList<>(memberAdapter.getChoosePeople()));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_toolbar_back:
                // 返回上级目录 (需要有路由路径的返回方式，不能直接回到最上级)
                backRoute();
                break;
            case R.id.layout_choose_people_already_choose:
                // 已选人员 点击后转到已选人员页面，并携带默认数据
                intent = new Intent(MultipleChoosePeopleActivity.this, AlreadyChoosePeopleActivity.class);
                // Both lists are sent as copies. The edited chosen list comes back in
                // onActivityResult under AlREADY_CHOOSE.
                intent.putExtra("defaultPeople", new ArrayList<>(memberAdapter.getDefaultPeople()));
                intent.putExtra("choosePeople", new ArrayList(memberAdapter.getChoosePeople()));
                startActivityForResult(intent, AlREADY_CHOOSE);
                break;
            case R.id.iv_toolbar_search_choose_mulite_people:
                // 打开搜索多选人员
                intent = new Intent(MultipleChoosePeopleActivity.this, ChoosePeopleMuliteSearchActivity.class);
                intent.putExtra("defaultPeople", new ArrayList<>(memberAdapter.getDefaultPeople()));
                intent.putExtra("choosePeople", new ArrayList<>(memberAdapter.getChoosePeople()));
                // Request code 1 is matched in onActivityResult, where both lists may come back.
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_multiple_choose_people_choose_all:
                // 判断选中状态
                if (checkAll) {
                    // 全部未选中 从已选人员中移除当前组织所有人员
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll(true);
                } else {
                    // 判断状态为选中 向已选人员中添加人员
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
                    checkAll(false);
                }
                // The flag flips after the action, so the next click does the opposite.
                checkAll = !checkAll;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns early, so super.onActivityResult is also
        // skipped.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == AlREADY_CHOOSE) {
            // 从 已选人员 页面返回的选择人员，改变当前人员状态, 并更新数据显示
            ArrayList<User> choosePeople = (ArrayList<User>) data.getSerializableExtra("choosePeople");
            memberAdapter.setChoosePeople(choosePeople);
            memberAdapter.notifyDataSetChanged();
            organizationAdapter.setChoosePeople(choosePeople);
            organizationAdapter.notifyDataSetChanged();
            verifyAllCheck();
            verifyBottomInfo();
        }
        if (requestCode == 1) {
            // 从搜索人员页面返回的 默认人员+已选人员，加入到列表
            ArrayList<User> choosePeople = (ArrayList<User>) data.getSerializableExtra("choosePeople");
            ArrayList<User> defaultPeople = (ArrayList<User>) data.getSerializableExtra("defaultPeople");
            // A missing extra leaves that list as it was in both adapters.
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
            verifyAllCheck();
            verifyBottomInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The back key climbs the route instead of closing. It finishes only at the root.
        backRoute();
    }

    private void backRoute() {
        if (route.empty()) {
            finish();
        } else {
            // The popped entry holds the id of the organization that was open before the current
            // one.
            organizationId = route.pop().getId();
            memberAdapter.setData(null);
            presenter.getData(organizationId);
            presenter.getAllDeepUsers(organizationId);
        }
    }

    private void verifyBottomInfo() {
        // The count is read from the member adapter. The button is enabled and relabeled only when
        // the count is above zero.
        tvChooseCount.setText(memberAdapter.getChoosePeopleCount() + "人");
        if (memberAdapter.getChoosePeopleCount() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }

    /**
     * A true argument removes currentAllDeepPeople from both chosen lists, and false adds them.
     * Both adapters are then redrawn and the bottom count is updated.
     */
    private void checkAll(boolean checkAll) {
        if (checkAll) {
            // 全部未选中 从已选人员中移除当前组织所有人员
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
