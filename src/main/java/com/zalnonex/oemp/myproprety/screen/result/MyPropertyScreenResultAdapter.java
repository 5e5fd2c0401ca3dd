/*
 * Renders each PropertyListBean as a card with the asset name, code, a date chosen by the asset's
 * type, a holder row and an optional borrower row with avatars. Tapping a card opens
 * PropretyInfoActivity for that asset. setCommonData appends rows for load-more and replaces the
 * list for a refresh; the caller must call notifyDataSetChanged afterwards. Glide loads both
 * avatars with icon_head as the placeholder and error image.
 */
package com.zalnonex.oemp.myproprety.screen.result;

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
import com.zalnonex.oemp.myproprety.details.PropretyInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyScreenResultAdapter extends RecyclerView.Adapter<MyPropertyScreenResultAdapter.CommonHolder> {

    public Context context;

    /**
     * Rows currently shown; getItemCount and every bind read from it by position.
     */
    List<PropertyListBean> common = new ArrayList<>();
    
    RequestOptions options;

    public MyPropertyScreenResultAdapter(Context context) {
        this.context = context;
        // Shared request options, so any avatar that is loading or fails to load shows icon_head.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    public void setCommonData(List<PropertyListBean> content,boolean flag){
        // A null list leaves the current rows untouched.
        if(content==null){
            return;
        }
        if(flag){
            common.addAll(content);
        }else {
            // Keeps the caller's list object itself, so later appends go into that same list.
            common = content;
        }
    }

    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myproperty_list_common,parent,false);
        return new CommonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonHolder holder, final int position) {
        // Holders are never recycled, so the visibility changes made below stay with the row they
        // were made for.
        holder.setIsRecyclable(false);
        holder.tvTitle.setText("资产名称： "+common.get(position).getPropetyName());
        // For the type receive the hold date is shown; borrowYet shows the hold date plus the
        // already-borrowed mark; any other type shows the planned return date.
        if (common.get(position).getType().equals("receive")){
            holder.tvDate.setText("领用日期： "+common.get(position).getHoldDate());
        }else if (common.get(position).getType().equals("borrowYet")) {
            holder.tvDate.setText("领用日期： "+common.get(position).getHoldDate());
            holder.ivHadBorrow.setVisibility(View.VISIBLE);
        }else {
            holder.tvDate.setText("预计归还日期： "+common.get(position).getPlanReturnTime());
        }

        holder.tvCode.setText("资产编号： "+common.get(position).getCode());
        
        PropertyListBean.HoldUserBean user = common.get(position).getHoldUser();
        // The holder row needs both a user and a user name; otherwise the whole photo row is
        // hidden.
        if (user!= null && user.getUserName()!= null){
            holder.tvName.setText("持有人 • "+user.getUserName()+"——"+user.getAlias());
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(user.getAvatarUrl())
                    .into(holder.ivPhoto);
        }else {
            holder.ll.setVisibility(View.GONE);
        }

        // The borrower row is shown only when a borrow user is present.
        if (common.get(position).getBorrowUser()!= null){
            holder.llBorro.setVisibility(View.VISIBLE);
            holder.tvBorrowName.setText("借用人 • "+common.get(position).getBorrowUser().getUserName()+"——"+common.get(position).getBorrowUser().getAlias());
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(common.get(position).getBorrowUser().getAvatarUrl())
                    .into(holder.ivBorroPhoto);
        }

        // The listener captures this bind's position and reads the id from common when tapped,
        // passing it as "propertyId".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PropretyInfoActivity.class);
                intent.putExtra("propertyId", common.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (common==null) ? 0 : common.size();
    }

    /**
     * Caches the card's views once at creation so binding does no lookups.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder{
        
        TextView tvTitle;
        TextView tvCode;
        TextView tvDate;
        TextView tvName;
        ImageView ivPhoto;
        LinearLayout ll;
        TextView tvBorrowName;
        ImageView ivBorroPhoto;
        LinearLayout llBorro;
        ImageView ivHadBorrow;

        public CommonHolder(View itemView) {
            super(itemView);
            
            tvCode = itemView.findViewById(R.id.tv_code_property_list_common);
            tvTitle = itemView.findViewById(R.id.tv_title_property_list_common);
            tvDate = itemView.findViewById(R.id.tv_time_property_list_common);
            tvName = itemView.findViewById(R.id.tv_name_property_list_common);
            ivPhoto = itemView.findViewById(R.id.iv_photo_property_list_common);
            ll = itemView.findViewById(R.id.ll_photo_property_list_common);

            tvBorrowName = itemView.findViewById(R.id.tv_borrow_name_property_list_common);
            ivBorroPhoto = itemView.findViewById(R.id.iv_borrow_property_list_common);
            llBorro = itemView.findViewById(R.id.ll_borrow_property_list_common);
            
            ivHadBorrow = itemView.findViewById(R.id.iv_had_borrow);
        }
    }
}
