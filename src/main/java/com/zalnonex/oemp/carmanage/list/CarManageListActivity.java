/*
 * Shows a paged list of routes for one entrance id, loaded through CarManageListPresenter, which
 * calls back showList and hideLoading. The "personal" extra picks the title and whether the
 * entrance id is the stored user id or "all". Pull-to-refresh, or a pull on the empty view,
 * reloads page 1 and replaces the list; load-more asks for the next page and appends it. The
 * search button opens CarManageScreenActivity with the same entrance id.
 */
package com.zalnonex.oemp.carmanage.list;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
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
import com.zalnonex.oemp.carmanage.screen.CarManageScreenActivity;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zalnonex.oemp.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class CarManageListActivity extends BaseActivity implements CarManageListView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rsv_car_manage_list_empty)
    ResilienceScrollView rsvCarManageListEmpty;
    @BindView(R.id.xrv_car_manage_list)
    XRecyclerView xrvCarManageList;

    Unbinder bind;
    private boolean personal;
    /**
     * The filter is empty search text, empty dates and empty type and status lists, and this class
     * never changes it.
     */
    RouteListInfo info;
    CarManageListInnerAdapter listAdapter;
    CarManageListPresenter listPresenter;

    /**
     * The page number starts at 1, resets to 1 on any refresh, rises on load-more, and steps back
     * when an appended page comes back empty.
     */
    int page=1;

    String entranceId;
    @Override
    protected void initPresenter() {
        listPresenter = new CarManageListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return listPresenter;
    }

    @Override
    protected void initView() {
        // Binding must happen before initData, which uses tvTitle and the list views; the Unbinder
        // is kept for onDestroy.
        bind = ButterKnife.bind(this);
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //设置状态栏字体颜色为黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        personal = getIntent().getBooleanExtra("personal", false);
        if (personal) {
            // In personal mode the entrance id is the userId saved in the "personal" preferences.
            entranceId = SPUtils.getInstance("personal").getString("userId");
            tvTitle.setText("行程凭证");
        } else {
            entranceId = "all";
            tvTitle.setText("管车");
        }

        info=new RouteListInfo();
        info.setSearch("");
        info.setStartDate("");
        info.setEndDate("");
        info.setCarType(new ArrayList<>());
        info.setStatus(new ArrayList<>());
        //列表
        xrvCarManageList.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter=new CarManageListInnerAdapter(this);
        xrvCarManageList.setAdapter(listAdapter);
        xrvCarManageList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // false tells the presenter to replace the list with page 1.
                listPresenter.getProjectList(entranceId, page, info, false);
            }

            @Override
            public void onLoadMore() {
                page++;
                // true asks for the page to be appended; the increment happens before the request,
                // so a request for page 2 is sent as 2.
                listPresenter.getProjectList(entranceId, page, info, true);
            }
        });
        //列表空
        rsvCarManageListEmpty.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                listPresenter.getProjectList(entranceId, page, info, false);
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });
        // Initial load of page 1 as a replacement.
        listPresenter.getProjectList(entranceId, page, info, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_manage_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views; any later callback must check them for null.
        bind.unbind();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent i=new Intent(this,CarManageScreenActivity.class);
                i.putExtra("entranceId", entranceId);
                startActivity(i);
                break;
        }
    }

    @Override
    public void showList(CarManageListBean bean, boolean isMore) {
        List<RouteBean> list = bean.getData().getList();
        if (isMore) {
            xrvCarManageList.setVisibility(View.VISIBLE);
            rsvCarManageListEmpty.setVisibility(View.GONE);
            // An empty appended page undoes the increment: after a request for page 3 returns
            // nothing, page goes back to 2, so the next load-more asks for page 3 again.
            if(list.size()==0){
                page-=1;
                Toast.makeText(this,"无更多数据",Toast.LENGTH_SHORT).show();
            }else {
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page hides the list and shows the empty view, which keeps
            // pull-to-reload working.
            if(list.size()==0){
                xrvCarManageList.setVisibility(View.GONE);
                rsvCarManageListEmpty.setVisibility(View.VISIBLE);
            }else {
                xrvCarManageList.setVisibility(View.VISIBLE);
                rsvCarManageListEmpty.setVisibility(View.GONE);
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    public void hideLoading() {
        // The view may already be null if a presenter response arrives after onDestroy has unbound
        // the views.
        if(xrvCarManageList!=null){
            // Both indicators are ended because this method does not know whether a refresh or a
            // load-more started it.
            xrvCarManageList.loadMoreComplete();
            xrvCarManageList.refreshComplete();
        }
    }
}
