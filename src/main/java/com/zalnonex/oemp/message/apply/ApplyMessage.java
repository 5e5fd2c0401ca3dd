package com.zalnonex.oemp.message.apply;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.Message;
import com.zalnonex.oemp.bean.event.TodoDoneEvent;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.message.MessageDividerDecoration;
import com.zalnonex.oemp.message.bean.ApproveMessage;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.EmptyRecyclerView;
import com.zalnonex.oemp.webview.WebViewActivity;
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
 * 消息-审批消息
 */
public class ApplyMessage extends BaseTitleFragment implements ApplyView, View.OnClickListener {

    /**
     * These views are bound in initView from the content layout, and initData uses them, so
     * initView must run before initData.
     */
    EmptyRecyclerView rvList;
    SmartRefreshLayout layoutRefresh;
    View emptyView;
    View layoutNoNet;
    TextView tvNoNetRefresh;

    ApplyMessageAdapter adapter;

    ApplyPresenter presenter;

    /**
     * Holds the last requested page. A refresh resets it to 1 and a load-more increments it first,
     * so one refresh followed by two load-mores leaves it at 3. The no-network retry reuses the
     * current value.
     */
    int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.message_apply;
    }

    @Override
    protected void initView(View contentView) {
        rvList = contentView.findViewById(R.id.rv_message_apply);
        layoutRefresh = contentView.findViewById(R.id.layout_message_apply_refresh);
        emptyView = contentView.findViewById(R.id.layout_empty_view);
        layoutNoNet = contentView.findViewById(R.id.layout_error_view);
        tvNoNetRefresh = contentView.findViewById(R.id.tv_message_no_net_refresh);
    }

    @Override
    protected void initData() {
        // 绑定监听
        tvNoNetRefresh.setOnClickListener(this);

        // 设置RecyclerView布局管理
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new MessageDividerDecoration());
        adapter = new ApplyMessageAdapter(getContext());
        adapter.setOnItemClickListener(new ApplyMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message, int position) {
                // The row's messageContent is a JSON string. It is parsed into ApproveMessage,
                // which supplies the form type, state and ids used below.
                ApproveMessage approveMessage = GsonUtils.GsonToBean(message.getMessageContent(), ApproveMessage.class);
                // The read request is sent before any navigation decision, even when no intent is
                // built. The local unread dot is not updated from its response.
                presenter.readMessage(message.getMessageId());
                Intent intent = null;
                // "approve" rows get an intent from ApproveType, based on form type and state.
                // "approve-designer" rows open a WebView on a fixed H5 detail path, with the
                // application id wrapped as a JSON "params" extra. Any other type leaves intent
                // null.
                if ("approve".equals(message.getMessageType())) {
                    intent = ApproveType.getType(getActivity(),approveMessage.getType(), approveMessage.getApplicationState());
                } else if ("approve-designer".equals(message.getMessageType())) {
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/formMakingDetail/");
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("id", approveMessage.getApplicationId());
                    intent.putExtra("params", GsonUtils.GsonToString(paramsMap));
                }

                // Unrecognised message types, or a null result from ApproveType, stop here without
                // starting an activity.
                if (intent == null) {
                    return;
                }

                // Both extras are added to every intent that reaches this point, so the WebView
                // screen also receives formId and uniqueId.
                intent.putExtra("formId", approveMessage.getApplicationId());
                intent.putExtra("uniqueId", approveMessage.getCommonId());
                startActivity(intent);
            }
        });
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);
        // 设置下拉刷新监听
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The assignment inside the argument resets page to 1 and passes 1. With
                // isLoadMore false, the result replaces the list.
                presenter.getData(false, page = 1);
            }
        });

        // 设置上拉加载更多监听
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment, so from page 1 this requests page 2. The result is appended.
                presenter.getData(true, ++page);
            }
        });

        // The first load uses the current page, which is 1 for a fresh fragment.
        presenter.getData(false, page);
    }

    @Override
    protected void initPresenter() {
        presenter = new ApplyPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry hides the error layer first, then reloads the current page as a replacing
            // load.
            case R.id.tv_message_no_net_refresh:
                showNoNet(false);
                presenter.getData(false, page);
                break;
        }
    }

    @Override
    public void showList(boolean isLoadMore, List<Message> list) {
        // A load-more appends and any other load replaces. One notifyDataSetChanged covers both
        // cases, and both finish calls are made because this callback does not know which gesture
        // started the request.
        if (isLoadMore) {
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }

        adapter.notifyDataSetChanged();
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public void showNoNet(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden error layer takes no layout space.
        layoutNoNet.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_apply);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the adapter. Every row is scanned and the
     * last matching index wins: if rows 2 and 5 share the event's messageId, index ends as 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TodoDoneEvent event) {
        int index = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (event.getMessageId().equals(adapter.getItem(i).getMessageId())) {
                index = i;
            }
        }

        if (index != -1) {
            // A JSON round trip copies the event's same-named fields into a new Message. That
            // Message replaces the row, and setData then calls notifyItemChanged.
            Message message = GsonUtils.GsonToBean(GsonUtils.GsonToString(event), Message.class);
            adapter.setData(message, index);
        }
    }
}
