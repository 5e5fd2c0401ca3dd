/*
 * Shows a task's log flow as a RecyclerView list with one row per LogFlowBean, reading the list
 * reference passed to the constructor. onBindViewHolder fills the user type, time and reason,
 * colours the row by whether the entry's type is ACCEPT, and hides the connector view on the last
 * row. ViewHolder gets its fields through ButterKnife.
 */
package com.zalnonex.oemp.task.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.orhanobut.logger.Logger;

import java.util.List;

public class TaskDetailRvAdapter extends RecyclerView.Adapter<TaskDetailRvAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is kept by reference, so getItemCount and binding read its current contents.
     */
    private List<TaskDetailGetBean.DataBean.LogFlowBean> flowList;

    public TaskDetailRvAdapter(Context context, List<TaskDetailGetBean.DataBean.LogFlowBean> flowList) {
        this.context = context;
        this.flowList = flowList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the item layout's own root layout parameters are not applied, and the
        // row gets the layout manager's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_task_detail, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Logger.d(position);
        holder.tvNameType.setText(flowList.get(position).getUserType());
        holder.tvTime.setText(flowList.get(position).getTime());
        // Only ACCEPT gets the blue styling; every other type, REJECT or unknown, gets red. Both
        // branches set the same five properties, so a recycled row never keeps the other colour.
        if (flowList.get(position).getType().equals(TaskDetailStatusValues.AporoveStatus.ACCEPT)) {
            // ImageView.setImageTintList needs API level 21 or higher.
            holder.ivIcon.setImageTintList(ColorStateList.valueOf(0xFF4C88FF));
            holder.tvNameType.setBackgroundResource(R.drawable.shape_tv_blue_taskdetail);
            holder.tvNameType.setTextColor(0xFF4C88FF);
            holder.tvReason.setTextColor(0xFF4C88FF);
            holder.tvReason.setText(flowList.get(position).getReason());
        } else {
            holder.ivIcon.setImageTintList(ColorStateList.valueOf(0xFFFF5A66));
            holder.tvNameType.setBackgroundResource(R.drawable.shape_tv_red_taskdetail);
            holder.tvNameType.setTextColor(0xFFFF5A66);
            holder.tvReason.setTextColor(0xFFFF5A66);
            holder.tvReason.setText(flowList.get(position).getReason());
        }
        // Only the last row hides its connector, keeping its space since INVISIBLE is used; with
        // three entries, position 2 is hidden. The else branch is needed because a recycled holder
        // may have been the last row before.
        if (position == flowList.size() - 1) {
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return flowList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_reason_item_taskdetail)
        ImageView ivIcon;
        @BindView(R.id.tv_reason_item_name_taskdetail)
        TextView tvNameType;
        @BindView(R.id.tv_reason_item_reason_taskdetail)
        TextView tvReason;
        @BindView(R.id.tv_reason_item_time_taskdetail)
        TextView tvTime;
        @BindView(R.id.view_item_reason_taskdetail)
        View view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
