/*
 * Shows the paged list of the user's approvals still waiting to be sent, with pull-to-refresh,
 * load-more and a tap to open the detail screen. initData sets up the adapter and listeners, then
 * loads page 1 through ApplyTodoPresenter. The presenter reports back through showList and
 * finishLoad. While the fragment is started, it receives sticky CommitDoneEvent posts and removes
 * the row whose application id matches.
 */
package com.zalnonex.oemp.approve.send;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.ApproveListAdapter;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.FormListBean;
import com.zalnonex.oemp.bean.event.CommitDoneEvent;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyTodoFragment extends BaseTitleFragment implements ApplyTodoView {
    ApproveListAdapter adapter;
    EmptyRecyclerView rvList;
    SmartRefreshLayout layoutRefresh;
    View emptyView;

    ApplyTodoPresenter presenter;

    /**
     * Highest page loaded so far. Refresh sets it to 1, and it increases only when a load-more
     * result reaches showList. For example, if a request for page 3 fails, page stays 2 and the
     * next load-more asks for 3 again.
     */
    int page = 1;

    @Override
    protected void initView(View contentView) {
        rvList = contentView.findViewById(R.id.rv_item_apply);
        layoutRefresh = contentView.findViewById(R.id.layout_item_apply_refresh);
        emptyView = contentView.findViewById(R.id.layout_empty_view);
    }

    @Override
    protected void initData() {
        adapter = new ApproveListAdapter(getActivity());
        adapter.setOnItemClickListener(new ApproveListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, FormListBean.Data data) {
                //跳转详情页
                Intent intent = ApproveType.getType(getActivity(), data.getApplicationName(), data.getApplicationState());
                // If ApproveType gives no intent for this name and state, the tap is ignored.
                if (intent == null) return;
                // Both the application id and the row's id go to the detail screen.
                intent.putExtra("formId", data.getApplicationId());
                intent.putExtra("uniqueId", data.getId());
                startActivity(intent);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 first means the next load-more asks for page 2.
                page = 1;
                presenter.getData(false, page);
            }
        });

        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; page only advances once that page arrives in showList.
                presenter.getData(true, page + 1);
            }
        });

        // Initial load, which replaces the adapter contents.
        presenter.getData(false, page);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_apply_item;
    }

    @Override
    protected void initPresenter() {
        presenter = new ApplyTodoPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getTabTitle() {
        return "待发审批";
    }

    @Override
    public void showList(boolean isLoadMore, List<FormListBean.Data> data) {
        // A load-more appends and moves page forward to the page just received. A refresh replaces
        // the whole list.
        if(isLoadMore)
        {
            page++;
            adapter.addData(data);
        }
        else {
            adapter.setData(data);
        }
        adapter.notifyDataSetChanged();
        // Both indicators are stopped because this method cannot tell which one is active.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public void finishLoad() {
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    /**
     * 注册EventBus，接收提交完成事件
     */
    @Override
    public void onStart() {
        // Events are handled only between onStart and onStop. Because the subscription is sticky,
        // the last CommitDoneEvent posted while stopped is delivered when the fragment registers
        // again.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提交完成后从列表中移除对应条目
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommitDoneEvent event) {
        // Only the last matching row is removed, even if the id appears more than once.
        int index = -1;
        for(int i = 0; i < adapter.getItemCount(); i++)
        {
            // The event's id is compared with each row's application id, not with the row's own
            // id.
            if(event.getId().equals(adapter.getItem(i).getApplicationId()))
            {
                index = i;
            }
        }

        // -1 means nothing matched, so the list is left unchanged.
        if(index != -1)
            adapter.removeItem(index);
    }
}
