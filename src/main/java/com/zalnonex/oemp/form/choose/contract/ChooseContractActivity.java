/*
 * Lets the user browse a tree of contract folders and forms, tick contracts, and return them to
 * the caller. Each tap on a folder or a form, and each search, pushes the current folderId and
 * folderName onto route and routeName and then asks the presenter for the next level. The
 * presenter answers through showFolderList, showFormList, showSubList or showSearchResult.
 * backRoute pops one level and reloads it, using getSubItems for ids recorded in formIds and
 * getData for all others. The sub-item adapter holds the selection, which is seeded from the
 * "chooseContract" extra, edited on a second screen, and returned under "contract" on commit.
 */
package com.zalnonex.oemp.form.choose.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zalnonex.oemp.bean.Relevance;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class ChooseContractActivity extends BaseActivity implements ChooseContractView, View.OnClickListener {

    ChooseContractPresenter presenter;

    /**
     * Request code for the picked-contracts screen; onActivityResult matches it to know that the
     * returned extra holds the edited selection.
     */
    int AlREADY_CHOOSE = 100;


    ImageView ivToolbarBack;
    TextView tvToolbarTitle;

    RecyclerView rvFolder;
    RecyclerView rvForm;
    RecyclerView rvSub;

    CardView cvFormTitle;
    Button btnCommit;
    TextView tvChooseCount;
    ViewGroup layoutAlreadyChoose;
    ImageView ivSearch;
    EditText etSearch;
    TextView tvFormTitle;
    View emptyView;

    ChooseContractFolderAdapter folderAdapter;
    ChooseContractFormAdapter formAdapter;
    ChooseContractSubItemAdapter subAdapter;

    String folderName;

    /**
     * Id of the level now shown; it starts as "all" in initData and is what getData, getSubItems
     * and the route stack work with.
     */
    String folderId;

    /**
     * Ids of earlier levels, newest on top. Example: from "all", tap folder a and then form f, and
     * route holds [all, a] with folderId f; back loads a with getData, back again loads "all", and
     * a third back finishes the screen.
     */
    Stack<String> route = new Stack<>();
    /** The names that go with the ids in route, pushed and popped with them. */
    Stack<String> routeName = new Stack<>();

    /**
     * Ids that belong to forms rather than folders. Going back to one reloads its sub-items.
     */
    private Set<String> formIds = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_contract;
    }

    @Override
    protected void initPresenter() {
        presenter = new ChooseContractPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        rvFolder = (RecyclerView) findViewById(R.id.rv_choose_contract_folder);
        rvForm = (RecyclerView) findViewById(R.id.rv_choose_contract_form);
        rvSub = (RecyclerView) findViewById(R.id.rv_choose_contract_form_sub);
        cvFormTitle = (CardView) findViewById(R.id.cv_choose_contract_form_title);
        btnCommit = (Button) findViewById(R.id.btn_choose_contract_commit);
        tvChooseCount = (TextView) findViewById(R.id.tv_choose_contract_info_count);
        layoutAlreadyChoose = (ViewGroup) findViewById(R.id.layout_choose_contract_already_choose);
        ivSearch = (ImageView) findViewById(R.id.iv_choose_contract_search);
        etSearch = (EditText) findViewById(R.id.et_choose_contract_search);
        tvFormTitle = (TextView) findViewById(R.id.tv_choose_contract_form_title);
        emptyView = findViewById(R.id.layout_empty_view);
    }

    @Override
    protected void initData() {

        ivToolbarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        layoutAlreadyChoose.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        folderAdapter = new ChooseContractFolderAdapter(this);
        folderAdapter.setOnItemClickListener(new ChooseContractFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Relevance item, int position) {
                // Save the current level before moving, so backRoute can return to it.
                route.push(folderId);
                routeName.push(folderName);
                folderName = item.getName();
                folderId = item.getId();
                presenter.getData(folderId);
            }
        });
        rvFolder.setAdapter(folderAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvFolder.addItemDecoration(decoration);
        rvFolder.setLayoutManager(new LinearLayoutManager(this));

        formAdapter = new ChooseContractFormAdapter(this);
        formAdapter.setOnItemClickListener(new ChooseContractFormAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Relevance item, int position) {
                route.push(folderId);
                routeName.push(folderName);
                folderName = item.getName();
                folderId = item.getId();
                // Marks this id as a form, so a later back step to it calls getSubItems rather
                // than getData.
                formIds.add(folderId);
                presenter.getSubItems(item.getId());
            }
        });
        rvForm.setAdapter(formAdapter);
        rvForm.setLayoutManager(new LinearLayoutManager(this));

        subAdapter = new ChooseContractSubItemAdapter(this);
        subAdapter.setOnItemClickListener(new ChooseContractSubItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Relevance item, int position, boolean isCheck) {
                // Refreshes the bottom count and the commit button after each tap on a sub item.
                verifyBottomInfo();
            }
        });
        rvSub.setAdapter(subAdapter);
        rvSub.setLayoutManager(new LinearLayoutManager(this));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false lets other editor
                // actions go on to their default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    search();
                    return true;
                }
                return false;
            }
        });

        // Seeds the selection from the caller before the first load, so the count reflects items
        // that were passed in.
        if (getIntent() != null) {
            ArrayList<Relevance> chooseContract = (ArrayList<Relevance>) getIntent().getSerializableExtra("chooseContract");
            subAdapter.setChooseForm(chooseContract);
            verifyBottomInfo();
        }

        // Start at the root id "all"; route is still empty here, so back from this first level
        // finishes the activity.
        folderId = "all";
        tvToolbarTitle.setText("关联合同");
        presenter.getData(folderId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showFolderList(List<Relevance> list) {
        folderAdapter.setData(list);
        folderAdapter.notifyDataSetChanged();
        verifyEmptyView();
    }

    @Override
    public void showFormList(List<Relevance> list) {
        // The title card shows only when the folder has forms. folderName was set by the click
        // or the back step that started this load.
        if (list.size() > 0) {
            cvFormTitle.setVisibility(View.VISIBLE);
            tvFormTitle.setText(folderName);
        } else {
            cvFormTitle.setVisibility(View.GONE);
        }
        formAdapter.setData(list);
        formAdapter.notifyDataSetChanged();
        verifyEmptyView();
    }

    @Override
    public void showSubList(List<Relevance> list) {
        // Sub items replace the folder and form lists, so after this only the sub list can have
        // rows.
        cvFormTitle.setVisibility(View.VISIBLE);
        tvFormTitle.setText(folderName);
        folderAdapter.setData(null);
        folderAdapter.notifyDataSetChanged();
        formAdapter.setData(null);
        formAdapter.notifyDataSetChanged();
        subAdapter.setData(list);
        subAdapter.notifyDataSetChanged();
        verifyEmptyView();

    }

    @Override
    public void showSearchResult(List<Relevance> list) {
        folderAdapter.setData(null);
        folderAdapter.notifyDataSetChanged();
        // Same clearing as showSubList, except that the title card is hidden.
        cvFormTitle.setVisibility(View.GONE);
        formAdapter.setData(null);
        formAdapter.notifyDataSetChanged();
        subAdapter.setData(list);
        subAdapter.notifyDataSetChanged();
        verifyEmptyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                backRoute();
                break;
            case R.id.btn_choose_contract_commit:
                Intent intent = new Intent();
                // Commit returns the selection under "contract", a different key from the
                // "chooseContract" one used to receive it.
                intent.putExtra("contract", new ArrayList<Relevance>(subAdapter.getChooseForm()));
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.layout_choose_contract_already_choose:
                Intent alreadyChooseList = new Intent(this, AlreadyChooseContractActivity.class);
                // The selection is copied into a new ArrayList for the extra; the edited list
                // comes back in onActivityResult under AlREADY_CHOOSE.
                alreadyChooseList.putExtra("chooseContract", new ArrayList<Relevance>(subAdapter.getChooseForm()));
                startActivityForResult(alreadyChooseList, AlREADY_CHOOSE);
                break;
            case R.id.iv_choose_contract_search:
                search();
                break;
        }
    }

    private void search() {
        // Hides the keyboard, then pushes the current level, so back leaves the results and
        // reloads the level where the search started. The text goes to the presenter as typed,
        // whether empty or not.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        route.push(folderId);
        routeName.push(folderName);
        String str = etSearch.getText().toString();
        presenter.search(str);
    }

    private void backRoute() {
        // An empty stack means the root level is showing, so back closes the screen without
        // calling setResult here.
        if (route.empty()) {
            finish();
        } else {
            folderId = route.pop();
            folderName = routeName.pop();
            // Form and sub data are dropped before the reload; the callback that answers fills
            // whichever list fits the level.
            formAdapter.setData(null);
            subAdapter.setData(null);
            subAdapter.notifyDataSetChanged();
            if (formIds.contains(folderId)) {
                presenter.getSubItems(folderId);
            } else {
                presenter.getData(folderId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        backRoute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; the picked-contracts screen sets it on every finish.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == AlREADY_CHOOSE) {
            // The returned list replaces the selection outright, so removals made on that screen
            // carry over here.
            ArrayList<Relevance> chooseForm = (ArrayList<Relevance>) data.getSerializableExtra("chooseContract");
            subAdapter.setChooseForm(chooseForm);
            subAdapter.notifyDataSetChanged();
            folderAdapter.notifyDataSetChanged();
            verifyBottomInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void verifyBottomInfo() {
        // Shows the count with the suffix 个, so 3 picked gives "3个"; the commit button is enabled
        // and relabelled once the count is above zero.
        tvChooseCount.setText(subAdapter.getChooseCount() + "个");
        if (subAdapter.getChooseCount() > 0) {
            btnCommit.setEnabled(true);
            btnCommit.setText("确定");
        }
    }

    private void verifyEmptyView() {
        // The empty view shows only when all three lists are empty; the folder and form adapters
        // count a null list as zero items.
        if (folderAdapter.getItemCount() == 0
                && formAdapter.getItemCount() == 0
                && subAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
