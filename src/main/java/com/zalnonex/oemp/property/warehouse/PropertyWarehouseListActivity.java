/*
 * Shows a pageable list of warehouses, lets the user pick one, reports the pick and closes.
 * initData builds one PropertyWarehouseInfo request that every load reuses, changing only its page
 * number, and asks the presenter for page 1. The presenter answers through showWarehouseList with
 * the rows and through hideLoading when the request ends. The page field is shared by refresh,
 * load-more and the empty-state pull, and is rolled back when a load-more returns nothing. The
 * isEvent extra decides whether a pick is posted on the EventBus or returned as the activity
 * result.
 */
package com.zalnonex.oemp.property.warehouse;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.property.PropertyWarehouseChangedEvent;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 仓库列表
 */
public class PropertyWarehouseListActivity extends BaseActivity implements PropertyWarehouseListView {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_operation)
    TextView tvToolbarOperation;
    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.xrv_property_warehouse_list)
    XRecyclerView xrvPropertyWarehouseList;
    @BindView(R.id.rsv_property_warehouse_list)
    ResilienceScrollView rsvPropertyWarehouseList;
    /**
     * Set by initView and released in onDestroy.
     */
    Unbinder bind;
    PropertyWarehouseListPresenter listPresenter;

    /**
     * One-based page counter, copied into info's page number before each request.
     */
    int page = 1;
    private PropertyWarehouseListAdapter listAdapter;
    private PropertyWarehouseInfo info;
    private String chooseId;
    /**
     * When true, which is the default if the extra is absent, a pick is posted as an event;
     * otherwise it is returned through setResult.
     */
    private boolean isEvent;


    @Override
    protected void initPresenter() {
        listPresenter = new PropertyWarehouseListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return listPresenter;
    }

    @Override
    protected void initView() {
        // Binding must come before the title is set below, since tvToolbarTitle is null until
        // then.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light status bar flag needs API 23; older devices get only the base status bar
        // setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvToolbarTitle.setText("选择仓库");
    }

    @Override
    protected void initData() {
        info = new PropertyWarehouseInfo();
        info.setDateRule(1);
        info.setPageNumber(page);
        info.setText("");
        info.setState("");
        isEvent = getIntent().getBooleanExtra("isEvent",true);
        chooseId = getIntent().getStringExtra("chooseId");
        listAdapter = new PropertyWarehouseListAdapter(this);
        // isEvent doubles as the adapter's default flag, so with no chooseId the first row is
        // pre-checked only in event mode.
        listAdapter.setDefault(isEvent);
        xrvPropertyWarehouseList.setLayoutManager(new LinearLayoutManager(this));
        xrvPropertyWarehouseList.setAdapter(listAdapter);
        xrvPropertyWarehouseList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                info.setPageNumber(page);
                // Passing false makes the adapter replace its rows with the fresh first page.
                listPresenter.getWarehouseList(info, false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If that page comes back empty,
                // showWarehouseList steps it back, so after an empty page 3 the counter returns to
                // 2 and the next pull asks for page 3 again.
                page++;
                info.setPageNumber(page);
                listPresenter.getWarehouseList(info, true);

            }
        });
        // The scroll view is only visible after an empty first page; pulling it down and releasing
        // at the top reloads page 1.
        rsvPropertyWarehouseList.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                info.setPageNumber(page);
                listPresenter.getWarehouseList(info, false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
        listAdapter.setWarehouseClickListener(new PropertyWarehouseListAdapter
                .OnWarehouseClickListener() {
            @Override
            public void warehouseClick(WarehouseBean bean) {
                // Both branches end in finish, so the screen closes right after a single pick.
                if (isEvent){
                    PropertyWarehouseChangedEvent event = new PropertyWarehouseChangedEvent();
                    event.setHouseId(bean.getId());
                    EventBus.getDefault().post(event);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("warehouse",bean);
                    setResult(RESULT_OK,intent);
                }
                finish();
            }
        });
        // A passed-in id marks that warehouse as selected instead of defaulting to the first row.
        if (!TextUtils.isEmpty(chooseId)) {
            listAdapter.setChooseId(chooseId);
        }
        listPresenter.getWarehouseList(info, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_warehouse_list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void showWarehouseList(List<WarehouseBean> list, boolean more) {
        // A load-more keeps the list visible even when it adds nothing. Only an empty first page
        // swaps to the scroll view as the empty state.
        if (more) {
            xrvPropertyWarehouseList.setVisibility(View.VISIBLE);
            rsvPropertyWarehouseList.setVisibility(View.GONE);
            if (list.size() == 0) {
                page--;
                Toast.makeText(this, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            if (list.size() == 0) {
                xrvPropertyWarehouseList.setVisibility(View.GONE);
                rsvPropertyWarehouseList.setVisibility(View.VISIBLE);
            } else {
                xrvPropertyWarehouseList.setVisibility(View.VISIBLE);
                rsvPropertyWarehouseList.setVisibility(View.GONE);
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called when any request finishes, so both the refresh and the load-more indicators stop. The
     * null check covers a call after unbind has cleared the field.
     */
    public void hideLoading() {
        if (null != xrvPropertyWarehouseList) {
            xrvPropertyWarehouseList.refreshComplete();
            xrvPropertyWarehouseList.loadMoreComplete();
        }
    }
}
