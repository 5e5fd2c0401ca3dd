/*
 * Shows two sections in one RecyclerView: rows from `list` appear first as top rows with a fixed
 * suffix on the asset name, followed by rows from `common`. Positions below `list.size()` index
 * `list`, and later positions index `common` after subtracting that size. The data setters only
 * swap or append lists, so callers must notify the adapter afterwards. Every row opens
 * `PropertyDetailActivity` with its id under "propertyId". Common rows show name, entry date,
 * code, holder and a Glide-loaded avatar.
 */
package com.zalnonex.oemp.property;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.property.detail.PropertyDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyListStockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Top-section rows; replacing this reference on a non-load-more set makes the adapter share
     * the caller's list.
     */
    List<PropertyListReceivedBean> list = new ArrayList<>();
    List<PropertyListCommonBean> common = new ArrayList<>();
    private final int TYPE_TOP = 1000;
    private final int TYPE_COMMON = 2000;
    public Context context;
    RequestOptions options;

    public PropertyListStockAdapter(Context context) {
        this.context = context;
        // Avatars fall back to `icon_head` both while loading and when the load fails.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * Null input leaves the current rows untouched; otherwise rows are appended or the list is
     * replaced, depending on `isLoadMore`.
     */
    public void setTopData(List<PropertyListReceivedBean> data, boolean isLoadMore) {

        if (data==null){
            return;
        }

        if (isLoadMore) {
            list.addAll(data);
        } else {
            list = data;
        }

    }

    public void setCommonData(List<PropertyListCommonBean> data, boolean isLoadMore) {

        if (data==null){
            return;
        }
        if (isLoadMore) {
            common.addAll(data);
        } else {
            common = data;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only `TYPE_TOP` gets the top layout; every other type inflates the common layout.
        if (viewType == TYPE_TOP) {
            View top = LayoutInflater.from(context).inflate(R.layout.item_property_list_stock_top, parent, false);
            TopHolder topHolder = new TopHolder(top);
            return topHolder;
        } else {
            View com = LayoutInflater.from(context).inflate(R.layout.item_property_list_stock_common, parent, false);
            CommonHolder commonHolder = new CommonHolder(com);
            return commonHolder;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Recycling is turned off, so `ll` hidden or `ivState` shown for one row never carry over
        // to another row.
        holder.setIsRecyclable(false);

        // Matches `getItemViewType`, so the cast here meets the holder built for `TYPE_TOP`.
        if (position < list.size()) {

            TopHolder holder1 = (TopHolder) holder;
            holder1.tvName.setText(list.get(position).getUserName() + "(" + list.get(position).getTypeStr() + ")");
            // The state line is the asset name followed by a fixed suffix.
            holder1.tvState.setText(list.get(position).getPropetyName() + "待确认");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PropertyDetailActivity.class);
                    intent.putExtra("propertyId", list.get(position).getId());
                    context.startActivity(intent);
                }
            });

        } else {

            // Example: with 3 top rows, position 5 reads `common` index 2.
            int index = position - list.size();//这里减去长度，便于取值

            CommonHolder holder1 = (CommonHolder) holder;
            holder1.tvTitle.setText("资产名称：" + common.get(index).getPropetyName());
            holder1.tvDate.setText("入库日期：" + common.get(index).getPropertyDate());
            holder1.tvCode.setText("资产编号：" + common.get(index).getCode());
               // A missing holder user hides the photo and name row entirely.
               if (common.get(index).getHoldUser()!=null) {
                   holder1.tvName.setText("持有人 · " + common.get(index).getHoldUser().getUserName() + "-" + common.get(index).getHoldUser().getAlias());
                   Glide.with(context).setDefaultRequestOptions(options).load(common.get(index).getHoldUser().getAvatarUrl()).into(holder1.ivPhoto);
               } else {
                  holder1.ll.setVisibility(View.GONE);
               }

            //loss盘亏
            if ("loss".equals(common.get(index).getInventoryResult())) {
                holder1.ivState.setVisibility(View.VISIBLE);
                holder1.ivState.setImageResource(R.mipmap.asset_pic_stamp_losses);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PropertyDetailActivity.class);
                    // The id is looked up from `common` when the row is clicked, using the index
                    // captured at bind time.
                    intent.putExtra("propertyId", common.get(index).getId());
                    context.startActivity(intent);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // Item count is the size of both sections added together, with a null section counted as
        // empty.
        int count = 0;
        if (list != null) {
            count += list.size();
        }
        if (common != null) {
            count += common.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        if (list != null && position < list.size()) {
            return TYPE_TOP;
        } else {
            return TYPE_COMMON;
        }

    }

    public static class TopHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvState;

        public TopHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_property_stock_top);
            tvState = itemView.findViewById(R.id.tv_state_property_stock_top);
        }
    }
    /**
     * Finds each common-row view once, so binding does not call `findViewById` again.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        TextView tvCode, tvTitle, tvDate, tvName;
        ImageView ivPhoto, ivState;
        LinearLayout ll;

        public CommonHolder(View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_code_property_list_common);
            tvTitle = itemView.findViewById(R.id.tv_title_property_list_common);
            tvDate = itemView.findViewById(R.id.tv_time_property_list_common);
            tvName = itemView.findViewById(R.id.tv_name_property_list_common);
            ivPhoto = itemView.findViewById(R.id.iv_photo_property_list_common);
            ivState = itemView.findViewById(R.id.iv_state_property_list_common);
            ll = itemView.findViewById(R.id.ll_photo_property_list_common);
        }
    }

}
