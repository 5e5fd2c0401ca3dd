/*
 * Lists in-progress inventory records, held as PropertyCheckBean items, in a RecyclerView, with
 * the same structure as the finished-list adapter but its own row layout. setData replaces the
 * list or, when loading more, appends to it. onBindViewHolder fills the row, wires a row click to
 * PropertyCheckDetailActivity with type "already", and wires the statistics view to
 * StatisticsCheckActivity with type "inventory".
 */
package com.zalnonex.oemp.myproprety.inventory;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.property.check.detail.PropertyCheckDetailActivity;
import com.zalnonex.oemp.property.check.list.PropertyCheckBean;
import com.zalnonex.oemp.property.check.statistics.StatisticsCheckActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyInventoryGoingAdapter extends RecyclerView.Adapter<PropertyInventoryGoingAdapter.TaskHolder> {
    RequestOptions options;


    public Context context;
    List<PropertyCheckBean> list = new ArrayList<>();

    public PropertyInventoryGoingAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().error(R.mipmap.icon_head);
    }

    /**
     * Null input is ignored. isLoadMore appends the new items for paging; otherwise the given list
     * replaces the held one by reference. Nothing here notifies the RecyclerView of the change.
     */
    public void setData(List<PropertyCheckBean> list, boolean isLoadMore) {
        if (list == null) {
            return;
        }
        if (isLoadMore) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_xrv_property_inventory_list_going, viewGroup, false);
        TaskHolder holder = new TaskHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        // A non-recyclable holder keeps this row's views and captured listeners tied to one
        // position.
        holder.setIsRecyclable(false);
        PropertyCheckBean itemBean = list.get(position);
        holder.tvTitle.setText(itemBean.getName());
        holder.tvType.setText("盘点单类型：" + itemBean.getType());
        holder.tvTime.setText("盘点日期：" + itemBean.getCreateDate());
        holder.tvNumber.setText("盘点总数：" + itemBean.getTotal());
        // Here tvLoss shows getNotyet, next to getAlready in tvDone.
        holder.tvLoss.setText(String.valueOf(itemBean.getNotyet()));
        holder.tvDone.setText(String.valueOf(itemBean.getAlready()));
        // Both listeners capture itemBean, so each click acts on this row's record and passes its
        // id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PropertyCheckDetailActivity.class);
                intent.putExtra("checkId",itemBean.getId());
                intent.putExtra("type","already");
                // putExtra accepts the bean only because PropertyCheckBean fits a Serializable or
                // Parcelable overload.
                intent.putExtra("data", itemBean);
                intent.putExtra("normal",false);
                context.startActivity(intent);
            }
        });
        holder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, StatisticsCheckActivity.class);
                intent.putExtra("id",itemBean.getId());
                intent.putExtra("type","inventory");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * The row's views are found once when the holder is created; any id missing from the row
     * layout leaves its field null.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvType;
        TextView tvNumber;
        TextView tvLoss;
        TextView tvDone;
        TextView tvCheck;
        ImageView ivDone;

        public TaskHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_item_property_check_list);
            tvTime = itemView.findViewById(R.id.tv_date_item_property_check_list);
            tvType = itemView.findViewById(R.id.tv_type_item_property_check_list);
            tvNumber = itemView.findViewById(R.id.tv_number_item_property_check_list);
            tvLoss = itemView.findViewById(R.id.tv_loss_property_check_list);
            tvDone = itemView.findViewById(R.id.tv_done_property_check_list);
            tvCheck = itemView.findViewById(R.id.tv_statistics_item_property_check_list);
            ivDone = itemView.findViewById(R.id.iv_checked_item_property_check_list);
        }
    }
}
