/*
 * Screen that lists check-order groups and delegates all network work to
 * PropertyGroupListPresenter, which answers through PropertyGroupListView. initView binds views
 * and registers with EventBus; initData relies on those bound views to set up the list and request
 * the first load. Tapping the add row opens PropertyGroupAddDialog. Its posted
 * PropertyGroupAddInfo arrives in addGroupEvent and goes to the presenter's create request, and on
 * success showAddOk reloads the list. onDestroy releases the binding and the EventBus registration
 * made in initView.
 */
package com.zalnonex.oemp.property.check;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyGroupListActivity extends BaseActivity implements PropertyGroupListView
{

    /**
     * Unbinder returned by ButterKnife.bind and released in onDestroy.
     */
    Unbinder bind;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_property_group_check)
    XRecyclerView rvPropertyGroupCheck;
    @BindView(R.id.rl_add_property_group_check)
    RelativeLayout rlAddPropertyGroupCheck;
    @BindView(R.id.rsv_property_group_check_empty)
    ResilienceScrollView rsvPropertyGroupCheckEmpty;
    PropertyGroupListPresenter groupCheckPresenter;
    PropertyGroupListAdapter groupListAdapter;

    @Override
    protected void initPresenter() {
        groupCheckPresenter = new PropertyGroupListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return groupCheckPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_property_group_check;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        // Needed for addGroupEvent to receive the dialog's post; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar();
        // From API 23, lets content draw under the status bar and switches the status bar to dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        tvToolbarTitle.setText("盘点单分组");

    }

    @Override
    protected void initData() {
        rvPropertyGroupCheck.setLayoutManager(new LinearLayoutManager(this));

        groupListAdapter = new PropertyGroupListAdapter(this);

        rvPropertyGroupCheck.setAdapter(groupListAdapter);

        rvPropertyGroupCheck.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });

        // While the list is hidden, pulling the empty placeholder down and letting it rebound at
        // the top reloads the list, standing in for pull-to-refresh.
        rsvPropertyGroupCheckEmpty.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener()
        {
            @Override
            public void onReboundTopComplete() {
                groupCheckPresenter.getGroupCheckList(false);
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });

        // The list request carries no paging parameters, so load-more is switched off and
        // onLoadMore does nothing.
        rvPropertyGroupCheck.setLoadingMoreEnabled(false);

        rvPropertyGroupCheck.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh() {
                groupCheckPresenter.getGroupCheckList(false);
            }

            @Override
            public void onLoadMore() {

            }
        });

        groupCheckPresenter.getGroupCheckList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.rl_add_property_group_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.rl_add_property_group_check:
                // A new dialog is built on each tap, so its fields and info object start blank.
                PropertyGroupAddDialog propertyGroupAddDialog = new PropertyGroupAddDialog(this);
                propertyGroupAddDialog.show();
                break;
        }
    }

    @Override
    public void showGroupList(List<PropertyGroupCheckBean> groupCheckBeans, boolean more) {
        // A null or empty result swaps in the placeholder and leaves the adapter's previous rows
        // untouched.
        if (groupCheckBeans == null || groupCheckBeans.size() == 0) {
            rsvPropertyGroupCheckEmpty.setVisibility(View.VISIBLE);
            rvPropertyGroupCheck.setVisibility(View.GONE);
            return;
        }
        rsvPropertyGroupCheckEmpty.setVisibility(View.GONE);
        rvPropertyGroupCheck.setVisibility(View.VISIBLE);
        // Always replaces the rows and never appends (isLoad false), matching the unpaged request.
        // The adapter keeps this list object itself.
        groupListAdapter.setData(groupCheckBeans, false);
        groupListAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // The null check covers callbacks that arrive after unbind has cleared the field. Both
        // completions are signalled because one method ends any refresh or load state.
        if (rvPropertyGroupCheck != null) {
            rvPropertyGroupCheck.refreshComplete();
            rvPropertyGroupCheck.loadMoreComplete();
        }
    }

    @Override
    public void showAddOk() {
        groupCheckPresenter.getGroupCheckList(false);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the presenter request always starts from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addGroupEvent(PropertyGroupAddInfo info) {
        groupCheckPresenter.addGroupCheck(info);
    }
}
