/*
 * Screen for picking one or several companies from a list loaded by ReceiptCompanyPresenter, with
 * keyword search, a choose-all toggle and a running count. The adapter holds the selection:
 * companies passed in as defaultCompany are shown locked, and chooseCompany seeds the editable
 * picks. Each load result replaces both the shown rows and currentAllDeepPeople, which choose-all
 * and the all-checked test act on. Commit returns the picks and the presets as the company and
 * decompany extras with RESULT_OK. When the type extra is radio, choose-all is hidden and a click
 * replaces the pick instead of adding to it.
 */
package com.zalnonex.oemp.receipt.choose.company;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ChooseReceiptCompanyActivity extends BaseActivity implements ChooseReceiptPeopleView, View.OnClickListener {

    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    RecyclerView rvOrganization;
    Button btnCommit;
    TextView tvChooseCount;
    ViewGroup layoutChooseAll, layoutAlreadyChoose;
    ImageView ivChooseAll;
    EditText etSearch;
    /**
     * Mirrors the choose-all icon. onClick reads its old value to choose between removing and
     * adding all shown companies, then flips it.
     */
    boolean checkAll = false;
    ChooseReceiptCompanyAdapter organizationAdapter;
    String organizationId;
    /**
     * Last list delivered by the presenter; choose-all and verifyAllCheck work against it rather
     * than against the adapter's rows.
     */
    List<Company> currentAllDeepPeople = new ArrayList<>();
    /**
     * Request code for a result from another screen; onActivityResult handles only this code and
     * reads its chooseCompany extra.
     */
    int AlREADY_CHOOSE = 100;
    ReceiptCompanyPresenter presenter;
    /**
     * Back-navigation stack: backRoute pops a company, makes its id the current organizationId and
     * reloads, and when the stack is empty, back closes the screen.
     */
    Stack<Company> route = new Stack<>();
    String isSingle;//判断单选还是多选

    @Override
    protected void initPresenter() {
        presenter = new ReceiptCompanyPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_choose_company;
    }

    @Override
    protected void initView() {
        initStatusBar();
        //沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Gives dark status-bar icons and lets the layout draw behind the status bar; the
            // light-status-bar flag needs API 23, hence the version check.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        rvOrganization = (RecyclerView) findViewById(R.id.rv_choose_people_organization);
        btnCommit = (Button) findViewById(R.id.btn_choose_people_commit);
        tvChooseCount = (TextView) findViewById(R.id.tv_choose_people_info_count);
        layoutChooseAll = (ViewGroup) findViewById(R.id.layout_receipt_choose_people_choose_all);
        ivChooseAll = (ImageView) findViewById(R.id.iv_multiple_choose_people_choose_all);
        layoutAlreadyChoose = (ViewGroup) findViewById(R.id.layout_choose_people_already_choose);
        etSearch = (EditText) findViewById(R.id.et_choose_approve_search);
        tvToolbarTitle.setText("选择公司");
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        layoutChooseAll.setOnClickListener(this);
        layoutAlreadyChoose.setOnClickListener(this);
        organizationAdapter = new ChooseReceiptCompanyAdapter(this);
        organizationAdapter.setOnItemClickListener(new ChooseReceiptCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Company people, int position, boolean isChecked) {
                // An unchecked row means not everything is checked, so the choose-all icon is
                // cleared at once; verifyAllCheck then recounts for the checked case.
                if (!isChecked) {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll = false;
                }
                verifyAllCheck();
                verifyBottomInfo();
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(divider);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        // When the intent is present, both extras must be present too: the adapter setters copy
        // them with new ArrayList, which fails on a null list.
        if (getIntent() != null) {
            List<Company> defaultCompany = (ArrayList<Company>) getIntent().getSerializableExtra("defaultCompany");
            List<Company> chooseCompany = (ArrayList<Company>) getIntent().getSerializableExtra("chooseCompany");
            organizationAdapter.setDefaultPeople(defaultCompany);
            organizationAdapter.setChoosePeople(chooseCompany);
            organizationAdapter.notifyDataSetChanged();
            verifyAllCheck();
            verifyBottomInfo();
        }
        organizationId = "all";
        // Loads with an empty keyword, the same call made when the search box is cleared; the
        // result arrives through showExpenseCompanyPop.
        presenter.getExpenseCompany("");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers Enter on a hardware keyboard, and IME_ACTION_SEARCH covers the
                // soft keyboard's search key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads with an empty keyword; typed text alone sends no
                // request until the search action fires.
                if (TextUtils.isEmpty(s.toString())) {
                    presenter.getExpenseCompany("");
                }
            }
        });

        // Any type value other than radio, including a missing one, means multiple choice.
        isSingle = getIntent().getStringExtra("type");
        //单选时隐藏全选
        if (!TextUtils.isEmpty(isSingle) && isSingle.equals("radio")) {
            layoutChooseAll.setVisibility(View.GONE);
            organizationAdapter.setSingle(true);
        } else {
            organizationAdapter.setSingle(false);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Sets the choose-all icon and flag by comparing the number of picks with the number of shown
     * companies. All of choosePeople is counted, not only the shown rows, and presets are not
     * counted. For example, with 3 shown rows any 3 picks mark it checked, and 0 rows with 0 picks
     * also marks it checked.
     */
    private void verifyAllCheck() {
        int count = 0;
        for (Company people : organizationAdapter.getChoosePeople()) {
            count++;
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
            case R.id.iv_choose_approve_search:
                doSearch();
                break;
            case R.id.layout_receipt_choose_people_choose_all:
                // An old flag of true means everything was checked, so checkAll(true) removes the
                // shown companies from the picks; false adds them.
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
                Intent intent = new Intent();
                // The lists are copied into ArrayList so they go into the Intent as Serializable
                // extras: company holds the picks and decompany the presets.
                intent.putExtra("company", new ArrayList<>(organizationAdapter.getChoosePeople()));
                intent.putExtra("decompany", new ArrayList<>(organizationAdapter.getDefaultPeople()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * A blank keyword sends no request, but the keyboard is still hidden. getCurrentFocus() must
     * not be null here, because its window token is read directly.
     */
    private void doSearch() {
        String keyWord = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            presenter.getExpenseCompany(keyWord);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK return early, so the base class never sees them either.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == AlREADY_CHOOSE) {
            List<Company> alReadyAfterChoose = (ArrayList<Company>) data.getSerializableExtra("chooseCompany");
            organizationAdapter.setChoosePeople(alReadyAfterChoose);
            organizationAdapter.notifyDataSetChanged();
            verifyBottomInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        backRoute();
    }

    private void backRoute() {
        if (route.empty()) {
            finish();
        } else {
            // The popped company becomes the current level; the reload still sends an empty
            // keyword.
            Company organization = route.pop();
            organizationId = organization.getId();
            presenter.getExpenseCompany("");
        }
    }

    @Override
    public void showExpenseCompanyPop(List<Company> companyList, String tag) {
        organizationAdapter.setData(companyList);
        organizationAdapter.notifyDataSetChanged();
        currentAllDeepPeople = companyList;
        verifyAllCheck();
    }

    /**
     * The count includes presets, so 2 presets and 1 pick show 3个. Nothing in this class disables
     * the button again, even if the count falls back to zero.
     */
    public void verifyBottomInfo() {
        tvChooseCount.setText(organizationAdapter.getChoosePeopleCount() + "个");
        if (organizationAdapter.getChoosePeopleCount() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }

    /**
     * true removes every shown company from the picks, and false adds the ones not yet picked;
     * presets are untouched in both cases.
     */
    public void checkAll(boolean checkAll) {
        if (checkAll) {
            organizationAdapter.removeChoosePeople(currentAllDeepPeople);
        } else {
            organizationAdapter.addChoosePeople(currentAllDeepPeople);
        }
        organizationAdapter.notifyDataSetChanged();
        verifyBottomInfo();
    }
}
