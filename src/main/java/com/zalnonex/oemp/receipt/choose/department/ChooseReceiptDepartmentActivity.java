/*
 * Picks departments for an expense claim one level at a time, starting at the "all" level with the
 * company list, where tapping a company switches to that company's departments. Opening a
 * department pushes the current level onto route and loads the new level's departments and
 * breadcrumb route; back pops one level, or ends the screen when the stack is empty. The
 * department adapter owns the checked list, and after changes verifyAllCheck and verifyBottomInfo
 * bring the all-box and the count in line with it. Commit returns the checked list under
 * "department", and the already-chosen screen can edit that list in between.
 */
package com.zalnonex.oemp.receipt.choose.department;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zalnonex.oemp.receipt.choose.company.Company;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * @Description 费用报销-选择部门
 */
public class ChooseReceiptDepartmentActivity extends BaseActivity implements ChooseReceiptDepartmentView, View.OnClickListener {
    ChooseReceiptDepartmentPresenter presenter;
    /**
     * The code below shows one of these and hides the other: sc_company holds the company list,
     * sc_department the department list.
     */
    NestedScrollView sc_company,sc_department;
    RecyclerView rvOrganization, rvDepartment;
    ImageView ivToolbarBack, ivChooseAll;
    TextView tvToolbarTitle, tvChooseCount;
    ViewGroup layoutRoute, layoutChooseAll, layoutAlreadyChoose;
    Button btnCommit;

    ChooseCompanyAdapter organizationAdapter;
    ChooseReceiptDepartmentAdapter adapter;
    /**
     * Levels left by opening a department, each holding only an id; backRoute pops them, while
     * company taps and crumb taps do not push.
     */
    Stack<Company> route = new Stack<>();
    /**
     * organizationId is the level now shown, starting at "all"; companyId is set only when a
     * company is tapped, and isSingle holds the "type" extra.
     */
    String companyId,organizationId, isSingle;
    /**
     * Mirrors the all-box icon: true while every row of the current level is checked.
     */
    boolean checkAll = false;
    /**
     * Request code for the already-chosen screen, matched in onActivityResult.
     */
    int AlREADY_CHOOSE = 100;

