/*
 * Shows a pageable list of ongoing meetings in a tab, with pull-to-refresh and load-more on an
 * XRecyclerView. initData wires the list and requests page 1, and the presenter answers through
 * showList and hideLoading. Because initData uses goingPresenter, initPresenter has to run before
 * it. showList switches between the list and an empty view, and tells the hosting MeetingActivity
 * whether to show its float button. A MeetingListRenovateMsg posted on EventBus reloads page 1,
 * but only while this tab is visible.
 */
package com.zalnonex.oemp.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.meeting.appoint.MeetingAppointActivity;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 即时会议列表的fragment
 */

public class MeetingOngoingFragment extends BaseTitleFragment {

    XRecyclerView xrvMeetingOnGoing;
    ViewGroup rlToAppoint;
    ResilienceScrollView rsvRefresh;

    MeetingOnGoingPresenter goingPresenter;
    MeetingListAdapter listAdapter;
    /**
     * page is the last page that came back with items. Load-more asks for the next one, and
     * showList raises page only when that page has items.
     */
    int page = 1;
    /**
     * Last value passed to setUserVisibleHint, kept so that EventBus reloads run only for the
     * visible tab.
     */
    boolean isVisibleToUser;
    /**
     * Set by onActivityCreated; until then setUserVisibleHint does not touch the float button.
     */
    boolean isPrepare = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_meeting_ongoing;
    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_meetingon);
    }

    @Override
    protected void initView(View contentView) {
        xrvMeetingOnGoing = contentView.findViewById(R.id.xrv_meeting_ongoing);
        rlToAppoint = contentView.findViewById(R.id.rl_meeting_empty);
        rsvRefresh= contentView.findViewById(R.id.rsv_meeting_empty);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser && isPrepare) {
            // The float button shows only when the adapter already holds items, so a tab with 0
            // meetings hides it when it becomes visible.
            if(listAdapter != null && listAdapter.getAdapterItemCount() > 0) {
                ((MeetingActivity)getContext()).showFloatButton(true);
            } else {
                ((MeetingActivity)getContext()).showFloatButton(false);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        // Tapping the empty-state layout opens MeetingAppointActivity.
        rlToAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), MeetingAppointActivity.class));
            }
        });
        xrvMeetingOnGoing.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new MeetingListAdapter(getContext());
        xrvMeetingOnGoing.setAdapter(listAdapter);
        xrvMeetingOnGoing.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging, so the next load-more asks for page 2 again.
                page = 1;
                goingPresenter.showMeetingList(page, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page, for example 2 after the first load. showList raises
                // page only if that page has items.
                goingPresenter.showMeetingList(page + 1, true);

            }
        });
        // The first load asks for page 1 as a replacement, not an append; page already holds 1
        // from its initializer.
        goingPresenter.showMeetingList(1, false);

    }

    @Override
    protected void initPresenter() {
        goingPresenter = new MeetingOnGoingPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return goingPresenter;
    }

    /**
     * When flag is false, the items replace the list, as after the first load or a refresh.
     */
    public void showList(List<MeetingItem> items, boolean flag) {
        // true代表加载更多
        if(flag) {
            xrvMeetingOnGoing.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.INVISIBLE);
            if(items == null || items.size() == 0) {
                // page is left as it is, so the same page is asked for again. For example, page 3
                // comes back empty, page stays 2, and the next scroll requests 3.
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                listAdapter.setData(items, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty replacement hides the list and the float button and shows the empty view;
            // page is not changed on this path.
            if (items == null || items.size() == 0) {
                xrvMeetingOnGoing.setVisibility(View.INVISIBLE);
                rsvRefresh.setVisibility(View.VISIBLE);
                ((MeetingActivity)getContext()).showFloatButton(false);
            } else {

                xrvMeetingOnGoing.setVisibility(View.VISIBLE);
                rsvRefresh.setVisibility(View.INVISIBLE);

                listAdapter.setData(items, false);
                listAdapter.notifyDataSetChanged();
                ((MeetingActivity)getContext()).showFloatButton(true);
            }
        }
    }

    /**
     * Ends both the refresh and the load-more spinner because the method is not told which one was
     * running; the null check covers calls made before initView has found the list.
     */
    public void hideLoading() {
        if(xrvMeetingOnGoing != null) {
            xrvMeetingOnGoing.refreshComplete();
            xrvMeetingOnGoing.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MeetingListRenovateMsg msg) {
        // Hidden tabs ignore the message and keep their old list until they are refreshed.
        if(isVisibleToUser) {
            page = 1;
            goingPresenter.showMeetingList(page, false);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered in onCreate and unregistered in onDestroy, so it receives
        // messages for its whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
