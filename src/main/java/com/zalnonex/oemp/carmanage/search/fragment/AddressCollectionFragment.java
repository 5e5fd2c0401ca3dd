/*
 * Shows the signed-in user's collected addresses as a list and hands the chosen one back to the
 * calling activity. initView reads the user id from the "personal" preferences and asks the
 * presenter to load the list, so initPresenter must already have run. The presenter answers
 * through showList, which either shows the empty-state view or builds a new adapter over the
 * entries. Tapping a row's icon asks the presenter to delete that entry, and deleteCollection
 * confirms it with a toast. Tapping a row puts the address names and coordinates into a RESULT_OK
 * intent and finishes the activity.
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
import com.zalnonex.oemp.carmanage.search.collection.DeleteACollectionBean;
import com.zalnonex.oemp.util.SPUtils;

import java.util.List;

public class AddressCollectionFragment extends BaseTitleFragment {


    RecyclerView recyclerView;
    /**
     * Empty-state view, shown in place of the RecyclerView when there are no entries.
     */
    View include;
    AddressCollectionPresenter presenter;
    CollectionListAdapter listAdapter;
    private String userId;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_car_address_collection);
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.urv_carmanage_address);
        include = rootView.findViewById(R.id.include_empty_receipt_share);
        userId = SPUtils.getInstance("personal").getString("userId");
        // Uses the presenter created in initPresenter; if that has not run yet, this call fails on
        // a null reference.
        presenter.showCollect(userId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        presenter = new AddressCollectionPresenter();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Null and empty lists are treated alike. Each non-empty call sets a new layout manager and a
     * new adapter, so the adapter's appending setData starts from an empty list rather than adding
     * to earlier results.
     */
    public void showList(List<CollectionListBean.DataBean> data) {
        if (data == null || data.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            include.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            listAdapter = new CollectionListAdapter(getContext());
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new CollectionListAdapter.OnItemClickListener() {
                // Only the entry id goes to the presenter. The adapter removes the row from its
                // own list right after this call, without waiting for the server's reply.
                @Override
                public void onItemClick(View view, CollectionListBean.DataBean item) {
                    //取消收藏
                    presenter.deleteData(item.getId());

                }

                // The adapter calls this only for entries whose address is non-null, so
                // getAddress() needs no null check here.
                @Override
                public void onAddressClick(List<CollectionListBean.DataBean> list, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("shortName", list.get(position).getAddress().getAddressAbbreviation());
                    intent.putExtra("fullName", list.get(position).getAddress().getAddressFullName());
                    intent.putExtra("longitude", list.get(position).getAddress().getLongitude());
                    intent.putExtra("latitude", list.get(position).getAddress().getLatitude());
                    // RESULT_OK plus finish returns the picked address to the activity that
                    // started this one for a result.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
            include.setVisibility(View.GONE);
            listAdapter.setData(data);
            listAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The presenter calls this only after a delete reply with code 200. The row is already gone
     * from the adapter, so all that is left is the toast.
     */
    public void deleteCollection(DeleteACollectionBean bean) {
        showToast("取消收藏！");

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_car_address;
    }

}
