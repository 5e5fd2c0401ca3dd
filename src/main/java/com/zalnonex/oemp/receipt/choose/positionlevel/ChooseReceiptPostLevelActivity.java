/*
 * Lets the user pick job levels. It loads the list through the presenter and shows it with
 * ChooseReceiptPostLevelAdapter. A select-all toggle and a bottom count bar are kept in step with
 * the adapter's selection. Preset and earlier choices arrive in the defaultPostlevel and
 * choosePostlevel extras, and the commit button returns the selection as postlevel with RESULT_OK.
 * Each selection change by tap, select-all, checkSubdirectory or returned result ends in
 * verifyBottomInfo, and showExpenseCompanyPop ends in verifyAllCheck.
 */
package com.zalnonex.oemp.receipt.choose.positionlevel;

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

public class ChooseReceiptPostLevelActivity extends BaseActivity implements ChooseReceiptPostLevelView, View.OnClickListener {

    RecyclerView rvOrganization;
    Button btnCommit;
    TextView tvChooseCount;
    ViewGroup layoutChooseAll;
    ImageView ivChooseAll;
    ViewGroup layoutAlreadyChoose;
    EditText etSearch;

    ImageView ivToolbarBack;
    TextView tvToolbarTitle;

    /**
     * Raw type extra; only the value radio selects single-choice mode.
     */
    String isSingle;
    ChooseReceiptPostLevelAdapter organizationAdapter;
    ChooseReceiptPostLevelPresenter presenter;
    String organizationId;
    /**
     * Mirrors the select-all icon; onClick acts on its old value and then flips it.
     */
    boolean checkAll = false;
    /**
     * Levels currently displayed; select-all adds or removes exactly this list, and verifyAllCheck
     * compares the selection's size against it.
     */
    List<PostLevel> currentAllDeepPeople = new ArrayList<>();
    /**
     * Request code that onActivityResult expects for a result carrying a choosePost list.
     */
    int AlREADY_CHOOSE = 100;

    /**
     * Navigation history; backRoute pops it to reload a parent level and finishes the screen once
     * it is empty.
     */
    Stack<PostLevel> route = new Stack<>();

    /**
     * Page number sent with every presenter request; this class never changes it.
     */
    String page = "1";

    @Override
    protected void initPresenter() {
        presenter = new ChooseReceiptPostLevelPresenter();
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
        // On API 23 and above, the layout extends behind the status bar and the status bar uses
        // dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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

        tvToolbarTitle.setText("选择职务级别");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        layoutChooseAll.setOnClickListener(this);
        layoutAlreadyChoose.setOnClickListener(this);
        organizationAdapter = new ChooseReceiptPostLevelAdapter(this);
        // A tap that deselects clears the select-all icon at once, and verifyAllCheck then
        // recomputes it from the counts for every tap.
        organizationAdapter.setOnItemClickListener(new ChooseReceiptPostLevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PostLevel item, int position, boolean checked) {
                if (!checked) {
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

        // Seeds the adapter with preset and earlier choices before the first load; the extras are
        // unchecked casts of serialized lists.
        if (getIntent() != null) {
            ArrayList defaultPostlevel = (ArrayList) getIntent().getSerializableExtra("defaultPostlevel");
            ArrayList choosePost = (ArrayList) getIntent().getSerializableExtra("choosePostlevel");
            organizationAdapter.setDefaultPeople(defaultPostlevel);
            organizationAdapter.setChoosePeople(choosePost);
            verifyAllCheck();
            verifyBottomInfo();
        }

        organizationId = "all";
        presenter.getExpenseCompany(page, "", true);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted as well, so an enter key that reports no
                // specific action also starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field reloads the unfiltered list, undoing an earlier search.
                if (TextUtils.isEmpty(editable.toString())) {
                    presenter.getExpenseCompany(page, "", true);
                }
            }
        });

        isSingle = getIntent().getStringExtra("type");
        // In single mode select-all is hidden, because only one choice may be kept.
        if (!TextUtils.isEmpty(isSingle) && isSingle.equals("radio")) {
            layoutChooseAll.setVisibility(View.GONE);
            organizationAdapter.setSingle(true);
        } else {
            organizationAdapter.setSingle(false);
        }
    }

    /**
     * Sets the select-all icon by count alone: it is checked when the selection has as many
     * entries as the displayed list. Example: 3 chosen and 3 shown give checked; an empty
     * selection with an empty list is also checked.
     */
    private void verifyAllCheck() {
        int count = 0;
        for (PostLevel postlevel : organizationAdapter.getChoosePeople()) {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                backRoute();
                break;
            case R.id.iv_choose_approve_search:
                doSearch();
                break;
            case R.id.btn_choose_people_commit:
                Intent data = new Intent();
                // Wraps the selection in a new ArrayList so the result extra is a serializable
                // list separate from the adapter's.
                data.putExtra("postlevel", new ArrayList(organizationAdapter.getChoosePeople()));
                setResult(RESULT_OK, data);
                finish();
                break;
            // Acts on the old flag. When it is set, checkAll(true) removes the shown levels from
            // the selection; otherwise checkAll(false) adds them. The flag is flipped afterwards.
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
        }
    }

    private void doSearch() {
        // Blank input sends no query, but the keyboard is still hidden.
        String search = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(search)) {
            presenter.getExpenseCompany(page, search, true);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return early, before the call to super.
        if (resultCode != RESULT_OK) return;
        if (requestCode == AlREADY_CHOOSE) {
            // The returned list replaces the selection outright instead of being merged into it.
            List<PostLevel> choosePost = (ArrayList<PostLevel>) data.getSerializableExtra("choosePost");
            organizationAdapter.setChoosePeople(choosePost);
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
     * The toolbar back button and the system back button both walk up the route before leaving the
     * screen.
     */
    private void backRoute() {
        if (route.empty()) {
            finish();
            return;
        }

        // The popped level becomes organizationId, and the list is reloaded with an empty keyword.
        PostLevel pop = route.pop();
        organizationId = pop.getId();
        presenter.getExpenseCompany(page, "", true);
    }

    @Override
    public void showExpenseCompanyPop(List<PostLevel> postlevels, String organizationId, String organizationName, Boolean isLastLevel) {
        // Replaces the displayed list and keeps it for select-all and the count comparison.
        organizationAdapter.setData(postlevels);
        organizationAdapter.notifyDataSetChanged();
        currentAllDeepPeople = postlevels;
        verifyAllCheck();
    }

    @Override
    public void checkSubdirectory(List<PostLevel> data, boolean checked) {
        if (checked) {
            organizationAdapter.removeChoosePeople(data);
        } else {
            organizationAdapter.addChoosePeople(data);
        }
        organizationAdapter.notifyDataSetChanged();
        verifyBottomInfo();
    }

    public void verifyBottomInfo() {
        // Shows the preset-plus-chosen count with a unit suffix; the button is only ever enabled
        // here, so a count of zero leaves it as it was.
        tvChooseCount.setText(organizationAdapter.getChoosePeopleCount() + "个");
        if (organizationAdapter.getChoosePeopleCount() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }

    /**
     * The argument gives the current state, not the target: true removes the displayed levels from
     * the selection, and false adds those not yet chosen. Example: with {A,B,C} shown and {A}
     * chosen, checkAll(false) gives {A,B,C}.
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
