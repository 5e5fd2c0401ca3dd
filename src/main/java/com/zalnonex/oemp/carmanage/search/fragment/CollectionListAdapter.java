/*
 * Binds collected-address entries to rows that show the full address, the short name and a
 * collected icon. The fragment supplies the data and a listener. Tapping the icon reports the
 * entry through onItemClick and then removes the row from the local list at once. Tapping the row
 * reports the whole list and the position through onAddressClick, but only when the entry has an
 * address. The header and footer hooks return null or 0.
 */
package com.zalnonex.oemp.carmanage.search.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends UltimateViewAdapter<CollectionListAdapter.ApplyHolder> {

    private Context context;
    /**
     * Backing list owned by the adapter. setData and addData both append to it, so it is empty
     * only on a new adapter.
     */
    private List<CollectionListBean.DataBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CollectionListAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CollectionListBean.DataBean item);

        void onAddressClick(List<CollectionListBean.DataBean> list, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends rather than replaces. For example, two calls with 3 entries each give 6 rows. The
     * fragment avoids duplicates by creating a new adapter before each call.
     */
    public void setData(List<CollectionListBean.DataBean> data) {
        this.list.addAll(data);
    }

    public void addData(List<CollectionListBean.DataBean> data) {
        this.list.addAll(data);
    }


    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_address, parent, false);
        return new ApplyHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ApplyHolder holder, final int position) {
        // Holders are not recycled, so each bound row keeps its own listeners and visibility. A
        // row hidden for a null address is therefore never reused for an entry that has one.
        holder.setIsRecyclable(false);
        final CollectionListBean.DataBean item = list.get(position);

        // With no address both text views are hidden, but the row still shows the icon and can
        // still be un-collected.
        if(item.getAddress()==null){
            holder.tvAddress.setVisibility(View.GONE);
            holder.tvAddressName.setVisibility(View.GONE);
        }else {
            holder.tvAddress.setText(item.getAddress().getAddressFullName());
            holder.tvAddressName.setText(item.getAddress().getAddressAbbreviation());
        }

        holder.ivPostionCollect.setImageDrawable(context.getDrawable(R.mipmap.car_icon_search_collected));
        // The listener runs before the local removal, so it sees the item as it was. position is
        // captured at bind time, and notifyDataSetChanged then rebinds every row with its new
        // position.
        holder.ivPostionCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item);
                }
                CollectionListAdapter.this.list.remove(position);
                CollectionListAdapter.this.notifyDataSetChanged();
            }
        });

        // Rows without an address ignore the tap, so onAddressClick always gets an entry whose
        // getAddress() is non-null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && item.getAddress()!=null) {
                    onItemClickListener.onAddressClick(list, position);
                }
            }
        });



    }

    /**
     * Holds the icon and the two text views, looked up once from item_car_address.
     */
    public static class ApplyHolder extends RecyclerView.ViewHolder {

        ImageView ivPostionCollect;
        TextView tvAddress;
        TextView tvAddressName;

        public ApplyHolder(View itemView) {
            super(itemView);
            ivPostionCollect = (ImageView) itemView.findViewById(R.id.iv_position_collect);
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
