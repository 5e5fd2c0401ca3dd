/*
 * Shows a paged list of past meetings in one tab of MeetingActivity, with an empty-state panel
 * that leads to MeetingAppointActivity. initView finds the views, and initData wires the adapter
 * and pull-to-refresh. The first load waits until the fragment is both created and visible, and
 * once guards it. MeetingGoOverPresenter fetches a page and calls back into showList, which fills
 * or appends the list and toggles the host's float button; hideLoading then ends the spinners. A
 * MeetingListRenovateMsg on EventBus reloads page 1 while the tab is visible.
 */
package com.zalnonex.oemp.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.OnClick;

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

public class MeetingGoOverFragment extends BaseTitleFragment {
    XRecyclerView xrvMeetingGoOver;
    ViewGroup rlToAppoint;
    ResilienceScrollView rsvRefresh;
    MeetingListAdapter listAdapter;
    MeetingGoOverPresenter overPresenter;
    /**
     * Page sent to the presenter. It starts at 1, is reset on every refresh and advances only when
     * a load-more returns items.
     */
    int page = 1;
    /**
     * Set by the first page-1 load, so onActivityCreated and setUserVisibleHint together trigger
     * it at most once.
     */
    boolean once;
    boolean isVisibleToUser;
    /**
     * True once onActivityCreated has run; setUserVisibleHint can arrive before that and must not
     * load then.
     */
    boolean isPrepare = false;
    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_meetingover);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_meeting_goover;
    }

    @Override
    protected void initView(View view) {
        xrvMeetingGoOver = (XRecyclerView) view.findViewById(R.id.urv_meeting_go_over);
        rlToAppoint = (ViewGroup) view.findViewById(R.id.rl_meeting_empty);
        rsvRefresh = (ResilienceScrollView) view.findViewById(R.id.rsv_meeting_empty);
    }

    @Override
    protected void initData() {
        rlToAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), MeetingAppointActivity.class));
            }
        });
        xrvMeetingGoOver.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new MeetingListAdapter(getContext());
        xrvMeetingGoOver.setAdapter(listAdapter);
        xrvMeetingGoOver.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                overPresenter.showMeetingList(page, false);
            }

            @Override
            public void onLoadMore() {
                // The next page is requested without moving the counter. showList advances it only
                // when that page comes back with items, so an empty or failed page is asked again.
                overPresenter.showMeetingList(page + 1, true);
            }
        });
    }

    @Override
    protected void initPresenter() {
        overPresenter = new MeetingGoOverPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return overPresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true;
        // Covers a tab that is already visible when created; a tab shown later loads through
        // setUserVisibleHint instead.
        if (getUserVisibleHint() && !once) {
            page = 1;
            overPresenter.showMeetingList(page, false);
            once = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isPrepare && isVisibleToUser && !once) {
            page = 1;
            overPresenter.showMeetingList(page, false);
            once = true;
        }
        // The float button follows whether the adapter holds items. Switching back to a tab with
        // items shows it, and an empty tab hides it. The cast requires the host to be a
        // MeetingActivity.
        if (isVisibleToUser && isPrepare) {
            // 显示了
            if (listAdapter != null && listAdapter.getAdapterItemCount() > 0) {
                ((MeetingActivity)getContext()).showFloatButton(true);
            } else {
                ((MeetingActivity)getContext()).showFloatButton(false);
            }
        }
        // Stored for onMessageEvent, which reloads only the tab on screen.
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * more chooses between appending a load-more page and replacing the whole list. For example, a
     * refresh returning 10 items replaces the list and shows it, while an empty refresh hides the
     * list and shows the rsvRefresh panel.
     */
    public void showList(List<MeetingItem> list, boolean more) {
        if (more) {
            xrvMeetingGoOver.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.INVISIBLE);
            if (list == null || list.size() == 0) {
                // The counter was not moved in onLoadMore, so nothing to roll back.
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                // After page 1 is shown, a load-more of page 2 with items sets page to 2, so the
                // next load-more asks for 3.
                page++;
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            if (list == null || list.size() == 0) {
                xrvMeetingGoOver.setVisibility(View.INVISIBLE);
                rsvRefresh.setVisibility(View.VISIBLE);
                ((MeetingActivity)getContext()).showFloatButton(false);
            } else {
                xrvMeetingGoOver.setVisibility(View.VISIBLE);
                rsvRefresh.setVisibility(View.INVISIBLE);
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
                ((MeetingActivity)getContext()).showFloatButton(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MeetingListRenovateMsg message) {
        // A hidden tab ignores the message; if it has already loaded once, becoming visible does
        // not reload it.
        if (isVisibleToUser) {
            page = 1;
            overPresenter.showMeetingList(page, false);
        }
    }

    @OnClick({R.id.tv_appoint_meeting_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_appoint_meeting_empty:
                startActivity(new Intent(getContext(), MeetingAppointActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps events arriving for as long as the
        // fragment exists, even while its tab is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void hideLoading() {
        // Guards against a callback that arrives before initView has assigned the list.
        if(xrvMeetingGoOver!=null){
            xrvMeetingGoOver.loadMoreComplete();
            // Both are called because this method cannot tell whether a refresh or a load-more has
            // ended.
            xrvMeetingGoOver.refreshComplete();
        }

    }
}
