/*
 * Shows one paged list of project overview entries for the state passed in its arguments, acting
 * as the view side of a presenter pair. initData asks the presenter for the current page;
 * pull-to-refresh resets pageNum to 1 and load-more advances it. The presenter answers through
 * onProjectGetSuccess or onProjectGetFailed. pageNum is shared between the request side and those
 * callbacks, which read it to decide whether to replace the held bean or append to it before
 * handing it to the adapter.
 */
package com.zalnonex.oemp.project.overview;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ProjectOverViewFragment extends BaseFragment implements ProjectOverviewView {

    @BindView(R.id.rv_project_overview_frag)
    XRecyclerView rvProjectOverviewFrag;
    @BindView(R.id.ll_project_overview_frag)
    LinearLayout llProjectOverviewFrag;
    Unbinder unbinder;

    ProjectOverviewPresenter presenter;
    ProjectOverviewRvAdapter adapter;
    private ProjectOverviewGetBean getBean;
    List<String> idList;
    /**
     * Page most recently requested; the callbacks read it to tell a first page from a later one,
     * so it must still hold the requested page when the answer arrives.
     */
    int pageNum;

    String state;

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        idList = new ArrayList<>();
        pageNum = 1;
    }

    @Override
    protected void initData() {
        // The state string set by the hosting activity goes unchanged into every request; only the
        // already state shows the loading indicator.
        state = getArguments().getString("state");
        if ("already".equals(state)) {
            showLoading();
        }
        presenter.getOverviewData(state, pageNum);
        rvProjectOverviewFrag.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                presenter.getOverviewData(state, pageNum);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the reply arrives; onProjectGetFailed steps it back so the
                // next load-more asks for the same page. Example: on page 2, load-more asks for 3,
                // and a failure returns pageNum to 2.
                pageNum++;
                presenter.getOverviewData(state, pageNum);
            }
        });

        // Starts with no data; notifiSetDate supplies the bean once a page arrives.
        adapter = new ProjectOverviewRvAdapter(getActivity(), null);
        rvProjectOverviewFrag.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProjectOverviewFrag.setAdapter(adapter);
    }

    @Override
    protected void initPresenter() {
        presenter = new ProjectOverviewPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (rvProjectOverviewFrag != null) {
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_project_over_view;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's view is gone.
        unbinder.unbind();
    }

    @Override
    public void onProjectGetSuccess(ProjectOverviewGetBean bean) {
        dismissLoading();
        // Both calls are made on every reply, so whichever of refresh or load-more is spinning
        // gets stopped.
        rvProjectOverviewFrag.loadMoreComplete();
        rvProjectOverviewFrag.refreshComplete();

        // The empty view shows only when page 1 comes back empty; later pages hide it.
        if (bean.getData().size()==0 && pageNum == 1){
            llProjectOverviewFrag.setVisibility(View.VISIBLE);
        }else{
            llProjectOverviewFrag.setVisibility(View.GONE);
        }

        // Page 1 replaces the stored bean outright, which drops earlier pages after a refresh.
        // Later pages append to the stored bean's list, so getBean must already hold a page-1
        // result.
        if (pageNum == 1) {
            getBean = null;
            getBean = bean;
            adapter.notifiSetDate(getBean);
        } else {
            // An empty later page leaves the list and adapter untouched.
            if (bean.getData().size()!=0){
                getBean.getData().addAll(bean.getData());
                adapter.notifiSetDate(getBean);
            }

        }

    }

    @Override
    public void onProjectGetFailed() {
        dismissLoading();
        rvProjectOverviewFrag.loadMoreComplete();
        rvProjectOverviewFrag.refreshComplete();
        // Undoes the load-more increment; page 1 is never decremented, so a failed refresh stays
        // at 1.
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
