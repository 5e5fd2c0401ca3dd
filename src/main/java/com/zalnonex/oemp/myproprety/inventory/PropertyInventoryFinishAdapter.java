/*
 * Lists finished inventory records, held as PropertyFinishBean items, in a RecyclerView. setData
 * either replaces the list or appends to it when loading more, and onCreateViewHolder inflates the
 * done row layout. onBindViewHolder fills the text fields and sets two click targets: the whole
 * row opens PropertyCheckDetailActivity with type "over", and the statistics view opens
 * StatisticsCheckActivity for the same id. TaskHolder looks up the row's views once per holder.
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
import com.zalnonex.oemp.property.check.list.PropertyFinishBean;
import com.zalnonex.oemp.property.check.statistics.StatisticsCheckActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyInventoryFinishAdapter extends RecyclerView.Adapter<PropertyInventoryFinishAdapter.TaskHolder> {
    RequestOptions options;


    public Context context;
    List<PropertyFinishBean> list = new ArrayList<>();

    public PropertyInventoryFinishAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().error(R.mipmap.icon_head);
    }

    /**
     * A null list leaves the current data as it is. With isLoadMore the items are added to the end
     * of the held list; otherwise the caller's list object itself becomes the held list. No notify
     * call is made here.
     */
    public void setData(List<PropertyFinishBean> list, boolean isLoadMore) {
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
        View v = LayoutInflater.from(context).inflate(R.layout.item_xrv_property_inventory_list_done, viewGroup, false);
        TaskHolder holder = new TaskHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        // Marking the holder non-recyclable keeps each bound row's views and listeners from being
        // reused for another position.
        holder.setIsRecyclable(false);
        PropertyFinishBean itemBean = list.get(position);
        holder.tvTitle.setText(itemBean.getName());
        // Type, date and total get a fixed label prefix, while the loss and done counts are shown
        // as bare numbers.
        holder.tvType.setText("盘点单类型：" + itemBean.getType());
        holder.tvTime.setText("盘点日期：" + itemBean.getCreateDate());
        holder.tvNumber.setText("盘点总数：" + itemBean.getTotal());
        holder.tvLoss.setText(String.valueOf(itemBean.getLoss()));
        holder.tvDone.setText(String.valueOf(itemBean.getAlready()));
        // In this adapter the done icon is shown for every row.
        holder.ivDone.setVisibility(View.VISIBLE);
        // Both listeners capture itemBean, so a click acts on the record bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PropertyCheckDetailActivity.class);
                intent.putExtra("checkId",itemBean.getId());
                intent.putExtra("type","over");
                // The whole bean goes in as an extra, which compiles only because
                // PropertyFinishBean matches a Serializable or Parcelable overload of putExtra.
                intent.putExtra("data",itemBean);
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
