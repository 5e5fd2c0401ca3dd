/*
 * Shows one paged HR list and chooses, from the hrType argument, among detail, atten and person
 * lists, each with its own adapter, request bean and presenter call. Loading is lazy.
 * setUserVisibleHint starts loading when the fragment becomes visible and already has a view;
 * otherwise it sets isVisable so that initView starts the load once the view exists. init requests
 * page 1, and the XRecyclerView refresh and load-more listeners reset or advance page and repeat
 * the same request. The presenter answers through the success methods, which replace data on page
 * 1 and append it on later pages, or through getListFailed, which steps page back. Arguments must
 * hold hrType, title and a Serializable bean of the type each list expects.
 */
package com.zalnonex.oemp.hr.content;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.content.bean.HrAttendanceRemindBean;
import com.zalnonex.oemp.hr.content.bean.HrManageDetailBean;
import com.zalnonex.oemp.hr.content.bean.HrPersonRemindBean;
import com.zalnonex.oemp.hr.detail.HrManageDetailGetBean;
import com.zalnonex.oemp.hr.detail.HrmDetailRvAdapter;
import com.zalnonex.oemp.hr.remind.attendance.HrAttendanceRemindGetBean;
import com.zalnonex.oemp.hr.remind.attendance.HrAttendanceRemindRvAdapter;
import com.zalnonex.oemp.hr.remind.person.HrPersonRemindRvAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HrPeopleListFragment extends BaseFragment implements HrPeopleListView {


    @BindView(R.id.ll_frag_hrm_nodata)
    LinearLayout llNoData;
    @BindView(R.id.tv_frag_hrm_nodata)
    TextView tvNodata;
    @BindView(R.id.rv_frag_hrm_detail)
    XRecyclerView rvDetail;

    private HrPeopleListPresenter presenter;
    private String type;
    private String title;
    private HrmDetailRvAdapter adapter;
    private HrManageDetailGetBean hrmDetailBean;
    private HrManageDetailBean hdb;
    private HrAttendanceRemindGetBean hrAttenBean;
    private HrAttendanceRemindBean harb;
    private HrAttendanceRemindRvAdapter attenAdapter;
    private HrPersonRemindBean hprb;
    private HrPersonRemindRvAdapter personAdapter;
    /**
     * Set when the fragment became visible before its view existed; initView reads it to start the
     * deferred load.
     */
    private boolean isVisable;

    /**
     * Page last requested. At 1, a successful reply replaces the list; at higher values, it
     * appends.
     */
    private int page;
    /**
     * Vertical offset restored after each update; initView sets it to 0.
     */
    private int rvScrollY;

    Unbinder unbinder;

    @Override
    protected void initView(View view) {
        rvScrollY = 0;
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // type drives every switch in this class. A missing hrType argument leaves it null, and a
        // switch on a null String throws NullPointerException.
        type = getArguments().getString("hrType");
        title = getArguments().getString("title");
        if (isVisable) {
            init();
            showLoading();
        }
    }

    @Override
    protected void initData() {
        initXRecycler();

    }


    // Loads lazily: only once the fragment becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view is created, so in that case the load is deferred
        // through isVisable.
        if (getUserVisibleHint() && isVisibleToUser) {
            if (getView() != null) {
                showLoading();
                init();
                // Cleared so that a later initView does not start the same load a second time.
                isVisable = false;
            } else {
                isVisable = true;
            }
        } else {
            isVisable = false;
        }
    }

    private void initXRecycler() {

        rvDetail.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so the success callback replaces the data
                // instead of appending to it.
                page = 1;
                switch (type) {
                    case "detail":
                        hrmDetailBean.setPage(page);
                        presenter.getHrDetailContent(hrmDetailBean);
                        break;
                    case "atten":
                        hrAttenBean.setPage(page);
                        presenter.getAttenRemindContent(hrAttenBean);
                        break;
                    // The person list is paged through the same HrManageDetailGetBean that
                    // initPerson reads from the arguments.
                    case "person":
                        hrmDetailBean.setPage(page);
                        presenter.getPersonRemindContent(hrmDetailBean);
                        break;


                }
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request and stepped back by getListFailed if the
                // request fails. Example: with page 2 shown, load more asks for page 3; a failure
                // returns page to 2, so the next load more asks for page 3 again.
                page++;
                switch (type) {
                    case "detail":
                        hrmDetailBean.setPage(page);
                        presenter.getHrDetailContent(hrmDetailBean);
                        break;
                    case "atten":
                        hrAttenBean.setPage(page);
                        presenter.getAttenRemindContent(hrAttenBean);
                        break;
                    case "person":
                        hrmDetailBean.setPage(page);
                        presenter.getPersonRemindContent(hrmDetailBean);
                        break;


                }
            }


        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoingSomthing(HrEventBean hrEventBean) {

    }


    /**
     * Starts from page 1 and builds the adapter for the current type; an unrecognised type does
     * nothing.
     */
    private void init() {
        page = 1;
        switch (type) {
            case "detail":
                initDetail();
                break;
            case "atten":
                initAtten();
                break;
            case "person":
                initPerson();
                break;
        }

    }


    private void initDetail() {
        adapter = new HrmDetailRvAdapter(getActivity());
        rvDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDetail.setAdapter(adapter);
        hrmDetailBean = (HrManageDetailGetBean) getArguments().getSerializable("bean");
        // The name string is set to empty before the first request.
        hrmDetailBean.setNameStr("");
        presenter.getHrDetailContent(hrmDetailBean);
    }

    private void initAtten() {
        attenAdapter = new HrAttendanceRemindRvAdapter(getActivity());
        rvDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDetail.setAdapter(attenAdapter);
        hrAttenBean = (HrAttendanceRemindGetBean) getArguments().getSerializable("bean");
        presenter.getAttenRemindContent(hrAttenBean);
    }

    private void initPerson() {
        personAdapter = new HrPersonRemindRvAdapter(getActivity());
        rvDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDetail.setAdapter(personAdapter);
        hrmDetailBean = (HrManageDetailGetBean) getArguments().getSerializable("bean");
        hrmDetailBean.setNameStr("");
        presenter.getPersonRemindContent(hrmDetailBean);
    }

    @Override
    protected void initPresenter() {
        presenter = new HrPeopleListPresenter();

    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_hr_manage_detail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the callbacks check so that they ignore replies
        // arriving afterwards.
        unbinder.unbind();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetailGetSuccess(HrManageDetailBean bean) {
        // rvDetail is null after onDestroyView, so a late reply is dropped here.
        if (rvDetail == null) {
            return;
        }
        // Both stop calls run because the reply may answer either a refresh or a load more.
        rvDetail.refreshComplete();
        rvDetail.loadMoreComplete();
        if (page == 1) {
            // An empty first page shows the no-data view with the list title and returns before
            // the adapter is notified.
            if (bean.getData().size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
                tvNodata.setText("暂无" + title + "数据");
                page = 1;
                return;
            } else {
                llNoData.setVisibility(View.GONE);
            }
            // Example: a page 1 reply with 20 rows becomes hdb, and a page 2 reply with 20 more is
            // appended to give 40. Appending relies on hdb having been set by an earlier first
            // page.
            hdb = bean;
        } else {
            hdb.getData().addAll(bean.getData());
        }

        adapter.notifyDataSetChanged(hdb);
        rvDetail.scrollTo(0, rvScrollY);
    }

    @Override
    public void onPersonRemindGetSuccess(HrPersonRemindBean bean) {
        if (rvDetail == null) {
            return;
        }
        rvDetail.refreshComplete();
        rvDetail.loadMoreComplete();
        if (page == 1) {
            // The person reply nests its rows one level deeper, under getData().getData().
            if (bean.getData().getData().size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
                tvNodata.setText("暂无" + title + "数据");
                page = 1;
                return;
            } else {
                llNoData.setVisibility(View.GONE);
            }
            hprb = bean;
        } else {
            hprb.getData().getData().addAll(bean.getData().getData());
        }

        // The toCv argument is passed straight to the adapter; unlike the other two lists, no
        // scroll offset is restored here.
        personAdapter.notifyDataSetChanged(hprb, getArguments().getString("toCv"));
    }

    @Override
    public void onAttenRemindGetSuccess(HrAttendanceRemindBean bean) {
        if (rvDetail == null) {
            return;
        }

        rvDetail.refreshComplete();
        rvDetail.loadMoreComplete();
        if (page == 1) {
            if (bean.getData().size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
                tvNodata.setText("暂无" + title + "数据");
                page = 1;
                return;
            } else {
                llNoData.setVisibility(View.GONE);
            }
            harb = bean;
        } else {
            harb.getData().addAll(bean.getData());
        }

        attenAdapter.notifyDataSetChanged(harb);
        rvDetail.scrollTo(0, rvScrollY);
    }

    @Override
    public void getListFailed(String msg) {
        showToast(msg);
        // A failed first page keeps page at 1; only later pages are stepped back.
        if (page > 1) {
            page--;
        }
        // The toast and the page rollback run even when the view is gone; only the XRecyclerView
        // calls need it.
        if (rvDetail == null) {
            return;
        }
        rvDetail.refreshComplete();
        rvDetail.loadMoreComplete();
    }
}
