/*
 * Shows the people found for one personnel reminder category, searched by the name and category id
 * taken from the starting Intent. initData builds the request bean and sends the first request;
 * the refresh and load-more listeners set up in initView reuse that same getBean, changing only
 * its page. Results come back through the HrPeopleListView callbacks. onPersonRemindGetSuccess
 * uses page to decide whether to replace the held list or append to it, and getListFailed lowers
 * page so that a failed page is requested again. The header above the list is rebuilt from the
 * Intent's title and content extras each time the window gains focus.
 */
package com.zalnonex.oemp.hr.remind.person.result;

import android.os.Build;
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
import com.zalnonex.oemp.hr.content.HrPeopleListPresenter;
import com.zalnonex.oemp.hr.content.HrPeopleListView;
import com.zalnonex.oemp.hr.content.bean.HrAttendanceRemindBean;
import com.zalnonex.oemp.hr.content.bean.HrManageDetailBean;
import com.zalnonex.oemp.hr.content.bean.HrPersonRemindBean;
import com.zalnonex.oemp.hr.detail.HrManageDetailGetBean;
import com.zalnonex.oemp.hr.remind.person.HrPersonRemindRvAdapter;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.view.screen.ScreenBean;
import com.zalnonex.oemp.view.screen.ScreenView;

import java.util.ArrayList;

/**
 * 人员提醒内容
 */
public class HrPersonRemindResultActivity extends BaseActivity implements HrPeopleListView {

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
    private HrManageDetailGetBean getBean;
    private HrPeopleListPresenter presenter;
    private HrPersonRemindBean bean;
    private HrPersonRemindRvAdapter adapter;
    /**
     * Both values come from the Intent extras "name" and "id"; id also selects the flag passed to
     * the adapter.
     */
    String name, id;
    /**
     * The 1-based number of the page last requested.
     */
    int page;

    @Override
    protected void initPresenter() {
        presenter = new HrPeopleListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M) on, so the flags are set
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initBackground and initRv, because both touch bound views.
        ButterKnife.bind(this);
        initBackground();
        initRv();
        page = 1;
    }

    private void initBackground() {
        et.setBackground(new PackageDrawable().setConer(17).setColor(0xfff5f5f5).lock(this).Package());
    }

    private void initScv() {
        // Builds a single header entry: the Intent's title with ":" appended, followed by one item
        // holding the Intent's content.
        ArrayList<ScreenBean> bean = new ArrayList<>();
        ScreenBean screenBean = new ScreenBean();
        screenBean.setTitle(getIntent().getStringExtra("title")+":");
        ArrayList<String> wrapBeens = new ArrayList<>();
        wrapBeens.add(getIntent().getStringExtra("content"));
        screenBean.setWrapList(wrapBeens);
        screenBean.setType(ScreenBean.LIST);
        bean.add(screenBean);
        scv.setDatas(bean);
        scv.setStatus(true);
    }

    private void initRv() {
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the success callback replaces the list instead
                // of appending to it.
                page = 1;
                getBean.setPage(page);
                presenter.getPersonRemindContent(getBean);
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so while it runs it holds the page
                // just asked for; onPersonRemindGetSuccess reads it to choose between replacing
                // and appending.
                page++;
                getBean.setPage(page);
                presenter.getPersonRemindContent(getBean);
            }
        });
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        et.setText(name);
        // The first request asks for page 1, which matches the page value set in initView.
        getBean = new HrManageDetailGetBean();
        getBean.setPage(1);
        getBean.setNameStr(name);
        getBean.setJobCategoryId(id);
        presenter.getPersonRemindContent(getBean);
        adapter = new HrPersonRemindRvAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Tapping either the header or the search text closes this screen.
        scv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.iv_back_hrm_detail_result)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDetailGetSuccess(HrManageDetailBean result) {

    }

    @Override
    public void onAttenRemindGetSuccess(HrAttendanceRemindBean bean) {

    }

    @Override
    public void onPersonRemindGetSuccess(HrPersonRemindBean bean) {
        // Both loading indicators are stopped, whichever of them started the request.
        rv.loadMoreComplete();
        rv.refreshComplete();
        // Page 1 means a first load or a refresh, so the new bean replaces the held one. Any later
        // page appends its rows to the held list; for example, a third page of 10 rows added to 20
        // held rows gives 30.
        if(page == 1){
            this.bean = bean;
            // When the first page is empty, the no-data layout is shown and the list is hidden.
            if(bean.getData().getData().size() == 0){
                llHrmDetailNodata.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }
        } else {
            this.bean.getData().getData().addAll(bean.getData().getData());
        }
        // Only the ids "awaitInterView" and "awaitWorkIn" pass "yes" to the adapter; every other
        // id passes an empty string.
        if(id.equals("awaitInterView") || id.equals("awaitWorkIn")){
            adapter.notifyDataSetChanged(this.bean,"yes");
        } else {
            adapter.notifyDataSetChanged(this.bean,"");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // This runs on every focus gain, so the header is rebuilt from the same extras each
            // time the screen returns.
            initScv();
        }
    }

    @Override
    public void getListFailed(String result) {
        rv.loadMoreComplete();
        rv.refreshComplete();
        // A failed later page is asked for again by the next load-more.
        if (page > 1) {
            // For example, a load-more that raised page to 3 and then failed sets it back to 2, so
            // the next load-more asks for 3 again.
            page--;
        }
        showToast(result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hrm_detail_result;
    }
}
