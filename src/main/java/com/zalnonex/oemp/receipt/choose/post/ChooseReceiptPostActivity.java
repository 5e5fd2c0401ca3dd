/*
 * Lets the user pick posts from a list fetched through the presenter, with a search box, a
 * select-all toggle and a running count, then returns the picks to the caller. initData wires the
 * listeners, seeds the adapter with the intent's default and chosen posts and requests the first
 * page; each reply arrives in showExpenseCompanyPop, which swaps the rows and recomputes the
 * select-all state. The adapter owns the chosen list, and this activity reads it for the count,
 * the select-all icon and the result. currentAllDeepPeople must track the rows on screen, since
 * select-all adds or removes exactly that list.
 */
package com.zalnonex.oemp.receipt.choose.post;

import android.app.Activity;
import android.content.Context;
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

/**
 * 功能：选择岗位
 */
public class ChooseReceiptPostActivity extends BaseActivity implements ChooseReceiptPostView, View.OnClickListener {
    RecyclerView rvOrganization;
    Button btnCommit;
    ImageView ivToolbarBack, ivChooseAll;
    TextView tvToolbarTitle, tvChooseCount;
    ViewGroup layoutChooseAll, layoutAlreadyChoose;
    ChooseReceiptPostAdapter organizationAdapter;
    ChooseReceiptPostPresenter presenter;
    /**
     * Mirrors the select-all icon and is true while the icon shows checked. onClick flips it after
     * acting, and verifyAllCheck recomputes it after row taps and data loads.
     */
    boolean checkAll = false;
    EditText etSearch;
    ViewGroup noSearch;

    /**
     * Rows of the latest server reply, replaced in showExpenseCompanyPop. Select-all and
     * verifyAllCheck work on this list, not on the whole chosen set.
     */
    List<Post> currentAllDeepPeople = new ArrayList<>();//数据集合

    /**
     * Request code matched in onActivityResult. A result carrying this code replaces the adapter's
     * chosen list.
     */
    int AlREADY_CHOOSE = 100;//跳转已选标记
    /**
     * Back-navigation levels. backRoute finishes the screen when this is empty; otherwise it pops
     * one entry into organizationId and reloads.
     */
    Stack<Post> route = new Stack<>();//记录路由
    String organizationId, isSingle;
    /**
     * Page value sent with every list request made by this class.
     */
    String page = "1";

