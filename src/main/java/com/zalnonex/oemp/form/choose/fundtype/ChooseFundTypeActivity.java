/*
 * Lets the user walk down a tree of fund-type groups and pick exactly one entry, which it returns
 * to the caller as the "fundType" extra. The presenter loads one group by id, and its reply fills
 * two lists: the subgroups (folder list) and the selectable entries (item list). Opening a folder
 * pushes the current group onto a stack, and back, from the toolbar or the system, pops that stack
 * and reloads the popped group. The screen only finishes once the stack is empty. A keyword search
 * replaces both lists with flat results, and the item adapter keeps the chosen entry, so the
 * choice survives navigation.
 */
package com.zalnonex.oemp.form.choose.fundtype;

import android.content.Context;
import android.content.Intent;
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

/**
 * 选择款项类别
 */
public class ChooseFundTypeActivity  extends BaseActivity implements ChooseFundTypeView, View.OnClickListener {

    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    RecyclerView rvOrganization;
    RecyclerView rvMember;
    CardView cvMemberTitle;
    TextView tvMemberTitle;
    Button btnCommit;
    TextView tvChooseCount;
    ImageView ivSearch;
    EditText etSearch;

    ChooseFundTypePresenter presenter;

    ChooseFundTypeFolderAdapter organizationAdapter;
    ChooseFundTypeItemAdapter memberAdapter;

    /**
     * Heading for the item list; it is set before each load so that showMemberList labels the
     * group whose entries arrive.
     */
    String memberTitle;
    /**
     * The group currently shown. It starts as the root, whose id and name are set in initData.
     */
    Relevance organization = new Relevance();
    /**
     * Groups visited before the current one, with the most recent on top; backRoute pops it, and
     * an empty stack means back leaves the screen.
     */
    Stack<Relevance> route = new Stack<>();
    /**
     * The single selected entry, or null until one is picked or passed in; commit returns it.
     */
    Relevance chooseItem;

    @Override
    protected void initPresenter() {
        presenter = new ChooseFundTypePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_fund_type;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light-status-bar flag exists from API 23. It gives dark status icons, and
        // LAYOUT_FULLSCREEN lets content draw behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        rvOrganization = findViewById(R.id.rv_choose_fund_type_organization);
        rvMember = findViewById(R.id.rv_choose_fund_type_member);
        cvMemberTitle = findViewById(R.id.cv_choose_fund_type_member_title);
        tvMemberTitle = findViewById(R.id.tv_choose_fund_type_member_title);
        btnCommit = findViewById(R.id.btn_choose_fund_type_commit);
        tvChooseCount = findViewById(R.id.tv_choose_fund_type_info_count);
        ivSearch = findViewById(R.id.iv_choose_fund_type_search);
        etSearch = findViewById(R.id.et_choose_fund_type_search);
    }

    @Override
    protected void initData() {
        tvToolbarTitle.setText("款项类别");
        ivToolbarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        organizationAdapter = new ChooseFundTypeFolderAdapter(this);
        organizationAdapter.setOnItemClickListener(new ChooseFundTypeFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Relevance organization, int position) {
                // The group being left is pushed before it is replaced, so back can reload it.
                // Clearing the item list keeps the old group's entries off screen while the new
                // load is pending.
                route.push(ChooseFundTypeActivity.this.organization);
                memberTitle = organization.getName();
                ChooseFundTypeActivity.this.organization = organization;
                memberAdapter.setData(null);
                presenter.getData(ChooseFundTypeActivity.this.organization.getId());
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(divider);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter = new ChooseFundTypeItemAdapter(this, new ChooseFundTypeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Relevance chooseItem, int position) {
                ChooseFundTypeActivity.this.chooseItem = chooseItem;
                // Only one entry can ever be chosen, so the count and the button label are fixed
                // at one of one.
                tvChooseCount.setText("1个");
                btnCommit.setEnabled(true);
                btnCommit.setText("确定(1/1)");
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search key; returning true consumes the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    search();
                    return true;
                }
                return false;
            }
        });

        //数据初始化
        organization.setId("all");
        organization.setName("全部");
        presenter.getData(organization.getId());
        // When a preselected "fundType" is passed in, it is shown as chosen and handed to the
        // adapter. getData is asynchronous, so the adapter already knows the choice when the rows
        // bind and can check the matching radio button.
        if(getIntent() == null) return;
        chooseItem = (Relevance) getIntent().getSerializableExtra("fundType");
        if(chooseItem != null) {
            tvChooseCount.setText("1个");
            btnCommit.setEnabled(true);
            btnCommit.setText("确定(1/1)");
            memberAdapter.setChooseItem(chooseItem);
        }

    }

    @Override
    public void showOrganizationList(List<Relevance> organizationList) {
        organizationAdapter.setData(organizationList);
        organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberList(List<Relevance> memberList) {
        // The header is hidden for a null or empty entry list, for example a group that only holds
        // subgroups.
        if(memberList != null && memberList.size() > 0){
            cvMemberTitle.setVisibility(View.VISIBLE);
            tvMemberTitle.setText(memberTitle);
        }else{
            cvMemberTitle.setVisibility(View.GONE);
        }
        memberAdapter.setData(memberList);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResult(List<Relevance> resultList) {
        // Search results have no hierarchy, so the folder list is emptied and the group header is
        // hidden.
        organizationAdapter.setData(null);
        organizationAdapter.notifyDataSetChanged();

        cvMemberTitle.setVisibility(View.GONE);
        memberAdapter.setData(resultList);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_toolbar_back:
                backRoute();
                break;
            case R.id.btn_choose_fund_type_commit:
                commit();
                break;
            case R.id.iv_choose_fund_type_search:
                search();
                break;
        }
    }

    private void search(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Pushes the current group only if the route already has a level and its top is a
        // different group. For example, open folder A from the root: route=[root] and
        // organization=A. Searching pushes A, giving [root, A], so back reloads A. A second search
        // pushes nothing. A search at the root with an empty route pushes nothing either, so back
        // then finishes the screen.
        if(route.size() != 0 && !organization.getId().equals(route.peek().getId())){
            route.push(organization);
        }

        String keyword = etSearch.getText().toString();
        presenter.search(keyword);
    }

    private void backRoute(){
        if(route.empty()){
            finish();
        }else{
            // The popped group becomes current and is reloaded, so its subgroups and entries come
            // back fresh from the server.
            organization = route.pop();
            memberTitle = organization.getName();
            memberAdapter.setData(null);
            presenter.getData(organization.getId());
        }
    }

    private void commit(){
        Intent intent = new Intent();
        // Returns the choice with RESULT_OK under the same "fundType" key used to pass the
        // preselection in.
        intent.putExtra("fundType", chooseItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back follows the same route as the toolbar arrow instead of closing immediately.
        backRoute();
    }

}
