/*
 * Shows the user's notices in a list that NotificationPresenter fills: on success the presenter
 * calls showList, and when a request ends it calls finishLoad. The page field counts the pages
 * already shown. A refresh resets it to 1, while a load-more asks for page + 1 and leaves the
 * increment to showList, so page only grows once rows have arrived. Opening a row marks it read on
 * the server and locally, then parses the row's content again to pick the detail screen. After
 * each list change and each opened row, postUnRead posts a sticky event saying whether any row is
 * still unread.
 */
package com.zalnonex.oemp.message.notification;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.Message;
import com.zalnonex.oemp.message.MessageDividerDecoration;
import com.zalnonex.oemp.message.UnReadNotificationChangeEvent;
import com.zalnonex.oemp.message.todo.TodoMessageAdapter;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知: the notices sent to the user, with pull-to-refresh and load-more. A system notice opens
 * SystemNotificationDetailActivity, a notice sent by a person ManualNotificationDetailActivity.
 */
public class NotificationMessage extends BaseTitleFragment implements NotificationView {

    NotificationPresenter presenter;
    SmartRefreshLayout layoutRefresh;
    EmptyRecyclerView rvList;
    View emptyView;

    TodoMessageAdapter adapter;

    /**
     * The last page shown, 1-based; the first request asks for page 1.
     */
    int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.message_notification;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initPresenter() {
        presenter = new NotificationPresenter();
    }

    @Override
    protected void initView(View view) {
        rvList = (EmptyRecyclerView) view.findViewById(R.id.rv_message_notification);
        layoutRefresh = (SmartRefreshLayout) view.findViewById(R.id.layout_message_notification_refresh);
        emptyView = view.findViewById(R.id.layout_empty_view);
    }

    @Override
    protected void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new MessageDividerDecoration());
        adapter = new TodoMessageAdapter(getContext());
        adapter.setOnItemClickListener(new TodoMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message, int position) {
                // The read request's reply is never waited for, so the local flag is set at once
                // and postUnRead already counts this row as read.
                presenter.readMessage(message.getMessageId());
                message.setRead(true);
                postUnRead();
                // The content is a JSON string, parsed again on each tap; a sendFromType other
                // than "system" or "manual" opens no screen.
                com.zalnonex.oemp.message.bean.NotificationMessage notificationMessage = GsonUtils.GsonToBean(message.getMessageContent(),
                        com.zalnonex.oemp.message.bean.NotificationMessage.class);
                if ("system".equals(notificationMessage.getSendFromType())) {
                    Intent intent = new Intent(getActivity(), SystemNotificationDetailActivity.class);
                    intent.putExtra("title", notificationMessage.getTitle());
                    intent.putExtra("content", notificationMessage.getContent().getText());
                    intent.putExtra("time", message.getMessageDate());
                    startActivity(intent);
                } else if ("manual".equals(notificationMessage.getSendFromType())) {
                    Intent intent = new Intent(getActivity(), ManualNotificationDetailActivity.class);
                    // Only the id goes to the manual detail screen; title, content and time are
                    // not passed as they are for a system notice.
                    intent.putExtra("messageId", message.getMessageId());
                    startActivity(intent);
                }
            }
        });
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The assignment sets page back to 1 before the request, so a later load-more asks
                // for page 2 whether or not this refresh succeeds.
                presenter.getData(false, page = 1);
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page itself is not changed here: with 3 pages shown this asks for 4, and page
                // becomes 4 only in showList; if the request fails it stays 3, and the next pull
                // asks for 4 again.
                presenter.getData(true, page + 1);
            }
        });

        // The first load replaces the list (loadMore false) with page 1.
        presenter.getData(false, page);
    }

    @Override
    public void showList(boolean loadMore, List<Message> list) {
        if (loadMore) {
            page++;
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }
        // Both indicators are stopped because the fragment does not track which one started the
        // request.
        adapter.notifyDataSetChanged();
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        // Recomputed from the whole adapter, so rows that were appended or replaced are counted
        // too.
        postUnRead();
    }

    @Override
    public void finishLoad() {
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    /** Whether the list holds an unread notice lights the notification tab's dot. */
    private void postUnRead() {
        UnReadNotificationChangeEvent event = new UnReadNotificationChangeEvent();
        // The OR keeps the flag true once any row is unread; an empty adapter posts false.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            event.setExistUnRead(event.isExistUnRead() || !adapter.getItem(i).isRead());
        }
        // Sticky, so a subscriber that registers later still receives the last state.
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public String getTabTitle() {
        return "通知";
    }
}