    @Override
    protected void initPresenter() {
        presenter = new ChooseReceiptDepartmentPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_company;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // 解决状态栏字体变为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        rvOrganization = findViewById(R.id.rv_choose_people_organization);
        btnCommit = findViewById(R.id.btn_choose_people_commit);
        tvChooseCount = findViewById(R.id.tv_choose_people_info_count);
        //公司列表
        rvOrganization = findViewById(R.id.rv_choose_company_organization);
        //路线
        layoutRoute = findViewById(R.id.layout_choose_department_route);

        sc_company = findViewById(R.id.sv_choose_company_contacts);
        rvDepartment = findViewById(R.id.rv_choose_department_organization);
        layoutChooseAll = findViewById(R.id.layout_receipt_choose_department_choose_all);
        layoutAlreadyChoose = findViewById(R.id.layout_choose_people_already_choose);
        sc_department = findViewById(R.id.sv_choose_department_contacts);
        ivChooseAll = findViewById(R.id.iv_multiple_choose_epartment_choose_all);
        tvToolbarTitle.setText("选择部门");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        ivToolbarBack.setOnClickListener(this);
        layoutChooseAll.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        layoutAlreadyChoose.setOnClickListener(this);

        organizationAdapter = new ChooseCompanyAdapter(this);
        organizationAdapter.setOnItemClickListener(new ChooseCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                // Picking a company swaps the company list for the department list and loads that
                // company's departments and route; the company becomes the current level.
                companyId = id;
                organizationId = id;
                presenter.getExpenseDepartment(companyId);
                presenter.getExpenseRoute(companyId);
                sc_company.setVisibility(View.GONE);
                sc_department.setVisibility(View.VISIBLE);
            }
        });
        rvOrganization.setAdapter(organizationAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(decoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        // 加载数据
        organizationId = "all";
        // The company list, the department rows and the route are all requested for the top level,
        // "all".
        presenter.getExpenseCompany(organizationId);
        presenter.getExpenseDepartment(organizationId);
        presenter.getExpenseRoute(organizationId);


        adapter = new ChooseReceiptDepartmentAdapter(getContext());
        adapter.setOnItemClickListener(new ChooseReceiptDepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ReceiptDepartmentItem item, int position) {
                // Opening a department makes it the current level, and the level left is pushed so
                // that back returns to it. showDepartment checks the all-box again once the new
                // rows arrive.
                Company parent = new Company();
                parent.setId(organizationId);
                route.push(parent);
                organizationId = item.getId();
                presenter.getExpenseDepartment(organizationId);
                presenter.getExpenseRoute(organizationId);
                verifyAllCheck();
                verifyBottomInfo();
            }

            @Override
            public void onItemChecked(List<ReceiptDepartmentItem> checkedList, int position) {
                verifyAllCheck();
                verifyBottomInfo();
            }
        });
        rvDepartment.setAdapter(adapter);
        DividerItemDecoration decorationDepartment = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decorationDepartment.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_decoration));
        rvDepartment.addItemDecoration(decorationDepartment);
        rvDepartment.setLayoutManager(new LinearLayoutManager(getContext()));

        if (getIntent() != null) {
            ArrayList<ReceiptDepartmentItem> chooseList = (ArrayList<ReceiptDepartmentItem>) getIntent().getSerializableExtra("chooseDepartment");
            // The caller's earlier selection seeds the checked list, and the all-box and the count
            // are worked out from it at once.
            adapter.setCheckedList(chooseList);
            adapter.notifyDataSetChanged();

            verifyAllCheck();
            verifyBottomInfo();
            // 单选：隐藏全选按钮，设置单选
            isSingle = getIntent().getStringExtra("type");
            // Only the exact value "radio" gives single choice; a missing or different type keeps
            // multiple choice with the all-box shown.
            if (!TextUtils.isEmpty(isSingle) && isSingle.equals("radio")) {
                layoutChooseAll.setVisibility(View.GONE);
                adapter.setSingle(true);
            } else {
                adapter.setSingle(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                backRoute();
                break;
            case R.id.layout_choose_people_already_choose:
                Intent intent = new Intent(this, AlreadyChooseDepartmentActivity.class);
                // The selection goes over as a Serializable copy, and the edited list comes back
                // in onActivityResult.
                intent.putExtra("chooseDepartment", new ArrayList<>(adapter.getCheckedList()));
                startActivityForResult(intent, AlREADY_CHOOSE);
                break;
            case R.id.layout_receipt_choose_department_choose_all:
                // checkAll's argument means "was checked": when the box was checked,
                // checkAll(true) removes the level's rows from the selection, otherwise
                // checkAll(false) adds them, and the flag then flips. For example, with the box
                // unchecked and rows A and B, the icon turns checked, A and B are added, and
                // checkAll becomes true.
                if (checkAll) {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll(true);
                } else {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
                    checkAll(false);
                }
                checkAll = !checkAll;
                break;
            case R.id.btn_choose_people_commit:
                Intent result = new Intent();
                // The commit reply carries the checked list under "department".
                result.putExtra("department", new ArrayList<>(adapter.getCheckedList()));
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == AlREADY_CHOOSE) {
            ArrayList<ReceiptDepartmentItem> alreadyDepartment = (ArrayList<ReceiptDepartmentItem>) data.getSerializableExtra("alreadyDepartment");
            Logger.e(GsonUtils.GsonToString(alreadyDepartment));
            // The all-box follows whether the returned list still covers every row of the current
            // level: with rows A and B and A removed on the other screen, the box shows unchecked.
            if (alreadyDepartment.containsAll(adapter.getAllList())) {
                ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            } else {
                ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            }
            adapter.setCheckedList(alreadyDepartment);
            adapter.notifyDataSetChanged();
            verifyBottomInfo();
        }
    }

    @Override
    public void onBackPressed() {
        backRoute();
    }

    /**
     * Back walks up one level per press: the popped id becomes the current level and its
     * departments and route are reloaded, and with nothing left to pop the screen ends.
     */
    private void backRoute() {
        if (route.empty()) {
            finish();
        } else {
            organizationId = route.pop().getId();
            presenter.getExpenseDepartment(organizationId);
            presenter.getExpenseRoute(organizationId);
        }
    }

    // 加载成功
    @Override
    public void showExpenseCompanyPop(List<ReceiptDepartmentItem> items) {
        organizationAdapter.setData(items);
        organizationAdapter.notifyDataSetChanged();
        // The all-box is checked against the department adapter, not against the company list just
        // set.
        verifyAllCheck();
    }

    private void verifyAllCheck() {
        // If the current level has no rows, containsAll returns true and the box shows checked.
        if (adapter.getCheckedList().containsAll(adapter.getAllList())) {
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkAll = true;
        } else {
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            checkAll = false;
        }
    }

    // 加载成功
    @Override
    public void showRoute(List<ReceiptDepartmentItem> items) {
        adapter.setRouteList(items);
        // 记录父节点
        List<String> parent = new ArrayList<>();
        if (items != null) {
            for (ReceiptDepartmentItem item : items) {
                parent.add(item.getId());
            }
        }
        // Every id on the route goes to the adapter, and a null route gives it an empty list.
        adapter.setAllParent(parent);

        // The breadcrumb is rebuilt from scratch each time, with one TextView per route item and
        // an arrow between neighbours but none after the last, so three items give five views.
        layoutRoute.removeAllViews();
        for (int i = 0; items != null && i < items.size(); i++) {
            ReceiptDepartmentItem point = items.get(i);
            TextView textView = new TextView(this);
            textView.setText(point.getLabel());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine();
            // At the "all" level every crumb gets a white background; at any other level the crumb
            // for the current id gets the white background and the rest get blue text.
            if (!organizationId.equals(point.getId()) && !organizationId.equals("all")) {
                textView.setTextColor(getResources().getColor(R.color.colorContactsBlue));
            } else {
                textView.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A crumb tap jumps straight to that level, and the route stack is left
                    // unchanged.
                    organizationId = point.getId();
                    // The company list is emptied before reloading and is refilled only when the
                    // fixed id below is chosen.
                    organizationAdapter.setData(null);
                    presenter.getExpenseDepartment(organizationId);
                    presenter.getExpenseRoute(organizationId);
                    // This one fixed id switches back to the company list and reloads it; any
                    // other id shows the department list.
                    if (organizationId.equals("5c188427c85e996baabac023")) {
                        presenter.getExpenseCompany(organizationId);
                        sc_department.setVisibility(View.GONE);
                        sc_company.setVisibility(View.VISIBLE);
                    } else {
                        sc_company.setVisibility(View.GONE);
                        sc_department.setVisibility(View.VISIBLE);
                        rvDepartment.setAdapter(adapter);
                    }

                }
            });
            layoutRoute.addView(textView);

            if (i < items.size() - 1) {
                ImageView arrow = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DisplayUtils.dp2px(this, 16), DisplayUtils.dp2px(this, 16));
                layoutParams.setMarginStart(DisplayUtils.dp2px(this, 4));
                layoutParams.setMarginEnd(DisplayUtils.dp2px(this, 4));
                arrow.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(arrow);
            }
        }
    }

    @Override
    public void showDepartment(List<ReceiptDepartmentItem> items) {
        // New rows replace the old ones, and the all-box is then rechecked against them.
        adapter.setData(items);
        adapter.notifyDataSetChanged();
        verifyAllCheck();
    }

    /**
     * 实时更新底部总数及确定按钮的状态
     */
    public void verifyBottomInfo() {
        // Shows the count with a 个 suffix, so three checked gives "3个"; the button is enabled when
        // the count is above zero, and this method leaves it as it is at zero.
        tvChooseCount.setText(adapter.getCheckedList().size() + "个");
        if (adapter.getCheckedList().size() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }

    /**
     * 全选
     */
    public void checkAll(boolean isAll) {
        // isAll true removes every row of the current level from the selection and false adds them
        // all, and the count is refreshed afterwards.
        if (isAll) {
            adapter.removeAllChooseDepartment(adapter.getAllList());
        } else {
            adapter.allChooseDepartment(adapter.getAllList());
        }
        adapter.notifyDataSetChanged();
        verifyBottomInfo();
    }
}
