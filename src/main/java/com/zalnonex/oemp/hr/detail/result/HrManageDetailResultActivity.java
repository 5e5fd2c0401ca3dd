/*
 * Shows the paged result list of a staff search. It reads the search conditions passed in the
 * intent, turns them into a request bean and a list of filter chips for the header, and asks the
 * presenter for page 1. Pull-to-refresh resets the page to 1 and load-more moves it forward. The
 * presenter's success callback replaces the list on page 1 and appends to it on later pages, and
 * the failure callback steps the page back. The shared page field decides which of these happens.
 */
package com.zalnonex.oemp.hr.detail.result;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.zalnonex.oemp.hr.content.bean.HrManageDetailBean;
import com.zalnonex.oemp.hr.detail.HrmDetailRvAdapter;
import com.zalnonex.oemp.hr.detail.HrmDetailSearchConBean;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.view.screen.ScreenBean;
import com.zalnonex.oemp.view.screen.ScreenView;

import java.util.ArrayList;
import java.util.List;

public class HrManageDetailResultActivity extends BaseActivity implements HrmDetailResultView {
    @BindView(R.id.iv_back_hrm_detail_result)
    ImageView ivBack;
    @BindView(R.id.et_hrm_detail_result)
    TextView et;
    @BindView(R.id.rv_hrm_detail_result)
    XRecyclerView rv;
    @BindView(R.id.scv_hrm_detail_result)
    ScreenView scv;
    @BindView(R.id.ll_hrm_detail_nodata)
    LinearLayout llHrmDetailNodata;
    private HrmDetailSearchConBean searchBean;
    private List<ScreenBean> beanList;
    private HrmDetailRvAdapter adapter;
    private HrmDetailResultGetBean getBean;
    /**
     * Holds the page the last request asked for, counting from 1. initGetBean and onRefresh set
     * it, onLoadMore raises it, and onDetailGetFailed lowers it. Responses read it to choose
     * between replacing and appending.
     */
    private int page;
    private HrmDetailResultPresenter presenter;
    /**
     * Holds the list built up across pages. Only a response for page 1 sets it, and later pages
     * add their rows to its data.
     */
    private HrManageDetailBean hmdB;

    @Override
    protected void initPresenter() {
        presenter = new HrmDetailResultPresenter();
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
        // Binding has to come before initBackground and initRv, because both use the et and rv
        // fields.
        ButterKnife.bind(this);
        initBackground();
        initRv();
    }

