/*
 * First tab of the check detail screen. It builds a list request from the host activity's
 * "checkId" and "type" extras, asks FragmentPresenter for rows, and shows them through
 * FragmentListAdapter. When there are no rows it shows a bouncing placeholder, and letting that
 * placeholder rebound at the top reloads. Each result posts a CheckDetailNumberChangedEvent with
 * index 1 carrying the row count. It also reloads on any PropertyCheckDoneInfo event, and when the
 * presenter reports a changed agent state it shows a blocking dialog that ends the activity.
 */
package com.zalnonex.oemp.property.check.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.myproprety.AgentStateChangeEvent;
import com.zalnonex.oemp.myproprety.NoPermissionAlertDialog;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyCheckDetailLeftFragment extends BaseTitleFragment implements FragmentView {

    XRecyclerView xrvFragmentPropertyCheckDetail;
    ResilienceScrollView rsvFragmentPropertyCheckDetail;
    FragmentListAdapter listAdapter;

    FragmentPresenter minePresenter;

    /**
     * One request object, built in initData and reused for every reload.
     */
    PropertyCheckDetailInfo listInfo;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_property_check_detail;
    }


    @Override
    protected void initView(View view) {
        // Registration here is paired with unregister in onDestroy; without it the @Subscribe
        // method below receives no events.
        EventBus.getDefault().register(this);
        rsvFragmentPropertyCheckDetail = (ResilienceScrollView) view.findViewById(R.id.rsv_fragment_property_check_detail);
        xrvFragmentPropertyCheckDetail = (XRecyclerView) view.findViewById(R.id.xrv_fragment_property_check_detail);
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        listInfo = new PropertyCheckDetailInfo();
        String checkId = getActivity().getIntent().getStringExtra("checkId");
        String typeString = getActivity().getIntent().getStringExtra("type");

        listInfo.setInventoryId(checkId);
        // The "type" extra must be present, since switching on a null String throws
        // NullPointerException. "already" maps to list type "notyet" and "over" to "loss"; any
        // other value leaves the list type null.
        switch (typeString) {
            case "already":
                listInfo.setListType("notyet");
                break;
            case "over":
                listInfo.setListType("loss");
                break;
        }
        xrvFragmentPropertyCheckDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new FragmentListAdapter(getContext());
        listAdapter.setInventoryId(checkId);
        xrvFragmentPropertyCheckDetail.setAdapter(listAdapter);
        xrvFragmentPropertyCheckDetail.setPullRefreshEnabled(false);
        xrvFragmentPropertyCheckDetail.setLoadingMoreEnabled(false);

        // The placeholder is visible only when the list is empty, so pulling it down and letting
        // it rebound is how the user retries.
        rsvFragmentPropertyCheckDetail.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                minePresenter.getList(listInfo);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
        // Needs minePresenter, created in initPresenter, to exist before this runs.
        minePresenter.getList(listInfo);
    }

    @Override
    protected void initPresenter() {
        minePresenter = new FragmentPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return minePresenter;
    }

    /**
     * The null check covers calls made before initView has found the list view.
     */
    public void hideLoading() {
        if (xrvFragmentPropertyCheckDetail != null) {
            xrvFragmentPropertyCheckDetail.refreshComplete();
            xrvFragmentPropertyCheckDetail.loadMoreComplete();
        }
    }

    @Override
    public String getTabTitle() {
        return "";
    }

    @Override
    public void showList(List<PropertyCheckDetailBean> data) {
        // Example: 4 rows post index 1 with number 4 and show the list. Null or 0 rows post number
        // 0 and swap in the placeholder, leaving the adapter's old rows in place but hidden.
        if (data != null && data.size() != 0) {

            CheckDetailNumberChangedEvent event = new CheckDetailNumberChangedEvent();
            event.setIndex(1);
            event.setNumber(data.size());
            EventBus.getDefault().post(event);

            xrvFragmentPropertyCheckDetail.setVisibility(View.VISIBLE);
            rsvFragmentPropertyCheckDetail.setVisibility(View.GONE);
            listAdapter.setData(data, false);
            listAdapter.notifyDataSetChanged();
        } else {
            CheckDetailNumberChangedEvent event = new CheckDetailNumberChangedEvent();
            event.setIndex(1);
            event.setNumber(0);
            EventBus.getDefault().post(event);

            xrvFragmentPropertyCheckDetail.setVisibility(View.GONE);
            rsvFragmentPropertyCheckDetail.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void postAgentState(String skip) {
        NoPermissionAlertDialog dialog = new NoPermissionAlertDialog(getActivity());
        dialog.setTitle("提示");
        // Touching outside does not close the dialog, so the user must confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent("仓库管理员已撤销代理人权限,\n请联系仓库管理员再进行操作");
        dialog.setPositiveClick(new NoPermissionAlertDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The skip value is forwarded as the new state before the host activity finishes.
                AgentStateChangeEvent changeEvent = new AgentStateChangeEvent();
                changeEvent.setState(skip);
                EventBus.getDefault().post(changeEvent);
                getActivity().finish();
            }
        });
        dialog.show();
    }


    /**
     * Delivered on the main thread; each posted PropertyCheckDoneInfo triggers a fresh load with
     * the same request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkDoneEvent(PropertyCheckDoneInfo info) {
        minePresenter.getList(listInfo);
    }


}
