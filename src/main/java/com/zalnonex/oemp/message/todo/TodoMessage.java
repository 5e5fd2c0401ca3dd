package com.zalnonex.oemp.message.todo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.copy.CarbonCopyReadEvent;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.Message;
import com.zalnonex.oemp.bean.event.TodoDoneEvent;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.hr.interview.HrInterviewActivity;
import com.zalnonex.oemp.hr.interview.HrInterviewMessage;
import com.zalnonex.oemp.hr.remind.person.HrPersonRemindActivity;
import com.zalnonex.oemp.hr.remind.person.HrPersonRemindMessage;
import com.zalnonex.oemp.meeting.detail.MeetingDetailActivity;
import com.zalnonex.oemp.message.MessageDividerDecoration;
import com.zalnonex.oemp.message.bean.ApproveMessage;
import com.zalnonex.oemp.message.bean.MeetingMessage;
import com.zalnonex.oemp.message.bean.NotificationMessage;
import com.zalnonex.oemp.message.bean.TaskMessage;
import com.zalnonex.oemp.message.bean.VoteMessage;
import com.zalnonex.oemp.message.notification.ManualNotificationDetailActivity;
import com.zalnonex.oemp.message.notification.SystemNotificationDetailActivity;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.EmptyRecyclerView;
import com.zalnonex.oemp.vote.VoteDetailActivity;
import com.zalnonex.oemp.webview.WebViewActivity;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待办
 */

public class TodoMessage extends BaseTitleFragment implements TodoView, View.OnClickListener {

    /**
     * Created in initPresenter and handed to the base class by getPresenter, which returns null
     * until initPresenter has run.
     */
    TodoPresenter presenter;
    SmartRefreshLayout layoutRefresh;
    EmptyRecyclerView rvList;
    View emptyView;
    View layoutNoNet;
    TextView tvNoNetRefresh;

    TodoMessageAdapter adapter;

    /**
     * The 1-based page last requested. Refresh and the retry button set it back to 1, and
     * load-more increments it before asking. For example, the first load asks for 1, two
     * load-mores ask for 2 and then 3, and a pull-to-refresh asks for 1 again.
     */
    int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.message_todo;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initPresenter() {
        presenter = new TodoPresenter();
    }

    @Override
    protected void initView(View fragmentRootView) {
        // Every view field is assigned here, and initData dereferences them all, so this lookup
        // must come before initData.
        rvList = (EmptyRecyclerView) fragmentRootView.findViewById(R.id.rv_message_todo);
        layoutRefresh = (SmartRefreshLayout) fragmentRootView.findViewById(R.id.layout_message_todo_refresh);
        emptyView = fragmentRootView.findViewById(R.id.layout_empty_view);
        layoutNoNet = fragmentRootView.findViewById(R.id.layout_error_view);
        tvNoNetRefresh = (TextView) fragmentRootView.findViewById(R.id.tv_message_no_net_refresh);
    }

