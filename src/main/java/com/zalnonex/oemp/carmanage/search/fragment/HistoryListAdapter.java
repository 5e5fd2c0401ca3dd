/*
 * Binds address-history entries to rows that show the full address and the short name, with no
 * icon or delete action. The fragment passes the entries through setData and registers a listener.
 * A row tap calls that listener with the whole list and the tapped position when the entry has an
 * address. The header and footer hooks return null or 0.
 */
package com.zalnonex.oemp.carmanage.search.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends UltimateViewAdapter<HistoryListAdapter.ApplyHolder> {

    private Context context;
    /**
     * Starts empty and only grows. setData and addData both append; for example, two calls with 2
     * entries each yield 4 rows.
     */
    private List<HistoryListBean.DataBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HistoryListAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick( List<HistoryListBean.DataBean> list,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<HistoryListBean.DataBean> data) {
        this.list.addAll(data);
    }

    public void addData(List<HistoryListBean.DataBean> data) {
        this.list.addAll(data);
    }


    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_address_history, parent, false);
        return new ApplyHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyHolder holder, final int position) {
        // Holders are not recycled, so the GONE state set for an entry without an address stays on
        // that entry's row only.
        holder.setIsRecyclable(false);
        final HistoryListBean.DataBean item = list.get(position);

        if (item.getAddress() == null) {
            holder.tvAddress.setVisibility(View.GONE);
            holder.tvAddressName.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setText(item.getAddress().getAddressFullName());
            holder.tvAddressName.setText(item.getAddress().getAddressAbbreviation());
        }

        // The whole list and the position are passed instead of the item. Because of the
        // null-address check, the listener can read the address without checking it again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && item.getAddress() != null) {
                    onItemClickListener.onItemClick(list, position);
                }
            }
        });

    }

    /**
     * Holds the two text views, looked up once from item_car_address_history.
     */
    public static class ApplyHolder extends RecyclerView.ViewHolder {

        TextView tvAddress;
        TextView tvAddressName;

        public ApplyHolder(View itemView) {
            super(itemView);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvAddressName = (TextView) itemView.findViewById(R.id.tv_address_name);
        }
    }


    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public ApplyHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ApplyHolder newHeaderHolder(View view) {
        return null;
    }
}
