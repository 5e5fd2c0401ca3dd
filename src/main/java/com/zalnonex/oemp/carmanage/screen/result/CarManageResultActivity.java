/*
 * Shows a paged list of car-route results for filter criteria passed in the launching Intent,
 * together with a summary of the chosen filters. initData reads the RouteListInfo and fills a
 * missing end date with today. It builds ScreenBean summary rows from the display labels, then
 * turns car-type and status labels into request codes and asks the presenter for page 1. The
 * presenter answers through showList, which toggles between the list and an empty-state scroll
 * view, and through hideLoading, which stops the loading indicators. The shared page counter is
 * reset on refresh and raised before load-more. It is lowered again when a load-more comes back
 * empty.
 */
package com.zalnonex.oemp.carmanage.screen.result;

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
import com.zalnonex.oemp.carmanage.list.CarManageListBean;
import com.zalnonex.oemp.carmanage.list.CarManageListInnerAdapter;
import com.zalnonex.oemp.carmanage.list.RouteBean;
import com.zalnonex.oemp.carmanage.list.RouteListInfo;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarManageResultActivity extends BaseActivity implements CarManageResultView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_car_manage_screen_result)
    TextView tvSearchCarManageScreenResult;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rsv_car_manage_screen_result_empty)
    ResilienceScrollView rsvCarManageScreenResultEmpty;
    @BindView(R.id.xrv_car_manage_screen_result)
    XRecyclerView xrvCarManageScreenResult;
    @BindView(R.id.sv_car_manage_screen_result)
    ScreenView svCarManageScreenResult;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    /**
     * Unbinder returned by ButterKnife.bind; released in onDestroy.
     */
    Unbinder bind;

    /**
     * Number of the most recently requested page; every fresh load starts from 1.
     */
    int page = 1;
    CarManageListInnerAdapter listAdapter;
    RouteListInfo info;
    /**
     * True when the end date was filled in with today rather than chosen, so the summary still
     * shows the end as not filled in.
     */
    boolean isDefault;
    CarManageResultPresenter listPresenter;
    /**
     * Read from the Intent in initData and sent with every list request.
     */
    private String entranceId;

    @Override
    protected void initPresenter() {
        listPresenter = new CarManageResultPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return listPresenter;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields from the content view and keeps the Unbinder for onDestroy.
        bind = ButterKnife.bind(this);

        initStatusBar();     //初始化状态栏
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The Intent must carry an "info" extra; without it the next line dereferences null.
        info = (RouteListInfo) intent.getSerializableExtra("info");
        // Only when a start date is given and the end date is empty: the end becomes today as
        // yyyy-MM-dd and isDefault is set. When both are empty nothing changes.
        if (!TextUtils.isEmpty(info.getStartDate()) && TextUtils.isEmpty(info.getEndDate())) {
            //只有起始时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            info.setEndDate(sdf.format(date));
            isDefault = true;
        }

        entranceId = intent.getStringExtra("entranceId");
        tvSearchCarManageScreenResult.setText(info.getSearch());
        xrvCarManageScreenResult.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new CarManageListInnerAdapter(this);
        xrvCarManageScreenResult.setAdapter(listAdapter);
        // Pull-to-refresh resets to page 1 and asks for replace mode; load-more pre-increments, so
        // after page 1 it requests page 2 with the pagination flag true.
        xrvCarManageScreenResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                listPresenter.getProjectList(entranceId, page, info, false);
            }

            @Override
            public void onLoadMore() {
                listPresenter.getProjectList(entranceId, ++page, info, true);
            }
        });

        // While results are empty the list is hidden, so pulling the empty-state view past its top
        // acts as the refresh instead.
        rsvCarManageScreenResultEmpty.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                listPresenter.getProjectList(entranceId, page, info, false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
        tvSearchCarManageScreenResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        svCarManageScreenResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        beans = new ArrayList<>();
        // A date row appears if either date is set. A missing start shows the "未填" placeholder,
        // and with isDefault the end shows it too, even though info now carries today's date.
        if (!(TextUtils.isEmpty(info.getStartDate()) && TextUtils.isEmpty(info.getEndDate()))) {
            ScreenBean screenBean = new ScreenBean();
            screenBean.setType(ScreenBean.MIX);
            ArrayList<String> msg = new ArrayList<>();
            screenBean.setTitle("行驶时间查询:");
            screenBean.setLinkText("至");
            msg.add(TextUtils.isEmpty(info.getStartDate()) ? "未填" : info.getStartDate());
            if (isDefault) {
                msg.add("未填");
            } else {
                msg.add(TextUtils.isEmpty(info.getEndDate()) ? "未填" : info.getEndDate());
            }
            screenBean.setWrapList(msg);
            beans.add(screenBean);
        }
        // getCarType and getStatus must be non-null lists; the casts below also require them to be
        // ArrayLists.
        if (info.getCarType().size() > 0) {
            ScreenBean screenBean = new ScreenBean();
            screenBean.setType(ScreenBean.LIST);
            screenBean.setTitle("车辆类型:");
            // The loops below build new lists and set them on info instead of editing this one, so
            // this row keeps the display labels.
            screenBean.setWrapList((ArrayList<String>) info.getCarType());
            beans.add(screenBean);
        }
        if (info.getStatus().size() > 0) {
            ScreenBean screenBean = new ScreenBean();
            screenBean.setType(ScreenBean.LIST);
            screenBean.setTitle("状态:");
            screenBean.setWrapList((ArrayList<String>) info.getStatus());
            beans.add(screenBean);
        }

        // Maps car-type labels to request codes, e.g. ["公车","私车"] becomes ["use","private"];
        // unknown labels are dropped.
        List<String> carTypeList = new ArrayList<>();
        for (int i = 0; i < info.getCarType().size(); ++i) {
            String carType = info.getCarType().get(i);
            switch (carType) {
                case "公车":
                    carTypeList.add("use");
                    break;
                case "私车":
                    carTypeList.add("private");
                    break;
            }
        }
        info.setCarType(carTypeList);

        // Maps status labels to "0", "1" or "2" in the same way; any other label is dropped.
        List<String> statusList = new ArrayList<>();
        for (int i = 0; i < info.getStatus().size(); ++i) {
            String status = info.getStatus().get(i);
            switch (status) {
                case "进行中":
                    statusList.add("0");
                    break;
                case "已完成":
                    statusList.add("1");
                    break;
                case "已关闭":
                    statusList.add("2");
                    break;
            }
        }
        info.setStatus(statusList);

        // Initial load: page 1, replace mode.
        listPresenter.getProjectList(entranceId, page, info, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_manage_screen_result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings after the base class has run its own teardown.
        bind.unbind();
    }

    /**
     * Only the back button is routed here, through the binder's debounced listener.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Filter summary rows, built in initData and pushed to the ScreenView on focus.
     */
    private List<ScreenBean> beans;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The info check skips focus events that arrive before initData has run. The rows are set
        // again on every focus gain.
        if (hasFocus && info != null) {
            svCarManageScreenResult.setDatas(beans);
        }
    }

    @Override
    public void showList(CarManageListBean routeDayListBean, boolean page) {
        List<RouteBean> list = routeDayListBean.getData().getList();
        if (page) {
            xrvCarManageScreenResult.setVisibility(View.VISIBLE);
            rsvCarManageScreenResultEmpty.setVisibility(View.GONE);
            // An empty later page undoes the pre-increment, so the next load-more asks for the
            // same number again; e.g. page 3 empty → page back to 2 → next request is 3.
            if (list.size() == 0) {
                this.page--;
                Toast.makeText(this, "无更多数据", Toast.LENGTH_SHORT).show();
                return;
            }
            // The second argument true is the flag that marks data from a later page, as opposed
            // to false on a first page.
            listAdapter.setData(list, true);
            listAdapter.notifyDataSetChanged();
        } else {
            // An empty first page swaps in the empty-state view, whose top rebound triggers a
            // refresh.
            if (list.size() == 0) {
                xrvCarManageScreenResult.setVisibility(View.GONE);
                rsvCarManageScreenResultEmpty.setVisibility(View.VISIBLE);
            } else {
                xrvCarManageScreenResult.setVisibility(View.VISIBLE);
                rsvCarManageScreenResultEmpty.setVisibility(View.GONE);
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops both the load-more and refresh indicators whichever one was running. The null check
     * covers calls after unbind has cleared the view fields.
     */
    public void hideLoading() {
        if (xrvCarManageScreenResult != null) {
            xrvCarManageScreenResult.loadMoreComplete();
            xrvCarManageScreenResult.refreshComplete();
        }
    }


}
