/*
 * A RecyclerView adapter for the ongoing check list. It fills one item layout per
 * PropertyCheckBean with the name, type, date, total, not-yet and already counts, and an optional
 * agent line. Tapping a row opens the detail screen with type "already", the bean and the normal
 * flag. Tapping the statistics view opens the statistics screen with type "inventory". setData
 * either replaces the list or appends a page, but it never notifies the RecyclerView, so the
 * caller must do that.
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

public class PropertyCheckListAdapter extends RecyclerView.Adapter<PropertyCheckListAdapter
        .TaskHolder> {

    public Context context;


    List<PropertyCheckBean> list = new ArrayList<>();
    RequestOptions options;

    public PropertyCheckListAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().error(R.mipmap.icon_head);
    }


    /**
     * A null list is ignored. With isPager true the new rows are appended to the current list.
     * Otherwise the caller's list object itself becomes the backing list, so later changes the
     * caller makes to it show up here.
     */
    public void setData(List<PropertyCheckBean> list, boolean isPager) {
        if (list == null) return;
        if (isPager) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    /**
     * When false, the agent line stays hidden; the flag is also passed on to the detail screen.
     */
    boolean normal=true;

    public void setNormal(boolean normal){
        this.normal=normal;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_property_check_list, parent, false);

        return new TaskHolder(view);
    }

    @Override

    public void onBindViewHolder(@NonNull final TaskHolder holder, int position) {
        // A holder marked non-recyclable is not reused for another position. So the agent line,
        // which is only ever set to VISIBLE, cannot carry over from an earlier row.
        holder.setIsRecyclable(false);
        final PropertyCheckBean itemBean = list.get(position);
        holder.tvTitle.setText(itemBean.getName());
        holder.tvType.setText("盘点单类型：" + itemBean.getType());
        holder.tvTime.setText("盘点日期：" + itemBean.getCreateDate());
        holder.tvNumber.setText("盘点总数：" + itemBean.getTotal());
        // The loss column here shows the not-yet-checked count.
        holder.tvLoss.setText(String.valueOf(itemBean.getNotyet()));
        holder.tvDone.setText(String.valueOf(itemBean.getAlready()));
        AgentUser agentUser = itemBean.getAgentUser();
        // Shown as "name-alias", and only when the bean has an agent and normal is true.
        if (agentUser!=null&&normal){
            holder.tvAgent.setVisibility(View.VISIBLE);
            holder.tvAgent.setText("盘点代理人："+agentUser.getName()+"-"+agentUser.getAlias());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PropertyCheckDetailActivity.class);
                intent.putExtra("checkId", itemBean.getId());
                intent.putExtra("type", "already");
                // The whole bean travels as an extra, which requires PropertyCheckBean to be
                // Serializable or Parcelable.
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
     * Looks up the row's views once, when the item layout is inflated.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {

        TextView tvTitle,tvTime,tvType,tvNumber,tvLoss,tvDone,tvCheck,tvAgent;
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
            tvAgent=itemView.findViewById(R.id.tv_agent_item_property_check_list);
        }
    }
}