    @Override
    protected void initData() {
        // A tap on the retry text is handled in onClick.
        tvNoNetRefresh.setOnClickListener(this);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new MessageDividerDecoration());
        adapter = new TodoMessageAdapter(getContext());
        // Every tap first asks the presenter to mark the message read, whatever its type. The
        // messageContent JSON is then parsed into a bean for that type, and the matching activity
        // is started. A type that matches no branch is only marked read and stays in the list.
        adapter.setOnItemClickListener(new TodoMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message, int position) {
                presenter.readMessage(message.getMessageId());
                // ApproveType.getType picks the target screen from the approval type and state.
                // When it returns null, nothing opens and the item stays, although it was already
                // marked read.
                if ("approve".equals(message.getMessageType())) {
                    ApproveMessage approveMessage = GsonUtils.GsonToBean(message.getMessageContent(), ApproveMessage.class);
                    Intent intent = ApproveType.getType(getActivity(), approveMessage.getType(), approveMessage.getApplicationState());
                    if (intent == null) return;
                    intent.putExtra("formId", approveMessage.getApplicationId());
                    intent.putExtra("uniqueId", approveMessage.getCommonId());
                    startActivity(intent);
                } else if ("inform".equals(message.getMessageType())) {
                    NotificationMessage notificationMessage = GsonUtils.GsonToBean(message.getMessageContent(), NotificationMessage.class);
                    if ("system".equals(notificationMessage.getSendFromType())) {
                        Intent intent = new Intent(getActivity(), SystemNotificationDetailActivity.class);
                        intent.putExtra("title", notificationMessage.getTitle());
                        intent.putExtra("content", notificationMessage.getContent().getText());
                        intent.putExtra("time", message.getMessageDate());
                        startActivity(intent);
                    } else if ("manual".equals(notificationMessage.getSendFromType())) {
                        Intent intent = new Intent(getActivity(), ManualNotificationDetailActivity.class);
                        intent.putExtra("messageId", message.getMessageId());
                        startActivity(intent);
                    }
                    adapter.removeItem(position);
                } else if ("vote".equals(message.getMessageType())) {
                    VoteMessage voteMessage = GsonUtils.GsonToBean(message.getMessageContent(), VoteMessage.class);
                    Intent intent = new Intent(getActivity(), VoteDetailActivity.class);
                    intent.putExtra("messageId", message.getMessageId());
                    intent.putExtra("id", voteMessage.getVoteId());
                    intent.putExtra("state", voteMessage.getState());
                    startActivity(intent);
                } else if ("meeting".equals(message.getMessageType())) {
                    MeetingMessage meetingMessage = GsonUtils.GsonToBean(message.getMessageContent(), MeetingMessage.class);
                    Intent intent = new Intent(getActivity(), MeetingDetailActivity.class);
                    intent.putExtra("id", meetingMessage.getMeetingId());
                    startActivity(intent);
                } else if ("task".equals(message.getMessageType())) {
                    TaskMessage taskMessage = GsonUtils.GsonToBean(message.getMessageContent(), TaskMessage.class);
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    intent.putExtra("taskId", taskMessage.getTaskId());
                    startActivity(intent);
                } else if ("interview".equals(message.getMessageType())) {
                    HrInterviewMessage interviewMessage = GsonUtils.GsonToBean(message.getMessageContent(), HrInterviewMessage.class);
                    Intent intent = new Intent(getActivity(), HrInterviewActivity.class);
                    intent.putExtra("interviewId", interviewMessage.getInterviewId());
                    intent.putExtra("messageId", message.getMessageId());
                    startActivity(intent);
                } else if ("remindHrMsg".equals(message.getMessageType())) {
                    HrPersonRemindMessage remindMessage = GsonUtils.GsonToBean(message.getMessageContent(), HrPersonRemindMessage.class);
                    Intent intent = new Intent(getActivity(), HrPersonRemindActivity.class);
                    intent.putExtra("messageId", message.getMessageId());
                    startActivity(intent);
                } else if ("approve-designer".equals(message.getMessageType())) {
                    ApproveMessage approveMessage = GsonUtils.GsonToBean(message.getMessageContent(), ApproveMessage.class);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/formMakingDetail/");
                    Logger.e(intent.getStringExtra("url"));
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", approveMessage.getApplicationId());
                    intent.putExtra("params", GsonUtils.GsonToString(params));
                    startActivity(intent);
                    if ("已通过".equals(approveMessage.getApplicationState())) {
                        adapter.removeItem(position);
                    }
                } else if ("approve_carboncopy".equals(message.getMessageType())) {
                    ApproveMessage approveMessage = GsonUtils.GsonToBean(message.getMessageContent(), ApproveMessage.class);
                    Intent intent = ApproveType.getType(getActivity(), approveMessage.getType(), approveMessage.getApplicationState());
                    if (intent == null) return;
                    intent.putExtra("formId", approveMessage.getApplicationId());
                    intent.putExtra("uniqueId", approveMessage.getCommonId());
                    startActivity(intent);
                    adapter.removeItem(position);
                } else if ("approve-designer-carboncopy".equals(message.getMessageType())) {
                    ApproveMessage approveMessage = GsonUtils.GsonToBean(message.getMessageContent(), ApproveMessage.class);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/formMakingDetail/");
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", approveMessage.getApplicationId());
                    intent.putExtra("params", GsonUtils.GsonToString(params));
                    startActivity(intent);
                    adapter.removeItem(position);
                }
            }
        });
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The assignment both resets page to 1 and passes 1, and more=false makes showList
                // replace the list rather than append to it.
                presenter.getData(false, page = 1);
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment, so the request asks for the page after the one last loaded.
                presenter.getData(true, ++page);
            }
        });

        // First load: page is still 1 here, and more=false fills the empty adapter.
        presenter.getData(false, page);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_message_no_net_refresh) {
            // The error layout is hidden before the new request, and showNoNet(true) from the
            // presenter can show it again.
            showNoNet(false);
            // Starts over from page 1 with more set to false, which replaces the list.
            presenter.getData(false, page = 1);
        }
    }

    @Override
    public void showList(boolean more, List<Message> list) {
        // Load-more appends the new page, and every other result replaces the data. Both paths
        // then redraw the whole list.
        if (more) adapter.addData(list);
        else adapter.setData(list);
        adapter.notifyDataSetChanged();

        // Both finish calls run whatever started the request, so one method ends the spinner of
        // either gesture.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public void showNoNet(boolean show) {
        // GONE rather than INVISIBLE, so the hidden error layout takes no space.
        layoutNoNet.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTabTitle() {
        // The string is read through the application instance rather than the fragment's own
        // context.
        return BaseApplication.getInstance().getString(R.string.tab_title_todo);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while the fragment is started. Because the subscribers are
        // sticky, EventBus hands over the latest event of each type as soon as registration
        // happens. Events posted while the fragment was stopped therefore still remove their
        // items.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The loop scans every item without breaking, so when several share the messageId, the last
     * one is removed. For example, ids [a, b, a] with event a removes position 2.
     * event.getMessageId() is the receiver of equals, so it must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(TodoDoneEvent event) {
        int mPosition = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (event.getMessageId().equals(adapter.getItem(i).getMessageId())) {
                mPosition = i;
            }
        }
        if (mPosition != -1) {
            adapter.removeItem(mPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CarbonCopyReadEvent event) {
        int mPosition = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (event.getMessageId().equals(adapter.getItem(i).getMessageId())) {
                mPosition = i;
            }
        }
        if (mPosition != -1) {
            adapter.removeItem(mPosition);
        }
    }
}
