/*
 * Screen that lets the user pick one borrow record and returns it to the calling activity.
 * initData wires a RecyclerView to BorrowListAdapter and asks the presenter to load the records.
 * The presenter then calls showBorrowList, which either fills the adapter or reveals the empty
 * view. Picking a row stores it in offset and enables the commit button; a commit click puts that
 * record in the result intent under "borrowOffset" with RESULT_OK. The back icon closes the screen
 * without setting a result.
 */
package com.zalnonex.oemp.form.choose.borrowoffset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;

import java.util.List;

public class BorrowListActivity extends BaseActivity implements BorrowListView {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_borrow_offset_list)
    RecyclerView rvBorrowOffsetList;
    @BindView(R.id.sv_choose_relevance_contacts)
    NestedScrollView svChooseRelevanceContacts;
    @BindView(R.id.tv_borrow_offset_title)
    TextView tvBorrowOffsetTitle;
    @BindView(R.id.tv_borrow_offset_count)
    TextView tvBorrowOffsetCount;
    @BindView(R.id.btn_borrow_offset_commit)
    Button btnBorrowOffsetCommit;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    /**
     * Unbinder kept from initView and released in onDestroy.
     */
    Unbinder bind;

    BorrowListPresenter borrowListPresenter;

    /**
     * Record last picked in the list; it stays null until a row is chosen.
     */
    BorrowListBean.DataBean offset;
    BorrowListAdapter borrowListAdapter;
    @BindView(R.id.ll_if_empty)
    LinearLayout llIfEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrowlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {
        borrowListPresenter = new BorrowListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return borrowListPresenter;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        initStatusBar();
        tvToolbarTitle.setText("请选择借款单");
    }

    @Override
    protected void initData() {
        rvBorrowOffsetList.setLayoutManager(new LinearLayoutManager(this));
        borrowListAdapter = new BorrowListAdapter(this);
        rvBorrowOffsetList.setAdapter(borrowListAdapter);
        borrowListAdapter.setOnItemClickBorrowList(new BorrowListAdapter.OnItemClickBorrowList() {
            @Override
            public void onItemClickBorrowList(BorrowListBean.DataBean offset) {
                // The adapter allows only one choice, so the count and button label are fixed at
                // one of one, and each new pick just replaces the stored record.
                BorrowListActivity.this.offset = offset;
                tvBorrowOffsetCount.setText("1");
                btnBorrowOffsetCommit.setText("确定(1/1)");
                btnBorrowOffsetCommit.setEnabled(true);
            }
        });
        // Loading starts only after the adapter exists, since showBorrowList writes into it.
        borrowListPresenter.getBorrowList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in initView, after the base class has done its own
        // teardown.
        bind.unbind();
    }


    @OnClick({R.id.iv_toolbar_back, R.id.btn_borrow_offset_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.btn_borrow_offset_commit:
                Intent intent = new Intent();
                // The chosen record travels back in the result intent, and the caller reads it
                // under this key.
                intent.putExtra("borrowOffset", offset);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void showBorrowList(List<BorrowListBean.DataBean> data) {
        // An empty list only reveals the placeholder layout; the adapter keeps whatever rows it
        // already had.
        if (data.size() == 0) {
            llIfEmpty.setVisibility(View.VISIBLE);
            return;
        }
        borrowListAdapter.setData(data);
    }
}
