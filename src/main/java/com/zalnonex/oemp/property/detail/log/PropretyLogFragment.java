/*
 * Screen that shows a property's change history inside a titled tab. initView binds the widgets,
 * wires the back button, picks an id from the host activity's intent and asks
 * PropertyLogListPresenter for the log. The presenter later calls showLogList, which either
 * reveals the empty-state layout or fills the RecyclerView. initPresenter and getPresenter give
 * the presenter to BaseTitleFragment.
 */
package com.zalnonex.oemp.property.detail.log;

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

//实物详细变更记录界面的实现
public class PropretyLogFragment extends BaseTitleFragment implements View.OnClickListener, PropertyLogListView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back_myproperty_log_list)
    ImageView ivBackMypropertyLogList;
    @BindView(R.id.tv_title_property_list)
    TextView tvTitlePropertyList;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.re_myproperty_log)
    RecyclerView reMypropertyLog;
    @BindView(R.id.ll_property_list)
    LinearLayout llPropertyList;
    @BindView(R.id.ll_no_change_log)
    LinearLayout ll_no_change_log;
    @BindView(R.id.sfl_right_property_details)
    ShimmerFrameLayout sfl_right_property_details;
    /**
     * Handle returned by ButterKnife.bind; it can clear the bound fields.
     */
    private Unbinder bind;
    private PropertyLogListAdapter logListAdapter;
    private PropertyLogListPresenter presenter;
    private String propertyId; //获取实物id
    private String proid;
    private String mangeId;


    @Override
    protected void initPresenter() {
        presenter = new PropertyLogListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        bind = ButterKnife.bind(this, view);
        ivBackMypropertyLogList.setOnClickListener(this);

        propertyId = getActivity().getIntent().getStringExtra("propertyId"); //获取实物id

        proid = getActivity().getIntent().getStringExtra("proId");

        mangeId = getActivity().getIntent().getStringExtra("mangeId");
        // The id is chosen by precedence: proId first, then propertyId, then mangeId. If none of
        // the three extras is set, mangeId's null is what gets sent.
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
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.property_log);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow registers this listener. It closes the whole host activity, not just
        // this fragment.
        switch (view.getId()) {
            case R.id.iv_back_myproperty_log_list:

                getActivity().finish();
                break;
        }

    }

    @Override
    public void showLogList(List<DataBean> list) {

        // An empty list shows the "no change log" layout and hides the shimmer placeholder. A
        // non-empty list shows the RecyclerView with a fresh vertical adapter built for that list.
        if (list.size() == 0) {
            ll_no_change_log.setVisibility(View.VISIBLE);
            sfl_right_property_details.setVisibility(View.GONE);




        } else {
            reMypropertyLog.setVisibility(View.VISIBLE);
            // A new layout manager and a new adapter are created on every call, replacing whatever
            // the previous load installed.
            reMypropertyLog.setLayoutManager(new LinearLayoutManager(getActivity()));
            logListAdapter = new PropertyLogListAdapter(getActivity(), list);
            reMypropertyLog.setAdapter(logListAdapter);
            logListAdapter.notifyDataSetChanged();


        }

    }


}
