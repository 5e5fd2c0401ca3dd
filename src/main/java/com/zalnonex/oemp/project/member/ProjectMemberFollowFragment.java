/*
 * Shows a project's followers (members of type "attention") in a list, with the leader entries
 * passed to the adapter as its head, and lets the user remove a follower or transfer the project
 * after a server-side confirmation. The project id arrives through a sticky EventBus event while
 * the fragment is started, and that event triggers the first list request; pulling the empty view
 * down requests the list again. Row actions open a loading state and hand off to the presenter's
 * getConfirm, whose results come back through showMember, showRemove, showTransmit and showAlert.
 */
package com.zalnonex.oemp.project.member;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zalnonex.oemp.view.AlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectMemberFollowFragment extends BaseTitleFragment implements ProjectMemberFollowView {

    private ProjectMemberFollowAdapter followerAdapter;
    private XRecyclerView xrv;
    private ResilienceScrollView rsv;
    /**
     * Set by setProjectId or by the sticky event, and null until one of them runs; every list
     * request built here reads it at call time.
     */
    private String projectId;
    private ProjectMemberFollowPresenter followerPresenter;

    @Override
    protected void initView(View view) {
        xrv = view.findViewById(R.id.xrv_staff_fragment_project_member);
        rsv = view.findViewById(R.id.rsv_staff_fragment_project_member_empty);
        //下拉刷新
        rsv.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                // A fresh query is built on each rebound, so the request carries the current
                // projectId rather than the value held when initView ran.
                MemberQueryInfo info = new MemberQueryInfo();
                info.setProjectId(projectId);
                info.setType("attention");
                followerPresenter.getMemberList(info);
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });
    }


    public void setProjectId(String id) {
        this.projectId = id;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_project_members;
    }

    @Override
    protected void initData() {
        xrv.setLayoutManager(new LinearLayoutManager(getContext()));

        followerAdapter = new ProjectMemberFollowAdapter(getContext());
        xrv.setAdapter(followerAdapter);
        // The list's own pull-to-refresh and load-more are turned off, so refreshing is driven by
        // the empty view's rebound, the sticky event and showRemove.
        xrv.setLoadingMoreEnabled(false);
        xrv.setPullRefreshEnabled(false);
        followerAdapter.setOnRemoveListener(new ProjectMemberFollowAdapter.OnRemoveListener() {
            @Override
            public void onRemoveListener(CommonInfo target, CommonInfo head) {
                //去请求移除
                showLoading();
                // The loading state opened here is closed by the presenter: getConfirm's onFinish
                // closes it when the action does not proceed, and otherwise removeMember or
                // transmitProject closes it when it finishes.
                followerPresenter.getConfirm(target, head, "move");

            }
        });
        followerAdapter.setOnTransmitListener(new ProjectMemberFollowAdapter.OnTransmitListener() {
            @Override
            public void onTransmitListener(CommonInfo target, CommonInfo head) {
                showLoading();
                // For a transfer the confirmation is checked against head, whereas for a removal
                // it is checked against target; see getConfirm.
                followerPresenter.getConfirm(target, head, "transmit");
            }
        });
    }

    @Override
    protected void initPresenter() {
        followerPresenter = new ProjectMemberFollowPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return followerPresenter;
    }


    @Override
    public String getTabTitle() {
        return "关注人";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers an already posted sticky ProjectIDMsgEvent right away,
        // so the list reloads each time the fragment starts; unregistering in onStop stops updates
        // while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and stores the id on both the fragment and the adapter before it
     * requests the follower list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ProjectIDMsgEvent event) {
        MemberQueryInfo info = new MemberQueryInfo();
        projectId = event.getProjectId();
        followerAdapter.setProjectId(projectId);
        info.setProjectId(projectId);
        info.setType("attention");
        followerPresenter.getMemberList(info);
    }


    @Override
    public void showMember(List<MemberBean> leader, List<MemberBean> list) {
        followerAdapter.setHead(leader);
        followerAdapter.setData(list);
        followerAdapter.notifyDataSetChanged();
        // Only the member list decides visibility: an empty list shows the empty view, whose
        // pull-down re-requests the list, and any members hide it, whatever the leader list holds.
        if (list.size() > 0) {
            rsv.setVisibility(View.GONE);
        } else {
            rsv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRemove() {
        // After a successful removal the whole follower list is requested again rather than the
        // row being dropped locally.
        MemberQueryInfo info = new MemberQueryInfo();
        info.setProjectId(projectId);
        info.setType("attention");
        followerPresenter.getMemberList(info);
    }

    @Override
    public void showTransmit() {
        // A successful transfer closes the hosting activity.
        getActivity().finish();
    }

    @Override
    public void showAlert(String msg) {
        AlertDialog alertDialog = new AlertDialog(getContext());
        alertDialog.setContent(msg);
        alertDialog.show();
    }

    /**
     * Returns null before initData has created the adapter.
     */
    public List<MemberBean> getFollowList() {
        if (followerAdapter != null) {
            return followerAdapter.getData();
        } else {
            return null;
        }
    }

    /**
     * Called from getMemberList's onFinish to end the list's refresh and load states; the null
     * check covers a call made before initView has run.
     */
    public void hideLoading() {
        if (xrv != null) {
            //结束列表的刷新和加载状态
            xrv.refreshComplete();
            xrv.loadMoreComplete();
        }
    }


    //再次添加，刷新列表
    public void refresh(List<MemberBean> list) {
        // Unlike showMember, this always hides the empty view and shows the list before it passes
        // the given members to the adapter's addFollows.
        rsv.setVisibility(View.GONE);
        xrv.setVisibility(View.VISIBLE);
        followerAdapter.addFollows(list);
        followerAdapter.notifyDataSetChanged();
    }

}
