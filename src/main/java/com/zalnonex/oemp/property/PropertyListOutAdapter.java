/*
 * Adapts two lists to one recycler: rows from the "top" list come first, then rows from the common
 * list. A position p below list.size() is a top row, and any other position reads common at p -
 * list.size(); getItemViewType, onCreateViewHolder and onBindViewHolder all rely on this split.
 * Callers fill the lists through setTopData and setCommonData and then must call
 * notifyDataSetChanged themselves. Tapping a row of either kind opens PropertyDetailActivity with
 * that item's id under the key "propertyId".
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

public class PropertyListOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<PropertyListReceivedBean> list = new ArrayList<>();
    List<PropertyListCommonBean> common = new ArrayList<>();

    public Context context;
    /**
     * Distinct view-type values; onCreateViewHolder inflates a top row only for TYPE_TOP and a
     * common row for anything else.
     */
    private final int TYPE_TOP = 1000;
    private final int TYPE_COMMON = 2000;
    /**
     * Glide shows icon_head while an avatar loads and when it fails to load.
     */
    RequestOptions options;

    public PropertyListOutAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * A null argument is ignored and keeps the current rows; reset true appends to the current
     * list, false replaces it with the caller's list object itself.
     */
    public void setTopData(List<PropertyListReceivedBean> topData, boolean reset) {
        if (topData == null)
            return;
        if (reset) {
            list.addAll(topData);
        } else {
            list = topData;
        }
    }

    /**
     * Same rules as setTopData: null is ignored, true appends, false replaces the reference.
     */
    public void setCommonData(List<PropertyListCommonBean> commonData, boolean reset) {
        if (commonData == null)
            return;
        if (reset) {
            common.addAll(commonData);
        } else {
            common = commonData;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View topView;
        View commonView;
        if (viewType == TYPE_TOP) {
            topView = LayoutInflater.from(context).inflate(R.layout.item_property_list_stock_top, viewGroup, false);
            viewHolder = new TopHolder(topView);
        } else {
            commonView = LayoutInflater.from(context).inflate(R.layout.item_property_list_stock_common, viewGroup, false);
            viewHolder = new CommonHolder(commonView);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        // Holders are kept out of the recycle pool, so a view changed below (ll hidden, ivState
        // shown) is never bound again for another row.
        holder.setIsRecyclable(false);
        if (position < list.size()) {
            TopHolder topHolder = (TopHolder) holder;
            // Shows the user name with the type text in parentheses, e.g. "Name(type)".
            topHolder.tvName.setText(list.get(position).getUserName() + "(" + list.get(position).getTypeStr() + ")");
            topHolder.tvState.setText(list.get(position).getPropetyName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PropertyDetailActivity.class);
                    intent.putExtra("propertyId", list.get(position).getId());
                    context.startActivity(intent);
                }
            });


        } else {
            // For example, with 2 top rows, position 5 reads common index 3.
            final int index = position - list.size();
            final CommonHolder holder1 = (CommonHolder) holder;
            holder1.tvTitle.setText("资产名称：" + common.get(index).getPropetyName());
            holder1.tvDate.setText("领用日期：" + common.get(index).getHoldDate());
            holder1.tvCode.setText("资产编号：" + common.get(index).getCode());
            // With a holder user, the name line reads "持有人 · name-alias" and the avatar is loaded;
            // without one, the whole ll block is hidden.
            if (common.get(index).getHoldUser() != null) {
                //不为空，显示
                holder1.tvName.setText("持有人 · " + common.get(index).getHoldUser().getUserName() + "-" + common.get(index).getHoldUser().getAlias());
                Glide.with(context).setDefaultRequestOptions(options).
                        load(common.get(index).getHoldUser().getAvatarUrl()).
                        into(holder1.ivPhoto);
            } else {
                //为空，隐藏
                holder1.ll.setVisibility(View.GONE);
            }
            // Only the inventory result "loss" shows the loss stamp; in any other case ivState
            // stays as it was inflated.
            if ("loss".equals(common.get(index).getInventoryResult())) {
                holder1.ivState.setVisibility(View.VISIBLE);
                holder1.ivState.setImageResource(R.mipmap.asset_pic_stamp_losses);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PropertyDetailActivity.class);
                    intent.putExtra("propertyId", common.get(index).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null lists count as empty; e.g. 2 top rows plus 10 common rows gives 12.
        int all = 0;
        if (list != null)
            all += list.size();
        if (common != null) {
            all += common.size();
        }
        return all;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the position split in onBindViewHolder, or a holder would be cast to the
        // wrong type there.
        if (list != null && position < list.size()) {
            return TYPE_TOP;
        }
        return TYPE_COMMON;
    }

    public static class TopHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvState;

        public TopHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_property_stock_top);
            tvState = itemView.findViewById(R.id.tv_state_property_stock_top);
        }
    }

    /**
     * ll is the container hidden when an item has no holder user.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        TextView tvCode;
        TextView tvTitle;
        TextView tvDate;
        ImageView ivPhoto;
        ImageView ivState;
        TextView tvName;
        LinearLayout ll;

        public CommonHolder(@NonNull View itemView) {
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
