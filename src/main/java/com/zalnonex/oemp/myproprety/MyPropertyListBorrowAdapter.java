/*
 * Feeds a RecyclerView one flat list of two row kinds: a top row for each pending entry in list,
 * followed by a common row for each asset in common. getItemViewType and onBindViewHolder split
 * positions at list.size(). Binding casts the holder to the class picked from that type, so the
 * two methods must stay in step. The setters only change the backing lists and never notify the
 * RecyclerView. Tapping any row opens the property detail screen with the entry's id as
 * propertyId.
 */
package com.zalnonex.oemp.myproprety;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.myproprety.details.PropretyInfoActivity;
import com.zalnonex.oemp.property.PropertyListReceivedBean;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyListBorrowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Pending entries for the top rows. After a replacing setTopData call this is the caller's own
     * list object.
     */
    List<PropertyListReceivedBean> list = new ArrayList<>();
    List<ProArrBean> common = new ArrayList<>();
    /**
     * View type codes. Any type other than TYPE_TOP inflates the common layout.
     */
    private final int TYPE_TOP = 1000;
    private final int TYPE_COMMON = 2000;
    public Context context;
    /**
     * Glide options with the head icon as both placeholder and error image.
     */
    RequestOptions options;

    public MyPropertyListBorrowAdapter(Context context) {
        this.context = context;
        options=new RequestOptions().placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * Null is ignored. isRefresh true appends and false replaces the reference, e.g. [a] with [b]
     * gives [a, b] or [b].
     */
    public void setTopData(List<PropertyListReceivedBean> list, boolean isRefresh) {
        if (list == null)
            return;
        if (isRefresh) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    /**
     * Same append-or-replace rule, applied to the asset rows.
     */
    public void setCommonData(List<ProArrBean> list, boolean isRefresh) {
        if (list == null)
            return;
        if (isRefresh) {
            this.common.addAll(list);
        } else {
            this.common = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_property_list_stock_top, parent, false);
            return new TopHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_myproperty_list_common, parent, false);
        return new CommonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are never recycled, so visibility set for one asset cannot leak into another
        // row's view.
        holder.setIsRecyclable(false);
        // Positions below list.size() are top rows, read at the same index.
        if (position < list.size()) {
            TopHolder topHolder = (TopHolder) holder;
            topHolder.tvName.setText(list.get(position).getUserName() + "(" + list.get(position).getTypeStr() + ")");
            topHolder.tvState.setText(list.get(position).getPropetyName() + "待确认");
            topHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PropretyInfoActivity.class);
                    // The listener captures position, so a tap reads the entry this row was bound
                    // with.
                    intent.putExtra("propertyId", list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else {
            // The asset index is the position after the top rows. With three top entries, position
            // 3 maps to 0 and position 5 to 2.
            int i = position - list.size();
            CommonHolder commonHolder = (CommonHolder) holder;
            commonHolder.tvTitle.setText("资产名称： " + common.get(i).getPropertyName());
            commonHolder.tvCode.setText("资产编号： " + common.get(i).getCode());
            // A receive type or a non-empty hold date selects the receive date label. Otherwise
            // the planned return date is shown.
            if (common.get(i).getType().equals("receive") || !TextUtils.isEmpty(common.get(i).getHoldDate())) {
                commonHolder.tvDate.setText("领用日期： " + common.get(i).getHoldDate());
            } else {
                commonHolder.tvDate.setText("预计归还日期： " + common.get(i).getPlanReturnTime());
            }
            if (common.get(i).getType().equals("borrowYet")) {
                commonHolder.ivHadBorrow.setVisibility(View.VISIBLE);
            }
            // 显示借用人头像名称
            if (common.get(i).getBorrowUser() != null) {
                // Set to visible explicitly, since the else branch hides it for assets without a
                // borrower.
                commonHolder.llBorro.setVisibility(View.VISIBLE);
                commonHolder.tvBorrowName.setText("借用人 • " + common.get(i).getBorrowUser().getUserName() + "——" + common.get(i).getBorrowUser().getAlias());
                Glide.with(context).setDefaultRequestOptions(options).load(common.get(i).getBorrowUser().getAvatarUrl()).into(commonHolder.ivBorroPhoto);
            } else {
                commonHolder.llBorro.setVisibility(View.GONE);
            }
            // Without a holder the whole ll photo block is hidden.
            if (common.get(i).getHoldUser() != null) {
                commonHolder.tvName.setText("持有人 • " + common.get(i).getHoldUser().getUserName() + "——" + common.get(i).getHoldUser().getAlias());
                Glide.with(context).setDefaultRequestOptions(options).load(common.get(i).getHoldUser().getAvatarUrl()).into(commonHolder.ivPhoto);
            } else {
                commonHolder.ll.setVisibility(View.GONE);
            }
            // A loss result shows the stamp with the losses picture, even when the type is not
            // borrowYet.
            if ("loss".equals(common.get(i).getInventoryResult())) {
                commonHolder.ivHadBorrow.setVisibility(View.VISIBLE);
                commonHolder.ivHadBorrow.setImageResource(R.mipmap.asset_pic_stamp_losses);
            }
            commonHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PropretyInfoActivity.class);
                    intent.putExtra("propertyId", common.get(i).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Rows are the top entries plus the asset entries, e.g. 3 + 4 = 7. There is no header row in
     * this adapter.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (list != null) {
            count = count + list.size();
        }
        if (common != null) {
            count = count + common.size();
        }
        return count;
    }

    /**
     * Must match the split in onBindViewHolder, because a mismatch means a failed cast there.
     */
    @Override
    public int getItemViewType(int position) {
        if (list != null && position < list.size()) {
            return TYPE_TOP;
        }
        return TYPE_COMMON;
    }

    /**
     * Views of a pending entry row.
     */
    public static class TopHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvState;

        public TopHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_property_stock_top);
            tvState = itemView.findViewById(R.id.tv_state_property_stock_top);
        }
    }

    /**
     * Caches every view of an asset row, so binding does no lookups.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        TextView tvCode;
        TextView tvTitle;
        TextView tvDate;
        TextView tvBorrowName;
        ImageView ivBorroPhoto;
        LinearLayout llBorro;
        TextView tvName;
        ImageView ivPhoto;
        LinearLayout ll;
        ImageView ivHadBorrow;

        public CommonHolder(View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_code_property_list_common);
            tvTitle = itemView.findViewById(R.id.tv_title_property_list_common);
            tvDate = itemView.findViewById(R.id.tv_time_property_list_common);
            tvBorrowName = itemView.findViewById(R.id.tv_borrow_name_property_list_common);
            ivBorroPhoto = itemView.findViewById(R.id.iv_borrow_property_list_common);
            llBorro = itemView.findViewById(R.id.ll_borrow_property_list_common);
            tvName = itemView.findViewById(R.id.tv_name_property_list_common);
            ivPhoto = itemView.findViewById(R.id.iv_photo_property_list_common);
            ll = itemView.findViewById(R.id.ll_photo_property_list_common);
            ivHadBorrow = itemView.findViewById(R.id.iv_had_borrow);
        }
    }
}
