/*
 * A RecyclerView adapter for the finished check list, fed with PropertyFinishBean rows. It uses
 * the "done" item layout and shows the loss count where the ongoing list shows the not-yet count.
 * Its checked mark is always made visible. Tapping a row opens the detail screen with type "over",
 * the bean and the normal flag. Tapping the statistics view opens the statistics screen with type
 * "inventory". setData replaces the list or appends a page without notifying the RecyclerView, so
 * the caller must refresh it.
 */
package com.zalnonex.oemp.property.check.list;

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
import com.zalnonex.oemp.property.check.statistics.StatisticsCheckActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyCheckListFinishAdapter extends RecyclerView.Adapter<PropertyCheckListFinishAdapter
        .TaskHolder> {

    public Context context;


    List<PropertyFinishBean> list = new ArrayList<>();
    RequestOptions options;

    public PropertyCheckListFinishAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().error(R.mipmap.icon_head);
    }


    /**
     * A null list is ignored. isPager true appends the rows, while false adopts the caller's list
     * object itself as the backing list.
     */
    public void setData(List<PropertyFinishBean> list, boolean isPager) {
        if (list == null) return;
        if (isPager) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    /**
     * When false, the agent line stays hidden; the detail screen also receives this flag.
     */
    boolean normal=true;

    public void setNormal(boolean normal){
        this.normal=normal;
    }


    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_property_check_list_done, parent, false);

        return new TaskHolder(view);
    }

    @Override

    public void onBindViewHolder(@NonNull final TaskHolder holder, int position) {
        // Holders are not reused, so setting views only to VISIBLE below never leaks into another
        // row.
        holder.setIsRecyclable(false);
        final PropertyFinishBean itemBean = list.get(position);
        holder.tvTitle.setText(itemBean.getName());
        holder.tvType.setText("盘点单类型：" + itemBean.getType());
        holder.tvTime.setText("盘点日期：" + itemBean.getCreateDate());
        holder.tvNumber.setText("盘点总数：" + itemBean.getTotal());
        // The loss column shows getLoss here, unlike the ongoing adapter, which shows the not-yet
        // count.
        holder.tvLoss.setText(String.valueOf(itemBean.getLoss()));
        holder.tvDone.setText(String.valueOf(itemBean.getAlready()));
        holder.ivDone.setVisibility(View.VISIBLE);
        AgentUser agentUser = itemBean.getAgentUser();
        // The agent line needs both an agent on the bean and normal set to true.
        if (agentUser!=null&&normal){
            holder.tvAgent.setVisibility(View.VISIBLE);
            holder.tvAgent.setText("盘点代理人："+agentUser.getName()+"-"+agentUser.getAlias());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PropertyCheckDetailActivity.class);
                intent.putExtra("checkId", itemBean.getId());
                intent.putExtra("type", "over");
                // Passing the bean as an extra requires PropertyFinishBean to be Serializable or
                // Parcelable.
                intent.putExtra("data",itemBean);
                intent.putExtra("normal",normal);
                context.startActivity(intent);
            }
        });
        holder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StatisticsCheckActivity.class);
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
        } else {
            return list.size();
        }
    }


    /**
     * Looks up the row's views once per inflated item.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {

        TextView tvTitle,tvTime,tvType,tvNumber,tvLoss,tvDone,tvAgent,tvCheck;
        ImageView ivDone;

        public TaskHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_item_property_check_list);
            tvTime = itemView.findViewById(R.id.tv_date_item_property_check_list);
            tvType = itemView.findViewById(R.id.tv_type_item_property_check_list);
            tvNumber = itemView.findViewById(R.id.tv_number_item_property_check_list);
            tvLoss = itemView.findViewById(R.id.tv_loss_property_check_list);
            tvDone = itemView.findViewById(R.id.tv_done_property_check_list);
            tvAgent=itemView.findViewById(R.id.tv_agent_item_property_check_list);
            tvCheck=itemView.findViewById(R.id.tv_statistics_item_property_check_list);
            ivDone = itemView.findViewById(R.id.iv_checked_item_property_check_list);
        }
    }
}
