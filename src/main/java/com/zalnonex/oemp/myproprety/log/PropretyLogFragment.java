/*
 * Shows the change log of one property as a list in a titled fragment. initPresenter creates the
 * presenter, which the base class gets through getPresenter. initView binds the views, picks an id
 * from the activity's intent and requests the log. The presenter answers through showLogList,
 * which shows either the empty-state layout or a RecyclerView with a new adapter.
 */
package com.zalnonex.oemp.myproprety.log;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;

import java.util.List;

/*******************************************************************************
 * 描述：物业详情日志列表
 *******************************************************************************/
public class PropretyLogFragment extends BaseTitleFragment implements View.OnClickListener, PropertyLogListView {
    @BindView(R.id.re_myproperty_log)
    RecyclerView reMypropertyLog;

    /**
     * Created in initPresenter and used in initView, so initPresenter has to run first.
     */
    private PropertyLogListPresenter presenter;
    private Unbinder bind;


    private String propertyId;
    /**
     * Replaced by a new adapter on every non-empty showLogList call.
     */
    private PropertyLogListAdapter logListAdapter;
    private String proid;
    private String mangeId;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    @BindView(R.id.iv_back_myproperty_log_list)
    ImageView ivBackMypropertyLogList;
    @BindView(R.id.tv_title_property_list)
    TextView tvTitlePropertyList;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.ll_property_list)
    LinearLayout llPropertyList;
    @BindView(R.id.ll_no_change_log)
    LinearLayout ll_no_change_log;
    @BindView(R.id.sfl_right_property_details)
    ShimmerFrameLayout sfl_right_property_details;

    @Override
    protected void initPresenter() {
        presenter = new PropertyLogListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView(View view) {
        bind = ButterKnife.bind(this, view);

        ivBackMypropertyLogList.setOnClickListener(this);
        // The three ids are read from the hosting activity's intent, not from fragment arguments.
        propertyId = getActivity().getIntent().getStringExtra("propertyId");
        proid = getActivity().getIntent().getStringExtra("proId");
        mangeId = getActivity().getIntent().getStringExtra("mangeId");
        // The first non-null id wins, in the order proId, propertyId, mangeId. With proId absent
        // and propertyId "7", the log for "7" is requested; if all three are absent, mangeId's
        // null is passed on.
        if (proid != null) {
            presenter.getPropertyLogList(proid);

        } else if (propertyId != null) {
            presenter.getPropertyLogList(propertyId);
        } else {
            presenter.getPropertyLogList(mangeId);
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_myproperty_log_list;
    }

    @Override
    protected void initData() {

    }



    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the whole hosting activity.
        switch (v.getId()) {
            case R.id.iv_back_myproperty_log_list:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showLogList(List<DataBean> list) {
        // list must be non-null; an empty list shows the no-log layout and hides the shimmer
        // placeholder.
        if (list.size() == 0) {
            ll_no_change_log.setVisibility(View.VISIBLE);
            sfl_right_property_details.setVisibility(View.GONE);
        } else {
            reMypropertyLog.setVisibility(View.VISIBLE);
            // The layout manager and adapter are set afresh each time, so a repeated call replaces
            // the shown list rather than appending to it.
            reMypropertyLog.setLayoutManager(new LinearLayoutManager(getActivity()));
            logListAdapter = new PropertyLogListAdapter(getActivity(), list);
            reMypropertyLog.setAdapter(logListAdapter);
            logListAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public String getTabTitle() {
        // The title is read through the application instance rather than the fragment's own
        // context.
        return BaseApplication.getInstance().getString(R.string.property_log);
    }

}