    @Override
    protected void initPresenter() {
        presenter = new ChooseReceiptPostPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(9216);
        }
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        noSearch = findViewById(R.id.rl_search_no_result);
        rvOrganization = findViewById(R.id.rv_choose_people_organization);
        btnCommit = findViewById(R.id.btn_choose_people_commit);
        tvChooseCount = findViewById(R.id.tv_choose_people_info_count);
        layoutChooseAll = findViewById(R.id.layout_receipt_choose_people_choose_all);
        ivChooseAll = findViewById(R.id.iv_multiple_choose_people_choose_all);
        layoutAlreadyChoose = findViewById(R.id.layout_choose_people_already_choose);
        etSearch = findViewById(R.id.et_choose_approve_search);
        tvToolbarTitle.setText("选择岗位");
    }


    @Override
    protected void initData() {

        ivToolbarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        layoutChooseAll.setOnClickListener(this);
        layoutAlreadyChoose.setOnClickListener(this);
        organizationAdapter = new ChooseReceiptPostAdapter(this);
        // An unchecked row clears the select-all icon at once. The icon and count are then
        // rechecked either way, so checking the last missing visible row turns select-all back on.
        organizationAdapter.setOnItemClickListener((contact, position, isChecked) -> {
            if (!isChecked) {
                ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                checkAll = false;
            }
            verifyAllCheck();
            verifyBottomInfo();
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(dividerItemDecoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        // The "defaultPost" and "choosePost" extras must both be present, because the adapter
        // copies each list with the ArrayList copy constructor, which throws on null.
        if (getIntent() != null) {
            ArrayList<Post> defaultPeople = (ArrayList<Post>) getIntent().getSerializableExtra("defaultPost");
            ArrayList<Post> invoiceDefaultPeople = (ArrayList<Post>) getIntent().getSerializableExtra("choosePost");
            organizationAdapter.setDefaultPeople(defaultPeople);
            organizationAdapter.setChoosePeople(invoiceDefaultPeople);
            // 默认全选勾选
            verifyAllCheck();
            verifyBottomInfo();
        }
        // Reset to "all" before the first load; backRoute later overwrites it from route.
        organizationId = "all";
        // First load uses empty search text, and its reply lands in showExpenseCompanyPop.
        presenter.getExpenseCompany(page, "", true);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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

            // Clearing the box reloads the unfiltered list so rows from the previous search do not
            // linger. Non-empty edits trigger nothing until the keyboard search action calls
            // doSearch.
            @Override
            public void afterTextChanged(Editable s) {
                // 若搜索框有文字改变并且为空时查询全部的数据
                if (TextUtils.isEmpty(s.toString())) {
                    presenter.getExpenseCompany(page, "", true);
                }
            }
        });


        // A "type" extra of "radio" switches to single choice: the select-all bar is hidden and
        // each new tap replaces the previous pick. Any other value, or none, keeps multiple
        // choice.
        isSingle = getIntent().getStringExtra("type");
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_choose_company;
    }

    /**
     * Sets the select-all icon and flag by comparing sizes only, without comparing ids. With 5
     * rows on screen, 5 chosen posts show it checked and 4 show it unchecked.
     */
    private void verifyAllCheck() {
        int size = 0;
        for (Post post : organizationAdapter.getChoosePeople()) {
            size++;
        }
        if (currentAllDeepPeople == null || size != currentAllDeepPeople.size()) {
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            checkAll = false;
        } else {
            ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkAll = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_toolbar_back:
                backRoute();
                break;
            case R.id.iv_choose_approve_search:
                doSearch();
                break;
            // The flag still holds the state from before the tap. When it is true (checked),
            // checkAll(true) removes every visible row from the chosen list; the flag is then
            // flipped to match the new icon.
            case R.id.layout_receipt_choose_people_choose_all:
                if (checkAll) {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll(true);
                } else {
                    ivChooseAll.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
                    checkAll(false);
                }
                checkAll = !checkAll;
                break;
            // Returns a copy of the adapter's chosen list under "post" with RESULT_OK. Posts from
            // defaultPost live in a separate list and are not part of this extra.
            case R.id.btn_choose_people_commit:
                Intent intent = new Intent();
                //依次放入
                intent.putExtra("post", new ArrayList<>(organizationAdapter.getChoosePeople()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Runs a filtered load only for non-blank text. Blank text skips the request but still hides
     * the keyboard, which reads its window token from getCurrentFocus, so a view must hold focus.
     */
    private void doSearch() {
        String text = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            presenter.getExpenseCompany(page, text, true);
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The returned "choosePost" list replaces the selection wholesale, and then the rows and
        // the count are refreshed.
        if (requestCode == AlREADY_CHOOSE) {
            ArrayList<Post> choosePeople = (ArrayList<Post>) data.getSerializableExtra("choosePost");
            organizationAdapter.setChoosePeople(choosePeople);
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
     * Shared by the toolbar back arrow and the system back key.
     */
    private void backRoute() {
        if (route.empty()) {
            finish();
        } else {
            organizationId = route.pop().getId();
            presenter.getExpenseCompany(page, "", true);
        }
    }

    @Override
    public void showExpenseCompanyPop(List<Post> contacts, String pageSize, String text, Boolean isAll) {
        // Rows and currentAllDeepPeople are replaced together so select-all acts on what is shown.
        // The count is not touched because the chosen list is unchanged.
        organizationAdapter.setData(contacts);
        organizationAdapter.notifyDataSetChanged();
        currentAllDeepPeople = contacts;
        verifyAllCheck();
    }

    @Override
    public void checkSubdirectory(List<Post> contacts, boolean unSelect) {
        if (unSelect) {
            organizationAdapter.removeChoosePeople(contacts);
        } else {
            organizationAdapter.addChoosePeople(contacts);
        }
        organizationAdapter.notifyDataSetChanged();
        verifyBottomInfo();
    }

    /**
     * The count adds default and chosen posts; for example, 2 defaults plus 3 picks shows "5个".
     * The button is enabled and relabelled only when that sum is above zero, and at zero its state
     * is left as it was.
     */
    public void verifyBottomInfo() {
        tvChooseCount.setText(organizationAdapter.getChoosePeopleCount() + "个");
        if (organizationAdapter.getChoosePeopleCount() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }

    /**
     * Applies select-all to the visible rows only. When unSelect is true, each of them is removed
     * from the chosen list; when it is false, each one not yet chosen is added. Picks outside the
     * current rows are kept.
     */
    public void checkAll(boolean unSelect) {
        if (unSelect) {
            organizationAdapter.removeChoosePeople(currentAllDeepPeople);
        } else {
            organizationAdapter.addChoosePeople(currentAllDeepPeople);
        }
        organizationAdapter.notifyDataSetChanged();
        verifyBottomInfo();
    }
}
