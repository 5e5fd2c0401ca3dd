/*
 * Shows a paged list of talents that match a search condition passed in by the launching intent,
 * together with screening items from the same intent. initData reads the extras and sends the
 * first request. The list's refresh and load-more gestures send the request again with a changed
 * page number. Replies come back through the HrTalentsView callbacks, which merge later pages into
 * the first page's bean and hand the whole bean to the adapter.
 */
package com.zalnonex.oemp.hr.talents.result;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.talents.HrTalentsAdapter;
import com.zalnonex.oemp.hr.talents.HrTalentsConBean;
import com.zalnonex.oemp.hr.talents.HrTalentsGetBean;
import com.zalnonex.oemp.hr.talents.HrTalentsPresenter;
import com.zalnonex.oemp.hr.talents.HrTalentsView;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.view.screen.ScreenBean;
import com.zalnonex.oemp.view.screen.ScreenView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HrTalentsResultActivity extends BaseActivity implements HrTalentsView {
    @BindView(R.id.iv_back_hrm_detail_result)
    ImageView ivBack;
    @BindView(R.id.et_hrm_detail_result)
    TextView et;
    @BindView(R.id.scv_hrm_detail_result)
    ScreenView scv;
    @BindView(R.id.rv_hrm_detail_result)
    XRecyclerView rv;
    @BindView(R.id.ll_hrm_detail_nodata)
    LinearLayout llHrmDetailNodata;

    private HrTalentsPresenter presenter;
    /**
     * Screening items from the intent extra "sb", given to scv whenever the window gains focus.
     */
    private ArrayList<ScreenBean> sbList;
    /**
     * Search condition from the "con" extra; its page number is rewritten before each refresh or
     * load-more request.
     */
    private HrTalentsConBean cb;
    /**
     * Page last requested. It starts at 1, is reset to 1 by refresh and is stepped back by
     * getTalentsFailed when a later page fails.
     */
    private int pageNum;
    private HrTalentsAdapter adapter;
    /**
     * Accumulated result. When it is null, the next reply starts a new list; otherwise that
     * reply's items are appended to this bean's list.
     */
    private HrTalentsGetBean getBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hrm_detail_result;
    }

    @Override
    protected void initPresenter() {
        presenter = new HrTalentsPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);

        pageNum = 1;

        initBackground();
        initRl();
    }

    private void initRl() {
        // The adapter starts with no data and receives the accumulated bean after each successful
        // reply.
        adapter = new HrTalentsAdapter(this, null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing getBean makes the refresh reply replace the shown list instead of being
                // appended to it.
                pageNum = 1;
                getBean = null;
                cb.setPageNumber(pageNum);
                presenter.getTalents(cb);
            }

            @Override
            public void onLoadMore() {
                // The page number advances before the request is sent, for example from 2 to 3.
                pageNum++;
                cb.setPageNumber(pageNum);
                presenter.getTalents(cb);
            }
        });
    }

    private void initBackground() {
        et.setBackground(new PackageDrawable()
                .setConer(17)
                .setColor(0xfff5f5f5)
                .lock(this)
                .Package());
    }

    @Override
    protected void initData() {
        // The launching intent must supply "con" as a HrTalentsConBean and "sb" as an ArrayList of
        // ScreenBean, because cb is read on the next lines without a check.
        sbList = (ArrayList<ScreenBean>) getIntent().getSerializableExtra("sb");
        cb = (HrTalentsConBean) getIntent().getSerializableExtra("con");
        et.setText(cb.getName());
        Logger.d(GsonUtils.GsonToString(sbList));
        // The first request keeps whatever page number cb arrived with, and getBean is still null,
        // so its reply starts the list.
        presenter.getTalents(cb);
    }

    @OnClick({R.id.et_hrm_detail_result, R.id.iv_back_hrm_detail_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the search text closes this screen the same way the back icon does.
            case R.id.et_hrm_detail_result:
                finish();
                break;
            case R.id.iv_back_hrm_detail_result:
                finish();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // The screening items are set again each time the window regains focus, not only once.
            scv.setDatas(sbList);
        }
    }

    @Override
    public void getTalentsSuccess(HrTalentsGetBean getBean) {
        // Both indicators are stopped because the reply may answer either a refresh or a
        // load-more.
        rv.refreshComplete();
        rv.loadMoreComplete();
        // Only the first reply after a reset decides the empty state: a count of 0 hides the list
        // and shows the no-data panel.
        if (this.getBean == null) {
            this.getBean = getBean;
            if(this.getBean.getData().getCount()==0) {
                rv.setVisibility(View.GONE);
                llHrmDetailNodata.setVisibility(View.VISIBLE);
            }
        } else {
            // A later page adds its items to the first page's list, so the adapter is always given
            // the one growing bean.
            List<HrTalentsGetBean.DataBean.ListBean> list = getBean.getData().getList();
            this.getBean.getData().getList().addAll(list);
        }
        adapter.notifyDataSetChanged(this.getBean);
    }

    @Override
    public void getTalentsFailed(String msg) {
        // Both indicators stop on failure too, so the list does not stay in a loading state.
        rv.refreshComplete();
        rv.loadMoreComplete();
        // A failed later page is asked for again by the next load-more.
        if (pageNum > 1) {
            pageNum--;
        }
        showToast(msg);
    }
}
