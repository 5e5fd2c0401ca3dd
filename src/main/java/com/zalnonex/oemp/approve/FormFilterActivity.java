/*
 * Shows a paged approval list narrowed by filter choices, and lets the user change those choices
 * in a popup. initData fills the shared FormFilterInfo from the intent's state, status, types and
 * isHandler extras, then asks the presenter for the filter options and the first page. The
 * presenter answers through showFilter, showList and finishLoad. showList either appends a page
 * and advances page, or replaces the list and resets page to 1. Committing the popup replaces the
 * choices in info and reloads from page 1, while load-more reuses the same info with the next page
 * number.
 */
package com.zalnonex.oemp.approve;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.FormListBean;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class FormFilterActivity extends BaseActivity implements FormFilterView, View.OnClickListener {

    EmptyRecyclerView rvList;
    SmartRefreshLayout layoutRefresh;
    ApproveListAdapter adapter;
    View emptyView;
    TextView tvFilter;
    View viewMask;


    FormFilterPresenter presenter;
    FilterPopup popup;
    /**
     * One request object shared by the first load, load-more and popup commits; each caller sets
     * the page number before handing it to the presenter.
     */
    FormFilterInfo info = new FormFilterInfo();
    /**
     * The last page shown; load-more asks for the next one.
     */
    int page = 1;

    @Override
    protected void initPresenter() {
        presenter = new FormFilterPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_filter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light-status-bar flag only exists from API 23 (M), so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }//沉浸式状态栏
        rvList = findViewById(R.id.rv_approve_filter);
        layoutRefresh = findViewById(R.id.layout_approve_filter_refresh);
        emptyView = findViewById(R.id.layout_empty_view);
        tvFilter = findViewById(R.id.tv_toolbar_form_filter);
        viewMask = findViewById(R.id.view_mask);

    }

    @Override
    protected void initData() {
        tvFilter.setOnClickListener(this);
        // state picks the module whose filter options are fetched, and it is also sent with every
        // list request through info.
        String state = getIntent().getStringExtra("state");
        setToolbarTitle(getIntent().getStringExtra("title"));
        info.setState(state);
        info.setPageNumber(1);
        //申请列表的adapter
        adapter = new ApproveListAdapter(this);
        adapter.setOnItemClickListener(new ApproveListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, FormListBean.Data data) {
                // ApproveType chooses the detail screen from the item's application name and
                // state; a null intent means no screen fits, so the tap does nothing.
                Intent intent = ApproveType.getType(FormFilterActivity.this, data.getApplicationName(), data.getApplicationState());
                if (intent == null) return;
                intent.putExtra("formId", data.getApplicationId());
                intent.putExtra("uniqueId", data.getId());
                startActivity(intent);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);
        // Pull-to-refresh is turned off, so only load-more is used; a fresh first page comes only
        // from a popup commit.
        layoutRefresh.setEnableRefresh(false);
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the page after the last one shown; page advances once it arrives.
                info.setPageNumber(page + 1);
                presenter.getForm(info, true);
            }
        });
        popup = new FilterPopup(this, new FilterPopup.OnPickListener() {
            @Override
            public void onCommit(Set<String> status, Set<String> types, Set<String> handler) {
                info.setStatus(status);
                info.setTypes(types);
                info.setIsHandler(handler);
                // New choices make the earlier pages stale, so the list restarts at page 1 and is
                // replaced rather than appended (loadMore false).
                info.setPageNumber(1);
                presenter.getForm(info, false);
            }
        });
        // The extras are copied into sets, so a value repeated in an extra counts once. isHandler
        // is optional and is set only when the extra is present.
        info.setStatus(new HashSet<>(getIntent().getStringArrayListExtra("status")));
        info.setTypes(new HashSet<>(getIntent().getStringArrayListExtra("types")));
        if (getIntent().getStringArrayListExtra("isHandler") != null) {
            info.setIsHandler(new HashSet<>(getIntent().getStringArrayListExtra("isHandler")));
        }
        info.setPageNumber(1);
        // Both requests go out together and return independently, so the list can show before the
        // popup has its options.
        presenter.getFilter(state);
        presenter.getForm(info, false);
    }

    private void showMask(boolean show) {
        // Fades the mask from transparent to opaque when showing, and back when hiding, over 250
        // ms. Fill-after keeps the final alpha once the animation ends.
        AlphaAnimation animation = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
        animation.setFillAfter(true);
        animation.setDuration(250);
        viewMask.startAnimation(animation);
        viewMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFilter(FormFilter filter) {
        popup.setFilter(filter);
        // Preselects the popup with the choices from the launching intent, the same ones the first
        // list request used.
        popup.setStatus(new HashSet<>(getIntent().getStringArrayListExtra("status")));
        popup.setTypes(new HashSet<>(getIntent().getStringArrayListExtra("types")));
        if (getIntent().getStringArrayListExtra("isHandler") != null) {
            popup.setHandler(new HashSet<>(getIntent().getStringArrayListExtra("isHandler")));
        }
    }

    @Override
    public void showList(boolean addData, List<FormListBean.Data> data) {
        // Example: with pages 1 and 2 shown, page is 2. A load-more asks for 3, and on success
        // page becomes 3 and the items are appended.
        if (addData) {
            page++;
            adapter.addData(data);
        } else {
            page = 1;
            adapter.setData(data);
        }
        adapter.notifyDataSetChanged();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public void finishLoad() {
        // The presenter calls this from onFinish, so the indicators also stop after a failed
        // request.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbar_form_filter:
                // The mask fades in as the popup opens and fades out from onBeforeDismiss, which
                // then defers to the default result so the dismiss still goes ahead.
                showMask(true);
                popup.showPopupWindow(R.id.toolbar_filter);
                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public boolean onBeforeDismiss() {
                        showMask(false);
                        return super.onBeforeDismiss();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                break;
        }
    }
}
