/*
 * A fragment tab that shows task messages in a pull-to-refresh list, asking TaskPresenter for data
 * and receiving results back through the TaskView methods. Pull-to-refresh requests page 1 and
 * replaces the list, while load-more requests the next page and appends to it. The page counter
 * only advances once showList receives appended data. initData uses both the views found in
 * initView and the presenter made in initPresenter, so both must be set before it runs.
 */
package com.zalnonex.oemp.message.task;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.Message;
import com.zalnonex.oemp.message.MessageDividerDecoration;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TaskMessage extends BaseTitleFragment implements TaskView {

    TaskPresenter presenter;
    TaskMessageAdapter adapter;
    EmptyRecyclerView rvList;
    SmartRefreshLayout layoutRefresh;
    View emptyView;

    /**
     * Number of the last page shown in the list; it starts at 1 and is reset to 1 by a refresh.
     */
    int page = 1; // 页码

    @Override
    protected int getContentViewId() {
        return R.layout.message_task;
    }

    @Override
    protected void initView(View view) {
        rvList = view.findViewById(R.id.rv_message_task);
        layoutRefresh = view.findViewById(R.id.layout_message_task_refresh);
        emptyView = view.findViewById(R.id.layout_empty_view);
    }

    @Override
    protected void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new MessageDividerDecoration());
        adapter = new TaskMessageAdapter(getContext());
        adapter.setOnItemClickListener(new TaskMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message, int position) {
                com.zalnonex.oemp.bean.TaskMessage taskMessageBean = GsonUtils.GsonToBean(message.getMessageContent(),
                        com.zalnonex.oemp.bean.TaskMessage.class);
                // A tap marks the tapped message as read on the server by its id.
                presenter.readMessage(message.getMessageId());
            }
        });
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The assignment resets page before the request, so the next load-more asks for
                // page 2.
                presenter.getData(false, page = 1);
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page itself is not changed here; if page is 2, this asks for 3, and page becomes
                // 3 only when showList appends the data, so a failed load-more asks for 3 again.
                presenter.getData(true, page + 1);
            }
        });

        // First load on entry: it fetches page 1 as a replace rather than an append.
        presenter.getData(false, page);
    }

    @Override
    protected void initPresenter() {
        presenter = new TaskPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showList(boolean loadMore, List<Message> list) {
        // loadMore decides whether the new items are appended to the current list or replace it.
        if (loadMore) {
            page++;
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }
        adapter.notifyDataSetChanged();
        // Both indicators are stopped because this method does not know whether a refresh or a
        // load-more triggered it.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public void finishLoad() {
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_task);
    }
}