    /**
     * The listeners read getBean only when the list fires a refresh or load-more. initGetBean must
     * have built it by then.
     */
    private void initRv() {
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getBean.setPage(page);
                presenter.getDetail(getBean);
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                getBean.setPage(page);
                presenter.getDetail(getBean);
            }
        });
    }

    private void initBackground() {
        et.setBackground(new PackageDrawable().setConer(17)
                .setColor(0xFFF5F5F5).lock(this).Package());
    }

    @Override
    protected void initData() {
        // The conditions must be present under "conBean", because the lines below read searchBean
        // without checking it.
        searchBean = (HrmDetailSearchConBean) getIntent().getSerializableExtra("conBean");
        // initGetBean puts its defaults in first, so that initTop can overwrite the filters the
        // user chose and leave the rest empty.
        initGetBean();
        initTop();
        adapter = new HrmDetailRvAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        et.setText(searchBean.getUserName());
        // This first request uses page 1, the value set in initGetBean.
        presenter.getDetail(getBean);
        // Tapping the search text or the filter header closes this screen and returns to the one
        // that opened it.
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts each string filter as an empty string and sets page 1. Any filter the user left unset
     * is sent as "" rather than as an unset field.
     */
    private void initGetBean() {
        getBean = new HrmDetailResultGetBean();
        getBean.setBirthdayDown("");
        getBean.setBirthdayUp("");
        getBean.setCompanyId("");
        getBean.setDepartmentId("");
        getBean.setEntryTimeDown("");
        getBean.setEntryTimeUp("");
        getBean.setGenderId("");
        getBean.setServiceGradeId("");
        getBean.setTitleId("");
        page = 1;
        getBean.setPage(page);
    }

    @Override
    public void onDetailGetSuccess(HrManageDetailBean hmdB) {
        // Both loading indicators are reset because the same callback answers a refresh and a
        // load-more.
        rv.refreshComplete();
        rv.loadMoreComplete();
        if (page == 1) {
            this.hmdB = hmdB;
            // An empty first page hides the list and shows the no-data layout.
            if (hmdB.getData().size() == 0) {
                rv.setVisibility(View.GONE);
                llHrmDetailNodata.setVisibility(View.VISIBLE);
            }
        } else {
            // For example, if 20 rows are held and page 2 brings 10, the adapter then receives all
            // 30.
            this.hmdB.getData().addAll(hmdB.getData());
        }
        adapter.notifyDataSetChanged(this.hmdB);
    }

    @Override
    public void onDetailGetFailed(String msg) {
        rv.refreshComplete();
        rv.loadMoreComplete();
        // The page steps back after a failed load-more, so the next load-more asks for the same
        // page again. For example, if page 3 fails the field returns to 2, and the next load-more
        // requests 3. Page 1 is never lowered.
        if (page > 1) {
            page = page - 1;
        }
        showToast(msg);
    }

    /**
     * Builds one ScreenBean per filter for the header and copies the matching ids into getBean.
     * Work status and work type always appear as LIST with their lists. Text filters are SINGLE
     * and appear only when non-empty. Date ranges are MIX with two entries joined by link text.
     */
    private void initTop() {
        beanList = new ArrayList<>();
        ScreenBean bean = new ScreenBean();
        bean.setType(ScreenBean.LIST);
        bean.setTitle(searchBean.getWorkStatusTitle());
        // The raw cast works only if the intent delivered an actual ArrayList here.
        bean.setWrapList((ArrayList) searchBean.getWorkStatus());
        beanList.add(bean);
        // The work status and work type ids are always copied, even when the lists are empty.
        getBean.setStaffStateId(searchBean.getWorkStatusId());

        ScreenBean bean2 = new ScreenBean();
        bean2.setType(ScreenBean.LIST);
        bean2.setTitle(searchBean.getWorkTypeTitle());
        bean2.setWrapList((ArrayList) searchBean.getWorkType());
        beanList.add(bean2);
        getBean.setJobCategoryId(searchBean.getWorkTypeId());
        if (!TextUtils.isEmpty(searchBean.getCompany())) {
            ScreenBean bean3 = new ScreenBean();
            bean3.setType(ScreenBean.SINGLE);
            bean3.setTitle(searchBean.getCompanyTitle());
            bean3.setContent(searchBean.getCompany());
            beanList.add(bean3);
            getBean.setCompanyId(searchBean.getCompanyId());
        }
        if (!TextUtils.isEmpty(searchBean.getDepart())) {
            ScreenBean bean4 = new ScreenBean();
            bean4.setType(ScreenBean.SINGLE);
            bean4.setTitle(searchBean.getDepartTitle());
            bean4.setContent(searchBean.getDepart());
            beanList.add(bean4);
            getBean.setDepartmentId(searchBean.getDepartId());
        }
        if (!TextUtils.isEmpty(searchBean.getPosition())) {
            ScreenBean bean5 = new ScreenBean();
            bean5.setType(ScreenBean.SINGLE);
            bean5.setTitle(searchBean.getPositionTitle());
            bean5.setContent(searchBean.getPosition());
            beanList.add(bean5);
            getBean.setServiceGradeId(searchBean.getPositionId());
        }
        if (!TextUtils.isEmpty(searchBean.getPost())) {
            ScreenBean bean6 = new ScreenBean();
            bean6.setType(ScreenBean.SINGLE);
            bean6.setTitle(searchBean.getPostTitle());
            bean6.setContent(searchBean.getPost());
            beanList.add(bean6);
            getBean.setTitleId(searchBean.getPostId());
        }
        if (!TextUtils.isEmpty(searchBean.getGender())) {
            ScreenBean bean7 = new ScreenBean();
            bean7.setType(ScreenBean.SINGLE);
            bean7.setTitle(searchBean.getGenderTitle());
            bean7.setContent(searchBean.getGender());
            beanList.add(bean7);
            getBean.setGenderId(searchBean.getGenderId());
        }
        if (!searchBean.isBornEmpty()) {
            ScreenBean bean8 = new ScreenBean();
            bean8.setType(ScreenBean.MIX);
            bean8.setTitle(searchBean.getBornTitle());
            ArrayList<String> list = new ArrayList<>();
            // The birth range start goes into birthdayUp and its end into birthdayDown. A missing
            // side shows the "未选" placeholder and keeps the "" default in the request.
            if (!TextUtils.isEmpty(searchBean.getBornStart())) {
                list.add(searchBean.getBornStart());
                getBean.setBirthdayUp(searchBean.getBornStart());
            }else {
                list.add("未选");
            }
            if (!TextUtils.isEmpty(searchBean.getBornEnd())){
                list.add(searchBean.getBornEnd());
                getBean.setBirthdayDown(searchBean.getBornEnd());
            }else {
                list.add("未选");
            }
            bean8.setWrapList(list);
            bean8.setLinkText("至");
            beanList.add(bean8);
        }
        if (!searchBean.isWorkEmpty()) {
            ScreenBean bean9 = new ScreenBean();
            bean9.setType(ScreenBean.MIX);
            bean9.setTitle(searchBean.getWorkTitle());
            ArrayList<String> list = new ArrayList<>();
            // The entry time range follows the same mapping with ternaries. Here an empty side
            // writes "" into the request explicitly.
            list.add(TextUtils.isEmpty(searchBean.getWorkStart()) ? "未选" : searchBean.getWorkStart());
            getBean.setEntryTimeUp(TextUtils.isEmpty(searchBean.getWorkStart())?"":searchBean.getWorkStart());
            list.add(TextUtils.isEmpty(searchBean.getWorkEnd()) ? "未选" : searchBean.getWorkEnd());
            getBean.setEntryTimeDown(TextUtils.isEmpty(searchBean.getWorkEnd())?"":searchBean.getWorkEnd());
            bean9.setWrapList(list);
            bean9.setLinkText("至");
            beanList.add(bean9);
        }
        // A name that is null or empty is sent as "".
        getBean.setStrName(TextUtils.isEmpty(searchBean.getUserName()) ? "" : searchBean.getUserName());
    }

    @OnClick({R.id.iv_back_hrm_detail_result, R.id.iv_hrm_detail_result_fliter_expand
            , R.id.iv_hrm_detail_result_fliter_close})
    public void onViewClicked(View view) {
        // The expand and close ids also arrive here but match no case, so only the back button
        // does anything.
        switch (view.getId()) {
            case R.id.iv_back_hrm_detail_result:
                finish();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The chips are passed to the header whenever the window gains focus, so the same list is
        // set again each time focus returns.
        if (hasFocus) {
            scv.setDatas(beanList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hrm_detail_result;
    }
}
