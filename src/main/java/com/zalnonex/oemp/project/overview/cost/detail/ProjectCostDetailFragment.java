/*
 * Shows one paged list of cost entries, chosen by the state argument. initData copies the
 * arguments into a request bean, asks the presenter for page 1 and sets up the list. Pull to
 * refresh resets to page 1 and load-more advances the page; both resend the same bean. Results
 * replace or extend detailBean, which the adapter shares, and an empty first page switches the
 * list to a text placeholder.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;

public class ProjectCostDetailFragment extends BaseFragment implements ProjectCostDetailFragView {

    @BindView(R.id.xrv_project_cost_detail)
    XRecyclerView xrv;
    @BindView(R.id.tv_frag_project_cost_detail_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_frag_project_cost_detail_nodata)
    LinearLayout llNodata;
    private ProjectCostDetailPresenter presenter;
    /**
     * Arguments from the activity; the placeholder text reads type from here again.
     */
    Bundle bundle;
    Unbinder unbinder;
    private ProjectCostDetailBean detailBean;
    /**
     * Reused for every request; only the page number changes between requests.
     */
    private ProjectCostDetailGetBean getBean;
    /**
     * The page requested last. It counts from 1 and is rolled back when a later page fails.
     */
    int pageNum;
    ProjectCostDetailAdapter adapter;

    @Override
    protected void initPresenter() {
        presenter = new ProjectCostDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_project_cost_detail;
    }

    @Override
    protected void initView(View view) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    protected void initData() {
        pageNum = 1;
        bundle = getArguments();
        getBean = new ProjectCostDetailGetBean();
        getBean.setCostId(bundle.getString("costId"));
        getBean.setProjectId(bundle.getString("projectId"));
        getBean.setState(bundle.getBoolean("state"));
        getBean.setType(bundle.getString("type"));
        getBean.setPageNumber(pageNum);
        presenter.getCostDetail(getBean);
        initXrv();
    }

    private void initXrv() {
        // The adapter is created while detailBean is still null, so it shows no rows until a page
        // arrives.
        adapter = new ProjectCostDetailAdapter(getActivity(), detailBean);
        xrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrv.setAdapter(adapter);
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getBean.setPageNumber(pageNum);
                presenter.getCostDetail(getBean);
            }

            @Override
            public void onLoadMore() {
                // Example: on page 2, load-more requests page 3. If that fails, onDetailGetFailed
                // steps back to 2, so the next try asks for 3 again.
                pageNum++;
                getBean.setPageNumber(pageNum);
                presenter.getCostDetail(getBean);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, and it throws if run a second time.
        unbinder.unbind();
    }

    @Override
    public void onDetailGetSuccess(ProjectCostDetailBean bean) {
        // Both loading indicators are stopped, whichever gesture started the request.
        xrv.refreshComplete();
        xrv.loadMoreComplete();
        // Only an empty first page shows the placeholder; an empty later page falls through to the
        // else branch and appends nothing.
        if (bean.getData().size() == 0 && pageNum == 1) {
            llNodata.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.VISIBLE);
            tvNodata.setText("暂无" + bundle.getString("type") + "记录");
            xrv.setVisibility(View.GONE);
            detailBean = null;
            this.detailBean = bean;
        } else {
            llNodata.setVisibility(View.GONE);
            tvNodata.setVisibility(View.GONE);
            xrv.setVisibility(View.VISIBLE);
            if (pageNum == 1) {
                detailBean = null;
                this.detailBean = bean;
            } else {
                // Later pages are appended to the list the adapter already holds, so notifying
                // with detailBean shows old and new rows together.
                detailBean.getData().addAll(bean.getData());
            }
            adapter.notifiySetDateChange(detailBean);
        }


    }

    @Override
    public void onDetailGetFailed() {
        xrv.refreshComplete();
        xrv.loadMoreComplete();
        // Page 1 is never decremented, which keeps pageNum at least 1.
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
