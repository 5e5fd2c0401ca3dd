/*
 * Hosts two fragments in a tabbed ViewPager and sends two buttons to other screens. initView looks
 * up the four views. initData then sets the click listener, builds the fragment list, hands it to
 * the adapter and binds the tabs. initView has to run first, or initData dereferences null fields.
 * The screen has no presenter and sends no request of its own.
 */
package com.zalnonex.oemp.receipt;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.receive.ApprovalViewPagerAdapter;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.receipt.add.AddReceiptActivity;
import com.zalnonex.oemp.receipt.created.ReceiptCreatedFragment;
import com.zalnonex.oemp.receipt.search.ReceiptSearchActivity;
import com.zalnonex.oemp.receipt.shared.ReceiptSharedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Receipt header screen: the headers I created and the headers shared with me as two tabs, a
 * search button that opens ReceiptSearchActivity and an add button that opens AddReceiptActivity.
 * The created tab reloads itself on resume, so a new header shows when the user comes back.
 */
public class ReceiptInFoActivity extends BaseActivity implements View.OnClickListener {

    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tvSearch;
    TextView tvAdd;

    /**
     * Filled once in initData: the created fragment goes in at index 0 and the shared one at index
     * 1, and the adapter gets the list in that order.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    ApprovalViewPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_info;
    }

    /**
     * Left empty because this screen has no presenter to create.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Only looks up views; initData relies on these four fields being filled before it sets
     * listeners and pages.
     */
    @Override
    protected void initView() {
        setToolbarTitle("开票信息");
        tabLayout = (TabLayout) findViewById(R.id.tl_receipt_info_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_receipt_info_pager);
        tvSearch = (TextView) findViewById(R.id.tv_search_receipt_info);
        tvAdd = (TextView) findViewById(R.id.tv_add_receipt_info);
    }

    @Override
    protected void initData() {
        tvSearch.setOnClickListener(this);
        tvAdd.setOnClickListener(this);

        fragments.add(new ReceiptCreatedFragment());
        fragments.add(new ReceiptSharedFragment());
        adapter = new ApprovalViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because TabLayout builds its tabs from the pager's current
        // adapter and its page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Dispatches on the view id. Both buttons start a screen without waiting for a result, and any
     * other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_receipt_info:
                startActivity(new Intent(this, ReceiptSearchActivity.class));
                break;
            case R.id.tv_add_receipt_info:
                startActivity(new Intent(this, AddReceiptActivity.class));
                break;
            default:
                break;
        }
    }
}
