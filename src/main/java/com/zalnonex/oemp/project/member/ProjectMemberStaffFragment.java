/*
 * Drives the project member tab. It waits for a project id from a sticky EventBus event, asks the
 * presenter for the member list and pushes the leader and member lists into
 * ProjectMemberStaffAdapter. The adapter's remove and transmit confirmations go to the presenter
 * with an action tag. The presenter answers through the view callbacks here, which reload the list
 * after a removal or close the activity after a transfer. A rebound at the top of the empty-state
 * scroll view also reloads the list for the current project.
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

public class ProjectMemberStaffFragment extends BaseTitleFragment implements ProjectMemberStaffView {

    private ProjectMemberStaffPresenter staffPresenter;
    private ProjectMemberStaffAdapter staffAdapter;
    private String projectId;
    private ResilienceScrollView rsv;
    private XRecyclerView xrv;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_project_members;
    }

    @Override
    protected void initView(View view) {
        xrv = view.findViewById(R.id.xrv_staff_fragment_project_member);
        rsv = view.findViewById(R.id.rsv_staff_fragment_project_member_empty);
        // A rebound past the top reloads using the project id from the last event; before any
        // event arrives that id is null.
        rsv.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                MemberQueryInfo info = new MemberQueryInfo();
                info.setProjectId(projectId);
                info.setType("member");
                staffPresenter.getMemberList(info);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
    }

    @Override
    protected void initData() {
        xrv.setLayoutManager(new LinearLayoutManager(getContext()));
        staffAdapter = new ProjectMemberStaffAdapter(getContext());
        xrv.setAdapter(staffAdapter);
        // Paging and the list's own pull refresh are off; reloads come from the event, the rebound
        // view and removals.
        xrv.setLoadingMoreEnabled(false);
        xrv.setPullRefreshEnabled(false);
        staffAdapter.setOnRemoveListener(new ProjectMemberStaffAdapter.OnRemoveListener() {
            @Override
            public void onRemoveListener(CommonInfo info, CommonInfo info1) {
                // The tag "move" marks a removal and "transmit" a handover; the presenter gets
                // both requests exactly as the adapter built them.
                staffPresenter.getConfirm(info, info1, "move");
            }
        });
        staffAdapter.setOnTransmitListener(new ProjectMemberStaffAdapter.OnTransmitListener() {
            @Override
            public void onTransmitListener(CommonInfo info, CommonInfo info1) {
                staffPresenter.getConfirm(info, info1, "transmit");
            }
        });
    }

    @Override
    protected void initPresenter() {
        staffPresenter = new ProjectMemberStaffPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return staffPresenter;
    }

    @Override
    public String getTabTitle() {
        return "项目成员";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers the latest sticky project-id event at once, so the list
        // loads each time the fragment starts; unregistering in onStop halts updates while it is
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter; it stores the id in both the
     * fragment and the adapter before querying.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProjectIDMsgEvent event) {
        MemberQueryInfo info = new MemberQueryInfo();
        projectId = event.getProjectId();
        staffAdapter.setProjectId(projectId);
        info.setProjectId(projectId);
        info.setType("member");
        staffPresenter.getMemberList(info);
    }

    @Override
    public void showMember(List<MemberBean> leaderList, List<MemberBean> memberList) {
        staffAdapter.setLeader(leaderList);
        staffAdapter.setData(memberList);
        staffAdapter.notifyDataSetChanged();
    }

    /**
     * After a removal the list is fetched again rather than edited locally.
     */
    @Override
    public void showRemove() {
        MemberQueryInfo info = new MemberQueryInfo();
        info.setProjectId(projectId);
        info.setType("member");
        staffPresenter.getMemberList(info);
    }

    @Override
    public void showTransmit() {
        // After a handover the whole hosting activity closes.
        getActivity().finish();
    }

    @Override
    public void showAlert(String message) {
        AlertDialog dialog = new AlertDialog(getContext());
        dialog.setContent(message);
        dialog.show();
    }


    /**
     * Returns null before initData has created the adapter.
     */
    public List<MemberBean> getStaffList() {
        if (staffAdapter != null) {
            return staffAdapter.getData();
        }
        return null;
    }

    public void hideLoading() {
        if (xrv != null) {
            xrv.refreshComplete();
            xrv.loadMoreComplete();
        }
    }

    /**
     * Appends staff to the member rows and redraws; it must run after initData has created the
     * adapter.
     */
    public void refresh(List<MemberBean> list) {
        staffAdapter.addStaffs(list);
        staffAdapter.notifyDataSetChanged();
    }

}
