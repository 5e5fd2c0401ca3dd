/*
 * Shows the handled list on ApprovalActivity's second tab. initData wires the adapter,
 * pull-to-refresh and load-more, then requests page 1 through ApprovalDonePresenter. The presenter
 * calls back showList to replace or append rows, and finishLoad to stop the indicators. While the
 * fragment is started, it listens on EventBus for ApproveDoneEvent and removes the row whose
 * application id matches the event.
 */
package com.zalnonex.oemp.approve.receive;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.ApproveListAdapter;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.FormListBean;
import com.zalnonex.oemp.bean.event.ApproveDoneEvent;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApprovalDoneFragment extends BaseTitleFragment implements ApprovalDoneView{

    EmptyRecyclerView rvList;
    SmartRefreshLayout layoutRefresh;
    View emptyView;
    
    ApproveListAdapter adapter;
    ApprovalDonePresenter presenter;

    /**
     * Pages are 1-based. Refresh resets the page to 1; load-more requests the next page and
     * advances the counter once that page arrives.
     */
    int page = 1;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approval_item;
    }

    @Override
    protected void initView(View rootView) {
        rvList = (EmptyRecyclerView) rootView.findViewById(R.id.rv_item_approval);
        layoutRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.layout_item_approval_refresh);
        emptyView = rootView.findViewById(R.id.layout_empty_view);
    }

    @Override
    protected void initData() {
        adapter = new ApproveListAdapter(getActivity());

        adapter.setOnItemClickListener(new ApproveListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, FormListBean.Data data) {
                // ApproveType.getType picks the detail screen from the row's application name and
                // state. A null Intent means no screen fits, and the tap is ignored. formId
                // carries the application id and uniqueId the row's own id.
                Intent intent = ApproveType.getType(getActivity(), data.getApplicationName(), data.getApplicationState());
                if (intent==null) return;
                intent.putExtra("formId", data.getApplicationId());
                intent.putExtra("uniqueId", data.getId());
                startActivity(intent);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The assignment inside the call resets page and passes 1 in one step.
                presenter.getData(false,page=1);

            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is not advanced here; showList increments it only when the rows arrive. A
                // failed load-more therefore leaves page as it was, and the next attempt asks for
                // the same page. Example: with page 2 this requests 3, and after success page is
                // 3.
                presenter.getData(true,page + 1);
            }
        });
        presenter.getData(false,page);
    }

    @Override
    protected void initPresenter() {
        presenter = new ApprovalDonePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showList(boolean loadMore, List<FormListBean.Data> data) {
        if (loadMore){
            // Reached only for load-more results, which keeps page equal to the last page
            // appended.
            page++;
            adapter.addData(data);
        }else {
            adapter.setData(data);
        }
        adapter.notifyDataSetChanged();

        // Both indicators are stopped because this one method serves refresh and load-more results
        // alike.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public void finishLoad() {
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public String getTabTitle() {
        return "已处理的";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events reach this fragment only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With sticky delivery, registering hands over the last sticky ApproveDoneEvent posted, even
     * one posted while the fragment was stopped. MAIN delivery lets the handler change the adapter
     * directly.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApproveDoneEvent event){
        // 移除已处理的申请对应的条目
        int position = -1;
        // Compares the event's "applicationId" with each row's application id. The loop does not
        // stop at a match, so position ends on the last matching row, and only that row is
        // removed. With no match, position stays -1 and the list is left as it is.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (event.getMessageContent().getAsJsonObject().get("applicationId").getAsString().equals(adapter.getItem(i).getApplicationId())){
                position = i;
            }
        }
        if (position!=-1){
            adapter.removeItem(position);
        }

    }
}
