/*
 * Second tab of the check detail screen. It follows the first tab's flow but always requests list
 * type "already" and posts CheckDetailNumberChangedEvent with index 2. Rows come from
 * FragmentPresenter and show through FragmentListAdapter; an empty result shows the bouncing
 * placeholder, whose top rebound reloads. It also reloads whenever a PropertyCheckDoneInfo event
 * is posted, and leaves agent-state notices to the first tab.
 */
package com.zalnonex.oemp.property.check.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyCheckDetailRightFragment extends BaseTitleFragment implements FragmentView{

    XRecyclerView xrvFragmentPropertyCheckDetail;
    ResilienceScrollView rsvFragmentPropertyCheckDetail;
    FragmentListAdapter listAdapter;


    FragmentPresenter minePresenter;
    /**
     * Built once in initData and reused for every reload.
     */
    PropertyCheckDetailInfo listInfo;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_property_check_detail;
    }


    @Override
    protected void initView(View view) {
        // Paired with unregister in onDestroy, so the subscriber below gets events only while the
        // fragment lives.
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
        getActivity().getIntent().getStringExtra("type");

        listInfo.setInventoryId(checkId);
        // Fixed here, unlike the first tab, which derives its list type from the "type" extra.
        listInfo.setListType("already");
        xrvFragmentPropertyCheckDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new FragmentListAdapter(getContext());
        listAdapter.setInventoryId(checkId);
        xrvFragmentPropertyCheckDetail.setAdapter(listAdapter);
        xrvFragmentPropertyCheckDetail.setPullRefreshEnabled(false);
        xrvFragmentPropertyCheckDetail.setLoadingMoreEnabled(false);

        // The placeholder shows only when the list is empty, so its top rebound is the retry path.
        rsvFragmentPropertyCheckDetail.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                minePresenter.getList(listInfo);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
        // Needs minePresenter from initPresenter to be set first.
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
     * Skipped when the list view has not been found yet.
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
        // Example: 2 rows post index 2 with number 2 and show the list; null or 0 rows post number
        // 0 and show the placeholder.
        if (data != null && data.size() != 0) {

            CheckDetailNumberChangedEvent event = new CheckDetailNumberChangedEvent();
            event.setIndex(2);
            event.setNumber(data.size());
            EventBus.getDefault().post(event);

            xrvFragmentPropertyCheckDetail.setVisibility(View.VISIBLE);
            rsvFragmentPropertyCheckDetail.setVisibility(View.GONE);
            listAdapter.setData(data, false);
            listAdapter.notifyDataSetChanged();
        } else {
            CheckDetailNumberChangedEvent event = new CheckDetailNumberChangedEvent();
            event.setIndex(2);
            event.setNumber(0);
            EventBus.getDefault().post(event);

            xrvFragmentPropertyCheckDetail.setVisibility(View.GONE);
            rsvFragmentPropertyCheckDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The agent-state notice from FragmentPresenter is not acted on in this tab; the first tab
     * shows the dialog.
     */
    @Override
    public void postAgentState(String skip) {

    }

    /**
     * Delivered on the main thread; reloads with the same request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkDoneEvent(PropertyCheckDoneInfo info){
        minePresenter.getList(listInfo);
    }
}
