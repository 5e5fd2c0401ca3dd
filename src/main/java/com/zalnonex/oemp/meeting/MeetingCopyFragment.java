/*
 * Shows the third meeting tab: a paged XRecyclerView list with pull-to-refresh and load-more, or,
 * when there is nothing to list, an empty-state view that links to the appointment screen. The
 * first page loads only once both the view exists (onActivityCreated) and the tab is visible
 * (setUserVisibleHint), and once keeps that to one load per view. Later reloads come from pulling
 * to refresh or from a MeetingListRenovateMsg on EventBus while the tab is visible. showList takes
 * each fetched page and either appends it or replaces the list, and the list contents drive the
 * host activity's floating button.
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

public class MeetingCopyFragment extends BaseTitleFragment {

    XRecyclerView xrvMeetingCopy;
    ResilienceScrollView rsvRefresh;
    ViewGroup rlToAppoint;

    MeetingCopyPresenter copyPresenter;
    MeetingCopyListAdapter listAdapter;

    /**
     * Pages start at 1. Load-more asks for the next page, and only a page that comes back with
     * items advances this, so page stays on the last page that had data.
     */
    int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_meeting_copy;
    }

    @Override
    public String getTabTitle() {
        // The title comes from the application's resources, so reading it does not need the
        // fragment to be attached.
        return BaseApplication.getInstance().getString(R.string.tab_title_meetingcopy);
    }

    @Override
    protected void initView(View mRootView) {
        xrvMeetingCopy = (XRecyclerView) mRootView.findViewById(R.id.urv_meeting_copy);
        rlToAppoint = (ViewGroup) mRootView.findViewById(R.id.rl_meeting_empty);
        rsvRefresh = (ResilienceScrollView) mRootView.findViewById(R.id.rsv_meeting_empty);
    }

    @Override
    protected void initData() {
        // Tapping anywhere in the empty-state container opens the appointment screen.
        rlToAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),MeetingAppointActivity.class));
            }
        });
        xrvMeetingCopy.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new MeetingCopyListAdapter(getContext());
        xrvMeetingCopy.setAdapter(listAdapter);

        xrvMeetingCopy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and asks for the list to be replaced, not
                // appended.
                page = 1;
                copyPresenter.showMeetingList(page, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList advances the counter when it has items.
                copyPresenter.showMeetingList(page + 1, true);
            }
        });
    }

    @Override
    protected void initPresenter() {
        copyPresenter = new MeetingCopyPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return copyPresenter;
    }

    /**
     * isPrepare turns true once the view exists. ViewPager may call setUserVisibleHint before
     * that, and the guard keeps such early calls from touching null views.
     */
    boolean isPrepare = false;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true;
        // This covers a tab that was already visible before its view was created, since the
        // earlier visibility call was skipped while isPrepare was false.
        if (getUserVisibleHint() && !once) {
            page = 1;
            copyPresenter.showMeetingList(page, false);
            once = true;
        }
    }

    boolean once;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isPrepare && isVisibleToUser) {
            if (!once) {
                page = 1;
                copyPresenter.showMeetingList(page, false);
                once = true;
            }
        }
        // Each time the tab becomes visible, the floating button follows this tab's list: at least
        // one item shows it and zero hides it. getContext must be a MeetingActivity, or the cast
        // throws.
        if (isVisibleToUser && isPrepare) {
            if (listAdapter != null && listAdapter.getAdapterItemCount() > 0) {
                ((MeetingActivity) getContext()).showFloatButton(true);
            } else {
                ((MeetingActivity) getContext()).showFloatButton(false);
            }
        }
        // Kept so the EventBus handler reloads only the visible tab.
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showList(List<MeetingItem> items, boolean isLoad) {
        // isLoad true means a load-more page. An empty page shows a short "no more data" toast and
        // leaves page where it was.
        if (isLoad) {
            xrvMeetingCopy.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.INVISIBLE);
            if (items == null || items.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                // For example, with page at 2, load-more asks for page 3; if page 3 has items,
                // page becomes 3 and they are appended.
                page++;
                listAdapter.setData(items, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // A refresh with no items swaps to the empty-state view and hides the floating button.
            if (items == null || items.size() == 0) {
                xrvMeetingCopy.setVisibility(View.INVISIBLE);
                rsvRefresh.setVisibility(View.VISIBLE);
                ((MeetingActivity) getContext()).showFloatButton(false);
            } else {
                xrvMeetingCopy.setVisibility(View.VISIBLE);
                rsvRefresh.setVisibility(View.INVISIBLE);
                listAdapter.setData(items, false);
                listAdapter.notifyDataSetChanged();
                ((MeetingActivity) getContext()).showFloatButton(true);
            }
        }
    }

    boolean isVisibleToUser;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MeetingListRenovateMsg withdrawMsg) {
        // Tabs that are not visible ignore the event.
        if (isVisibleToUser) {
            page = 1;
            copyPresenter.showMeetingList(1, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which spans the view being destroyed and
        // recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets a new empty adapter, so page 1 must load again.
        once = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_appoint_meeting_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_appoint_meeting_empty:
                startActivity(new Intent(getContext(), MeetingAppointActivity.class));
                break;
        }
    }

    public void hideLoading() {
        // xrvMeetingCopy is set only in initView, so the check skips calls made before that. Both
        // spinners are stopped because this one call ends either a refresh or a load-more.
        if (xrvMeetingCopy != null) {
            xrvMeetingCopy.refreshComplete();
            xrvMeetingCopy.loadMoreComplete();
        }
    }
}
