/*
 * Shows the user's recently used addresses and returns the tapped one to the calling activity.
 * initView reads the user id from the "personal" preferences and asks the presenter, created in
 * initPresenter, to load the list. The presenter then calls showList with the parsed entries. A
 * non-empty list gets a new adapter, and a row tap packs the address names and coordinates into a
 * RESULT_OK intent before finishing the activity. Rows here have no remove action.
 */
package com.zalnonex.oemp.carmanage.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.util.SPUtils;

import java.util.List;

public class AddressHistoryFragment extends BaseTitleFragment {

    RecyclerView recyclerView;
    View include;
    AddressHistoryPresenter presenter;
    HistoryListAdapter listAdapter;
    private String userId;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_car_address_history);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_car_address_history;
    }


    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.urv_carmanage_address);
        include = rootView.findViewById(R.id.include_empty_receipt_share);
        userId = SPUtils.getInstance("personal").getString("userId");
        // Relies on initPresenter having set presenter first; otherwise this call fails on a null
        // reference.
        presenter.showList(userId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        presenter = new AddressHistoryPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return this.presenter;
    }

    /**
     * A null or empty list hides the RecyclerView and shows the empty-state view instead. A
     * non-empty list gets a new adapter every time, so rows from an earlier load are not carried
     * over even though setData appends.
     */
    public void showList(List<HistoryListBean.DataBean> data) {
        if (data == null || data.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            include.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            listAdapter = new HistoryListAdapter(getContext());
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new HistoryListAdapter.OnItemClickListener() {

                // The adapter calls this only for entries with a non-null address. The extra keys
                // match those used by the collection tab, so the caller gets the same result shape
                // from either tab.
                @Override
                public void onItemClick(List<HistoryListBean.DataBean> list, int position) {

                    Intent intent = new Intent();
                    intent.putExtra("shortName", list.get(position).getAddress().getAddressAbbreviation());
                    intent.putExtra("fullName", list.get(position).getAddress().getAddressFullName());
                    intent.putExtra("longitude", list.get(position).getAddress().getLongitude());
                    intent.putExtra("latitude", list.get(position).getAddress().getLatitude());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
            // Data is attached after the adapter is set, and notifyDataSetChanged makes the list
            // draw the new rows.
            include.setVisibility(View.GONE);
            listAdapter.setData(data);
            listAdapter.notifyDataSetChanged();
        }
    }

}
