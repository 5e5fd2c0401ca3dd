/*
 * Screen for picking people across a department tree. It starts at the pseudo-department "all",
 * shows the breadcrumb, child departments and members supplied by ChoosePeoplePresenter, and keeps
 * the current department id in organizationId, with earlier ids on a stack for back navigation.
 * Two adapters hold the chosen and default people, and every selection source copies changes into
 * both so they stay in step. After each change it recomputes the check-all icon or the bottom
 * count, and the commit button returns the chosen list as the "people" extra.
 */
package com.zalnonex.oemp.receipt.choose.user;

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
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ChooseReceiptUserActivity extends BaseActivity implements ChoosePeopleView, View.OnClickListener {

    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    RecyclerView rvOrganization, rvMember;
    LinearLayout layoutRoute;
    CardView cvMemberTitle;
    Button btnCommit;
    TextView tvChooseCount;
    ImageView ivChooseAll;
    ViewGroup layoutChooseAll;
    ViewGroup layoutAlreadyChoose;

    ChoosePeopleDepartmentAdapter organizationAdapter;
    ChoosePeopleNameAdapter memberAdapter;
    ChoosePeoplePresenter presenter;
    /**
     * Id of the department being shown, or "all" at the root. It is set before each load and read
     * later by showRoute and verifyAllCheck when the responses arrive.
     */
    String organizationId;

    /**
     * Mirrors the check-all icon. It is flipped on click and recomputed by verifyAllCheck.
     */
    boolean checkAll = false;
    /**
     * Every user under the current department, as returned by getAllDeepUsers. It is the target
     * list for check-all and the yardstick for verifyAllCheck, and it stays empty until the first
     * response arrives.
     */
    List<User> currentAllDeepPeople = new ArrayList<>();
    /**
     * Request code for the already-chosen screen; the search screen uses 1.
     */
    int AlREADY_CHOOSE = 100;
    /**
     * Departments entered before the current one. Each push stores only an id, and backRoute pops
     * them in reverse order.
     */
    Stack<Department> route = new Stack<>();
    ImageView ivSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_choose_people;
    }

    @Override
    protected void initPresenter() {
        presenter = new ChoosePeoplePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23 and above, content is laid out behind the status bar and the status bar icons
        // are drawn dark to suit a light background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
        organizationAdapter = new ChoosePeopleDepartmentAdapter(this);
        organizationAdapter.setOnItemClickListener(new ChoosePeopleDepartmentAdapter.OnItemClickListener() {

            @Override
            public void onItemSelect(View view, Department department, int position, boolean isChecked) {
                //选择节点下面所有的子节点
                presenter.getSubdirectoryDeepUsers(department.getId(), isChecked);
            }

            @Override
            public void onItemClick(View view, Department department, int position) {
                //进入子部门成员
                Department preDepartment = new Department();
                preDepartment.setId(organizationId);
                route.push(preDepartment);
                organizationId = department.getId();
                // Clears the old members at once so they are not shown while the new list loads.
                // getAllDeepUsers then refreshes the check-all basis for the new id.
                memberAdapter.setData(null);
                presenter.getData(organizationId);
                presenter.getAllDeepUsers(organizationId);
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(itemDecoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        //成员适配器
        memberAdapter = new ChoosePeopleNameAdapter(this);
        memberAdapter.setOnItemClickListener(new ChoosePeopleNameAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(User user, int position, boolean isChoose) {
                // Unchecking any single member clears check-all at once. Checking one leaves the
                // decision to verifyAllCheck.
                if (!isChoose){
                    //取消选择时,取消全选
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll = false;
                }
                // The member adapter holds the chosen list. The department adapter is given the
                // same list so its checkboxes reflect picks made at member level.
                organizationAdapter.setChoosePeople(memberAdapter.getChoosePeople());
                verifyAllCheck();
                verifyBottomInfo();
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        // Both extras come from the caller. The same lists go to both adapters so that they start
        // with identical default and chosen sets.
        if (getIntent() != null) {
            ArrayList<User> defaultPeople = (ArrayList<User>) getIntent().getSerializableExtra("defaultPeople");
            ArrayList<User> choosePeople = (ArrayList<User>) getIntent().getSerializableExtra("choosePeople");
            memberAdapter.setDefaultPeople(defaultPeople);
            memberAdapter.setChoosePeople(choosePeople);
            organizationAdapter.setDefaultPeople(defaultPeople);
            organizationAdapter.setChoosePeople(choosePeople);
            verifyBottomInfo();
        }
        // "all" is the root id. While at it, showRoute makes no breadcrumb entry clickable.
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
    public void setMemberList(UsersBean membersBean) {
        // The member header card is shown only when the department has direct members.
        if (membersBean.getData().size() > 0) {
            cvMemberTitle.setVisibility(View.VISIBLE);
        } else {
            cvMemberTitle.setVisibility(View.GONE);
        }
        memberAdapter.setData(membersBean.getData());
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoute(DepartmentRouteBean departmentRouteBean) {
        // Breadcrumb views are rebuilt from scratch on each response.
        layoutRoute.removeAllViews();
        for (int i = 0; i < departmentRouteBean.getData().size(); i++) {
            DepartmentRouteBean.Data data = departmentRouteBean.getData().get(i);
            TextView tvRoute = new TextView(this);
            tvRoute.setText(data.getLabel());
            tvRoute.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvRoute.setSingleLine();
            tvRoute.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            // An entry is clickable only when it is not the current department and the screen is
            // not at the root. For example, with the route A > B > C while viewing C, A and B are
            // blue and clickable, and C is plain.
            if (!organizationId.equals(data.getId()) && !organizationId.equals("all")) {
                tvRoute.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                tvRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumping by breadcrumb loads that department directly and leaves the
                        // route stack as it is.
                        organizationId = data.getId();
                        memberAdapter.setData(null);
                        presenter.getData(organizationId);
                        presenter.getAllDeepUsers(organizationId);
                    }
                });
            }
            layoutRoute.addView(tvRoute);
            // Arrows go only between entries: n entries get n minus 1 arrows, each 16dp square
            // with a 4dp margin on each side.
            if (i < departmentRouteBean.getData().size() - 1) {
                ImageView rightArrow = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DisplayUtils.dp2px(this, 16), DisplayUtils.dp2px(this, 16));
                params.setMarginStart(DisplayUtils.dp2px(this, 4));
                params.setMarginEnd(DisplayUtils.dp2px(this, 4));
                rightArrow.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(rightArrow, params);
            }
        }
        tvToolbarTitle.setText("选择共享人员");
    }

    /**
     * 设置所有可选的人员
     *
     * @param currentAllDeepPeople
     */
    @Override
    public void setDeepUserList(List<User> currentAllDeepPeople) {
        // Stores the list returned by the presenter and re-evaluates check-all against it.
        this.currentAllDeepPeople = currentAllDeepPeople;
        verifyAllCheck();
    }

    @Override
    public void checkSubdirectory(List<User> data, boolean unChecked) {
        // When unChecked is true, the whole subtree's users are removed from both adapters' chosen
        // sets; when it is false, they are added.
        if (unChecked) {
            organizationAdapter.removeChoosePeople(data);
            memberAdapter.removeChoosePeople(data);
        } else {
            organizationAdapter.addChoosePeople(data);
            memberAdapter.addChoosePeople(data);
        }
        organizationAdapter.notifyDataSetChanged();
        memberAdapter.notifyDataSetChanged();
        verifyBottomInfo();
    }

    /**
     * 检测 全选
     */
    private void verifyAllCheck() {
        int count = 0;
        // Counts chosen users whose ancestor list contains the current department id. The break
        // makes each user count at most once, and chosen people from other departments are
        // ignored.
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
        // Check-all turns on when that count equals the number of deep users. For example, 3 deep
        // users and 3 matching chosen users give checked, and 2 give unchecked. With no deep users
        // and none chosen here, 0 equals 0 and it shows as checked. Only counts are compared, not
        // identities.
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
                Intent searchIntent = new Intent(this, ChoosePeopleMuliteSearchActivity.class);
                // The lists are wrapped in new ArrayLists so they go through putExtra as
                // Serializable values. The search screen returns them under the same keys with
                // request code 1.
                searchIntent.putExtra("defaultPeople", new ArrayList(memberAdapter.getDefaultPeople()));
                searchIntent.putExtra("choosePeople", new ArrayList(memberAdapter.getChoosePeople()));
                startActivityForResult(searchIntent, 1);
                break;
            case R.id.layout_choose_people_already_choose:
                Intent chooseIntent = new Intent(this, AlreadyChoosePeopleActivity.class);
                chooseIntent.putExtra("defaultPeople", new ArrayList(memberAdapter.getDefaultPeople()));
                chooseIntent.putExtra("choosePeople", new ArrayList(memberAdapter.getChoosePeople()));
                startActivityForResult(chooseIntent, AlREADY_CHOOSE);
                break;
            case R.id.btn_choose_people_commit:
                Intent intent = new Intent();
                // The result extra "people" holds a new ArrayList of the users chosen in the
                // member adapter.
                intent.putExtra("people", new ArrayList(memberAdapter.getChoosePeople()));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.layout_multiple_choose_people_choose_all:
                // checkAll(true) means remove. When all are currently checked, a tap clears every
                // deep user of this department; otherwise it adds them all. The flag is flipped
                // afterwards, not recomputed.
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
        // A canceled result changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == AlREADY_CHOOSE) {
            // The returned list replaces the chosen set in both adapters, and both lists are
            // redrawn.
            ArrayList<User> choosePeople = (ArrayList<User>) data.getSerializableExtra("choosePeople");
            memberAdapter.setChoosePeople(choosePeople);
            memberAdapter.notifyDataSetChanged();
            organizationAdapter.setChoosePeople(choosePeople);
            organizationAdapter.notifyDataSetChanged();
            verifyBottomInfo();
        }
        if (requestCode == 1) {
            ArrayList<User> choosePeople = (ArrayList<User>) data.getSerializableExtra("choosePeople");
            ArrayList<User> defaultPeople = (ArrayList<User>) data.getSerializableExtra("defaultPeople");
            // From search, each list is applied only when present, so a missing extra keeps the
            // current set.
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
     * Back, from the toolbar or the system button, first climbs one level up the route stack. It
     * closes the screen only when no entered department remains.
     */
    private void backRoute() {
        if (route.empty()) {
            finish();
        } else {
            organizationId = route.pop().getId();
            memberAdapter.setData(null);
            presenter.getData(organizationId);
            presenter.getAllDeepUsers(organizationId);
        }
    }

    /**
     * Shows the chosen count followed by 人. When the count is above zero, it enables the commit
     * button and sets its label to 确定.
     */
    private void verifyBottomInfo() {
        tvChooseCount.setText(memberAdapter.getChoosePeopleCount() + "人");
        if (memberAdapter.getChoosePeopleCount() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }

    /**
     * 全选部门下的所有人员
     *
     * @param unChecked true 取消全选， false 全选
     */
    private void checkAll(boolean unChecked) {
        // Applies the same add or remove to both adapters using currentAllDeepPeople, then
        // refreshes both lists and the bottom count. It does not call verifyAllCheck, because the
        // click handler sets the icon itself.
        if (unChecked) {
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
