/*
 * Lets the user pick one related record of the type named by the launching intent. The user walks
 * a tree of organization folders and the pick is returned as the activity result. initData starts
 * at the root id "all", and each request goes through the presenter, which calls back into
 * showOrganizationList and showMemberList, or into showSearchResult. organizationId and
 * memberTitle describe the folder on screen, while route and titleRoute hold the folders above it
 * and are always pushed and popped together.
 */
package com.zalnonex.oemp.form.choose.relevance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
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

import java.util.List;
import java.util.Stack;

public class ChooseRelevanceActivity extends BaseActivity implements ChooseRelevanceView, View.OnClickListener {

    ChooseRelevancePresenter presenter;
    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    RecyclerView rvOrganization, rvMember;
    CardView cvMemberTitle;
    TextView tvMemberTitle;
    Button btnCommit;
    TextView tvChooseCount;
    EditText etSearch;
    ImageView ivSearch;
    View emptyView;

    /**
     * Read from the intent extra "type"; it is sent with every data and search request and picks
     * the toolbar title.
     */
    String relevanceType;
    /**
     * Id of the folder on screen; it starts as "all" and changes on folder clicks and on back
     * navigation.
     */
    String organizationId;
    /**
     * Last member the user checked; it stays set while other folders are browsed, and commit
     * returns it.
     */
    Relevance chooseItem;
    /**
     * Heading over the member list, taken from the name of the folder last opened; it is null
     * until a folder is opened.
     */
    String memberTitle;

    ChooseRelevanceFolderAdapter organizationAdapter;
    ChooseRelevanceItemAdapter memberAdapter;

    /**
     * Ids of the folders above the current one, with the most recent on top; when it is empty,
     * back closes the activity.
     */
    Stack<String> route = new Stack<>();

    /**
     * Holds the member titles that go with the ids in route, pushed and popped together with them.
     */
    Stack<String> titleRoute = new Stack<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_relevance;
    }

    @Override
    protected void initPresenter() {
        presenter = new ChooseRelevancePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // From API 23 the layout extends under the status bar, and the status bar icons are drawn
        // dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);

        rvOrganization = findViewById(R.id.rv_choose_relevance_organization);
        rvMember = findViewById(R.id.rv_choose_relevance_member);
        cvMemberTitle = findViewById(R.id.cv_choose_relevance_member_title);
        tvMemberTitle = findViewById(R.id.tv_choose_relevance_member_title);
        btnCommit = findViewById(R.id.btn_choose_relevance_commit);

        tvChooseCount = findViewById(R.id.tv_choose_relevance_info_count);
        ivSearch = findViewById(R.id.iv_choose_relevance_search);
        etSearch = findViewById(R.id.et_choose_relevance_search);

        emptyView = findViewById(R.id.layout_empty_view);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        organizationAdapter = new ChooseRelevanceFolderAdapter(this);
        organizationAdapter.setOnItemClickListener(new ChooseRelevanceFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Relevance relevance, int position) {
                // Saves the current folder and its heading before descending, so backRoute can
                // come back to exactly this point.
                route.push(organizationId);
                titleRoute.push(memberTitle);
                memberTitle = relevance.getName();
                organizationId = relevance.getId();
                // Drops the old members, and the adapter's remembered checked button, until the
                // new folder's response replaces them.
                memberAdapter.setData(null);
                presenter.getData(relevanceType, organizationId);
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_decoration);
        decoration.setDrawable(drawable);
        rvOrganization.addItemDecoration(decoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter = new ChooseRelevanceItemAdapter(this, new ChooseRelevanceItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Relevance chooseItem, int position) {
                // Single choice: each pick replaces chooseItem, so the count and the commit label
                // are fixed at one.
                ChooseRelevanceActivity.this.chooseItem = chooseItem;

                tvChooseCount.setText("1个");
                btnCommit.setEnabled(true);
                btnCommit.setText("确定(1/1)");
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search, and returning true consumes it;
                // other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // Without an intent no type is known, so nothing is requested and the lists stay empty.
        if (getIntent() == null) {
            return;
        }
        relevanceType = getIntent().getStringExtra("type");
        organizationId = "all";

        tvToolbarTitle.setText(getTitle(relevanceType));

        presenter.getData(relevanceType, organizationId);
    }

    /**
     * Maps the type to the toolbar title; any type not listed gets the generic default.
     */
    private String getTitle(String type) {
        switch (type) {
            case "supplier":
                return "关联供应商";
            case "relevanceProject":
                return "关联项目";
            case "relevanceContract":
                return "关联合同";
            case "relevanceTask":
                return "关联任务";
            case "car":
                return "关联车辆";
            default:
                return "关联";
        }
    }

    @Override
    public void showOrganizationList(List<Relevance> list) {
        organizationAdapter.setData(list);
        organizationAdapter.notifyDataSetChanged();

        verifyEmptyView();
    }

    @Override
    public void showMemberList(List<Relevance> list) {
        // The heading card appears only when the folder has members, and is hidden for a null or
        // empty list.
        if (list == null || list.size() <= 0) {
            cvMemberTitle.setVisibility(View.GONE);
        } else {
            cvMemberTitle.setVisibility(View.VISIBLE);
            tvMemberTitle.setText(memberTitle);
        }
        memberAdapter.setData(list);
        memberAdapter.notifyDataSetChanged();

        verifyEmptyView();
    }

    @Override
    public void showSearchResult(List<Relevance> list) {
        // Hits replace both lists: the folders are cleared, the heading is hidden, and every hit
        // goes into the member list to be picked like a member.
        organizationAdapter.setData(null);
        organizationAdapter.notifyDataSetChanged();

        cvMemberTitle.setVisibility(View.GONE);

        memberAdapter.setData(list);
        memberAdapter.notifyDataSetChanged();

        verifyEmptyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                backRoute();
                break;
            case R.id.btn_choose_relevance_commit:
                commit();
                break;
            case R.id.iv_choose_relevance_search:
                search();
                break;
        }
    }

    private void search() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Saves the current folder so one back press after a search reloads it. For example, with
        // route [all] and current folder X, the first search pushes X and a second search pushes
        // nothing, because X is already on top. With an empty route nothing is saved, so back
        // closes the activity.
        if (route.size() != 0 && !organizationId.equals(route.peek())) {
            route.push(organizationId);
            titleRoute.push(memberTitle);
        }
        String keyword = etSearch.getText().toString();

        presenter.search(relevanceType, keyword);
    }

    /**
     * Steps one folder up by popping both stacks together and reloading that folder; with nothing
     * to pop, the activity finishes.
     */
    private void backRoute() {
        if (route.empty()) {
            finish();
            return;
        }

        organizationId = route.pop();
        memberTitle = titleRoute.pop();
        memberAdapter.setData(null);
        presenter.getData(relevanceType, organizationId);
    }

    /**
     * Returns chooseItem under the extra "relevanceItem" with RESULT_OK.
     */
    private void commit() {
        Intent intent = new Intent();
        intent.putExtra("relevanceItem", chooseItem);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The placeholder shows only when both the folder and the member adapters are empty; every
     * show method calls this after updating them.
     */
    private void verifyEmptyView() {
        if (organizationAdapter.getItemCount() == 0 && memberAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The system back key walks up the route the same way as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        backRoute();
    }

}
