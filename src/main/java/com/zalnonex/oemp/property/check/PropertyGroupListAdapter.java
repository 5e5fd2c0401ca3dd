/*
 * RecyclerView adapter that renders group rows and launches the two follow-up screens. setData
 * appends to or swaps the backing list but doesn't notify, so the caller must call
 * notifyDataSetChanged afterwards. onBindViewHolder chooses the icons and type label from the
 * bean's type string and marks finished groups. It also attaches click listeners that open
 * PropertyCheckListActivity for the row or StatisticsCheckActivity for the statistics label.
 * TaskHolder looks up the row's views once per inflation.
 */
package com.zalnonex.oemp.property.check;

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
import com.zalnonex.oemp.property.check.list.PropertyCheckListActivity;
import com.zalnonex.oemp.property.check.statistics.StatisticsCheckActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyGroupListAdapter extends RecyclerView.Adapter<PropertyGroupListAdapter.TaskHolder>
{

    /**
     * Starts empty, so getItemCount is 0 before any setData call.
     */
    List<PropertyGroupCheckBean> list = new ArrayList<>();
    public Context context;
    RequestOptions options;

    public PropertyGroupListAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().error(R.mipmap.icon_head);
    }


    /**
     * Null input is ignored and keeps the current rows. isLoad true appends; false adopts the
     * caller's list object by reference, so the caller's later edits to it show up here.
     */
    public void setData(List<PropertyGroupCheckBean> listData, boolean isLoad) {
        if (listData == null) {
            return;
        }
        if (isLoad) {
            list.addAll(listData);
        } else {
            list = listData;
        }
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_property_group_check, parent, false);
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        // Marks the holder non-recyclable; every bind below still sets each view's state
        // explicitly.
        holder.setIsRecyclable(false);
        final PropertyGroupCheckBean itemBean = list.get(position);
        // Only the exact string "dep" gets the received-asset icon and label. Any other type,
        // including null or "wareHouse", shows as stock. Calling equals on the literal avoids a
        // null-pointer failure.
        if ("dep".equals(itemBean.getType())) {
            holder.ivDep.setVisibility(View.VISIBLE);
            holder.ivHouse.setVisibility(View.GONE);
            holder.tvType.setText("分组类型：已领用资产盘点");
        } else {
            holder.ivDep.setVisibility(View.GONE);
            holder.ivHouse.setVisibility(View.VISIBLE);
            holder.tvType.setText("分组类型：库存资产盘点");
        }
        holder.tvTitle.setText(itemBean.getName());
        holder.tvTime.setText("创建日期：" + itemBean.getCreateDate());
        // Only state "over" shows the done mark. INVISIBLE rather than GONE keeps the row's layout
        // the same either way.
        if ("over".equals(itemBean.getState())) {
            holder.ivDone.setVisibility(View.VISIBLE);
        } else {
            holder.ivDone.setVisibility(View.INVISIBLE);
        }
        // The listeners capture the final itemBean, so each click opens the group the row was
        // bound with. Extras go under the keys groupId, type and name.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PropertyCheckListActivity.class);
                intent.putExtra("groupId", itemBean.getId());
                intent.putExtra("type", itemBean.getType());
                intent.putExtra("name", itemBean.getName());
                context.startActivity(intent);
            }
        });
        holder.tvHandle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Passes the group id under "id" with the fixed type "group", unlike the row
                // click, which passes the bean's own type.
                Intent intent = new Intent(context, StatisticsCheckActivity.class);
                intent.putExtra("id", itemBean.getId());
                intent.putExtra("type", "group");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    public static class TaskHolder extends RecyclerView.ViewHolder
    {

        TextView tvTitle;
        TextView tvTime;
        TextView tvType;
        TextView tvHandle;
        ImageView ivDep;
        ImageView ivHouse;
        ImageView ivDone;

        public TaskHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_item_property_group_check);
            tvTime = (TextView) itemView.findViewById(R.id.tv_date_item_property_group_check);
            tvType = (TextView) itemView.findViewById(R.id.tv_type_item_property_group_check);
            tvHandle = (TextView) itemView.findViewById(R.id.tv_statistics_item_property_group_check);
            ivDep = (ImageView) itemView.findViewById(R.id.iv_receive_item_property_group_check);
            ivHouse = (ImageView) itemView.findViewById(R.id.iv_house_item_property_group_check);
            ivDone = (ImageView) itemView.findViewById(R.id.iv_checked_item_property_group_check);
        }
    }
}
