/*
 * Feeds a RecyclerView one flat list built from three row kinds: an optional check row at position
 * 0, then one top row per pending entry in list, then one common row per asset in common. The
 * agent string set by setAgent decides whether the check row exists. getItemCount, getItemViewType
 * and onBindViewHolder must all apply the same position offset, because binding casts the holder
 * to the class chosen from the view type. setTopData and setCommonData only change the backing
 * lists and never notify the RecyclerView. Tapping any row opens a detail or inventory screen
 * through the stored context.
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
import com.zalnonex.oemp.myproprety.inventory.MyPropertyInventoryActivity;
import com.zalnonex.oemp.property.PropertyListReceivedBean;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Pending entries shown as top rows. After a replacing setTopData call this is the caller's
     * own list object, so later appends write into that object.
     */
    List<PropertyListReceivedBean> list = new ArrayList<>();
    /**
     * Assets shown as common rows after all top rows. Like list, it becomes the caller's list
     * object after a replacing call.
     */
    List<ProArrBean> common = new ArrayList<>();
    /**
     * View type codes. Only their distinctness matters, since onCreateViewHolder compares against
     * TYPE_TOP and TYPE_COMMON and sends every other type to the check layout.
     */
    private final int TYPE_TOP = 1000;
    private final int TYPE_COMMON = 2000;
    private final int TYPE_CHECK = 3000;
    public Context context;
    /**
     * Shared Glide options: the head icon shows while an avatar loads and also when loading fails.
     */
    RequestOptions options;
    /**
     * Mode switch read on every count, type and bind call. Exactly "noAgent" drops the check row;
     * any other value, null included, keeps it.
     */
    String agent;

    /**
     * Builds the Glide options once, so every bind reuses the same instance.
     */
    public MyPropertyListAdapter(Context context) {
        this.context = context;
        options=new RequestOptions().placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * Null input is ignored. isRefresh true appends to the current entries, and false replaces the
     * list reference outright, e.g. current [a, b] with [c] gives [a, b, c] or [c]. Nothing here
     * notifies the adapter, so the change shows only after a refresh.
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
     * Same append-or-replace rule as setTopData, applied to the common assets.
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
    /**
     * Row count and every position shift with this value, so the RecyclerView sees the change only
     * after a full refresh.
     */
    public void setAgent(String status){
        this.agent=status;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType. That method returns only three codes, so
        // anything other than top or common here is TYPE_CHECK and gets the check layout.
        if (viewType == TYPE_TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_property_list_stock_top, parent, false);
            return new TopHolder(view);
        }
        if (viewType == TYPE_COMMON) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_myproperty_list_common, parent, false);
            return new CommonHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_property_list_check, parent, false);
        return new CheckHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bound holders are kept out of the recycle pool. Because of this, the one-way visibility
        // and image changes below never carry over to a different row.
        holder.setIsRecyclable(false);
        // Agent mode: position 0 is the check row, and each later position is shifted down by one
        // before it is used to read the lists.
        if(!"noAgent".equals(agent)) {
            if (position == 0) {
                // "over" shows the done icon and text, and "already" hides them. Any other value
                // leaves the layout's own visibility.
                switch (agent) {
                    case "over":
                        CheckHolder checkHolder1 = (CheckHolder) holder;
                        checkHolder1.ivDone.setVisibility(View.VISIBLE);
                        checkHolder1.tvDone.setVisibility(View.VISIBLE);
                        break;
                    case "already":
                        CheckHolder checkHolder = (CheckHolder) holder;
                        checkHolder.ivDone.setVisibility(View.GONE);
                        checkHolder.tvDone.setVisibility(View.GONE);
                        break;
                }
                // Tapping the check row opens the inventory screen without extras.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyPropertyInventoryActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else if (position < list.size() + 1) {
                // Positions 1 to list.size() are top rows, so the list index is position - 1. With
                // two entries, positions 1 and 2 read indexes 0 and 1.
                TopHolder topHolder = (TopHolder) holder;
                // Shows the user name with the type text in brackets, and the property name
                // followed by a pending-confirmation suffix.
                topHolder.tvName.setText(list.get(position - 1).getUserName() + "(" + list.get(position - 1).getTypeStr() + ")");
                topHolder.tvState.setText(list.get(position - 1).getPropetyName() + "待确认");
                topHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PropretyInfoActivity.class);
                        // The listener captures position, so a tap reads the entry at the index
                        // this row was bound with.
                        intent.putExtra("propertyId", list.get(position - 1).getId());
                        context.startActivity(intent);
                    }
                });
            } else {
                // The common index skips the check row and all top rows. With two top entries,
                // position 3 gives 3 - 2 - 1 = 0.
                int i = position - list.size() - 1;
                CommonHolder commonHolder = (CommonHolder) holder;
                commonHolder.tvTitle.setText("资产名称： " + common.get(i).getPropertyName());
                commonHolder.tvCode.setText("资产编号： " + common.get(i).getCode());
                // A receive type or any non-empty hold date selects the receive date label. Only
                // when neither holds is the planned return date shown, so a borrowed asset that
                // has a hold date still shows that hold date.
                if (common.get(i).getType().equals("receive") || !TextUtils.isEmpty(common.get(i).getHoldDate())) {
                    commonHolder.tvDate.setText("领用日期： " + common.get(i).getHoldDate());
                } else {
                    commonHolder.tvDate.setText("预计归还日期： " + common.get(i).getPlanReturnTime());
                }
                // borrowYet only makes the stamp visible with its layout picture. The loss check
                // below can swap the picture.
                if (common.get(i).getType().equals("borrowYet")) {
                    commonHolder.ivHadBorrow.setVisibility(View.VISIBLE);
                }
                // 显示借用人头像名称
                if(common.get(i).getBorrowUser()!=null){
                    // Set to visible explicitly, because the else branch hides this block for
                    // assets without a borrower.
                    commonHolder.llBorro.setVisibility(View.VISIBLE);
                    commonHolder.tvBorrowName.setText("借用人 • "+common.get(i).getBorrowUser().getUserName() +"——"+common.get(i).getBorrowUser().getAlias());
                    Glide.with(context).setDefaultRequestOptions(options).load(common.get(i).getBorrowUser().getAvatarUrl()).into(commonHolder.ivBorroPhoto);
                }else {
                    commonHolder.llBorro.setVisibility(View.GONE);
                }
                // With a holder, the name, alias and avatar fill the photo block. Without one, the
                // whole ll block is hidden.
                if(common.get(i).getHoldUser()!=null){
                    commonHolder.tvName.setText("持有人 • "+common.get(i).getHoldUser().getUserName() +"——"+common.get(i).getHoldUser().getAlias());
                    Glide.with(context).setDefaultRequestOptions(options).load(common.get(i).getHoldUser().getAvatarUrl()).into(commonHolder.ivPhoto);
                }else {
                    commonHolder.ll.setVisibility(View.GONE);
                }
                // A loss result forces the stamp visible and swaps in the losses picture, whatever
                // the type. The constant-first equals copes with a null result.
                if ("loss".equals(common.get(i).getInventoryResult())) {
                    commonHolder.ivHadBorrow.setVisibility(View.VISIBLE);
                    commonHolder.ivHadBorrow.setImageResource(R.mipmap.asset_pic_stamp_losses);
                }
                commonHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PropretyInfoActivity.class);
                        // Uses the captured common index i, so the tap opens the asset this row
                        // shows.
                        intent.putExtra("propertyId", common.get(i).getId());
                        context.startActivity(intent);
                    }
                });
            }
        }else {
            // noAgent mode: there is no check row, so positions map straight onto list and then
            // onto common.
            if (position < list.size()) {
                TopHolder topHolder = (TopHolder) holder;
                topHolder.tvName.setText(list.get(position).getUserName() + "(" + list.get(position).getTypeStr() + ")");
                topHolder.tvState.setText(list.get(position).getPropetyName() + "待确认");
                topHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PropretyInfoActivity.class);
                        intent.putExtra("propertyId", list.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            }else {
                // The common index only skips top rows: with two top entries, position 2 gives
                // index 0. The rest of this branch fills the row exactly as in agent mode.
                int i=position-list.size();
                CommonHolder commonHolder = (CommonHolder) holder;
                commonHolder.tvTitle.setText("资产名称： " + common.get(i).getPropertyName());
                commonHolder.tvCode.setText("资产编号： " + common.get(i).getCode());
                if (common.get(i).getType().equals("receive")|| !TextUtils.isEmpty(common.get(i).getHoldDate())) {
                    commonHolder.tvDate.setText("领用日期： " + common.get(i).getHoldDate());
                } else {
                    commonHolder.tvDate.setText("预计归还日期： " + common.get(i).getPlanReturnTime());
                }
                if (common.get(i).getType().equals("borrowYet")) {
                    commonHolder.ivHadBorrow.setVisibility(View.VISIBLE);
                }
                // 显示借用人头像名称
                if(common.get(i).getBorrowUser()!=null){
                    commonHolder.llBorro.setVisibility(View.VISIBLE);
                    commonHolder.tvBorrowName.setText("借用人 • "+common.get(i).getBorrowUser().getUserName() +"——"+common.get(i).getBorrowUser().getAlias());
                    Glide.with(context).setDefaultRequestOptions(options).load(common.get(i).getBorrowUser().getAvatarUrl()).into(commonHolder.ivBorroPhoto);
                }else {
                    commonHolder.llBorro.setVisibility(View.GONE);
                }
                if(common.get(i).getHoldUser()!=null){
                    commonHolder.tvName.setText("持有人 • "+common.get(i).getHoldUser().getUserName() +"——"+common.get(i).getHoldUser().getAlias());
                    Glide.with(context).setDefaultRequestOptions(options).load(common.get(i).getHoldUser().getAvatarUrl()).into(commonHolder.ivPhoto);
                }else {
                    commonHolder.ll.setVisibility(View.GONE);
                }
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
    }

    /**
     * Counts top rows plus common rows, plus one check row unless agent is "noAgent". For example,
     * 2 and 3 entries give 6 in agent mode and 5 in noAgent mode.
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
        if(!"noAgent".equals(agent)) {
            count = count + 1;
        }
        return count;
    }

    /**
     * Uses the same position ranges as onBindViewHolder. If the two disagreed, the cast there
     * would throw a ClassCastException.
     */
    @Override
    public int getItemViewType(int position) {
        if(!"noAgent".equals(agent)) {
            if (position == 0) {
                return TYPE_CHECK;
            }
            // With the check row present, positions 1 to list.size() are top rows, and everything
            // after them falls through to common.
            if (list != null && position < list.size() + 1) {
                return TYPE_TOP;
            }
        }else {
            if (list != null && position < list.size()) {
                return TYPE_TOP;
            }
        }
        return TYPE_COMMON;
    }

    /**
     * Holds the two text views of a pending entry row.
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
     * Caches every view of an asset row: title, code, date, borrower block, holder block and stamp
     * image.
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
            llBorro= itemView.findViewById(R.id.ll_borrow_property_list_common);
            tvName = itemView.findViewById(R.id.tv_name_property_list_common);
            ivPhoto = itemView.findViewById(R.id.iv_photo_property_list_common);
            ll = itemView.findViewById(R.id.ll_photo_property_list_common);
            ivHadBorrow = itemView.findViewById(R.id.iv_had_borrow);
        }
    }

    /**
     * Views of the check row; the adapter toggles its done text and icon.
     */
    public static class CheckHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDone;
        ImageView ivDone;

        public CheckHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_property_list_check);
            tvDone = itemView.findViewById(R.id.tv_state_property_list_check);
            ivDone = itemView.findViewById(R.id.iv_state_property_list_check);
        }
    }
}
