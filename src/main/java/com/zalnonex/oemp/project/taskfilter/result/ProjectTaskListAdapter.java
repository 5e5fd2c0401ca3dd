/*
 * Shows filtered tasks as RecyclerView rows. The activity feeds in pages through setData, which
 * replaces or appends to the list, and then calls notifyDataSetChanged. onBindViewHolder maps each
 * task's status, priority and delay strings onto badge text, colours and icons. It also loads the
 * executor's avatar with Glide and, on tap, opens TaskDetailActivity with the task's id.
 * TaskHolder only caches a row's child views.
 */
package com.zalnonex.oemp.project.taskfilter.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectTaskListAdapter extends RecyclerView.Adapter<ProjectTaskListAdapter.TaskHolder> {
    public Context context;
    List<ProjectTaskFilterResultBean.DataBean> list = new ArrayList<>();
    /**
     * Placeholder and error both use the same head icon, so the row shows that icon while an
     * avatar loads and when it fails.
     */
    RequestOptions options;

    public ProjectTaskListAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * With goon true the page is appended, so 10 rows plus a page of 10 gives 20. With false, the
     * passed list object becomes the backing list, and later appends go into that same object.
     */
    public void setData(List<ProjectTaskFilterResultBean.DataBean> list, boolean goon) {
        if (goon)
            this.list.addAll(list);
        else
            this.list = list;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_project_task, viewGroup, false);
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int i) {
        // Marks this holder as not recyclable, so RecyclerView does not put it back in its pool
        // for reuse at another position.
        holder.setIsRecyclable(false);
        final ProjectTaskFilterResultBean.DataBean itemBean = list.get(i);

        // The status badge and the delay icon start hidden on every bind. Only a matching status
        // or delay string shows them, so an unknown value leaves them hidden.
        holder.llState.setVisibility(View.GONE);
        holder.ivDelay.setVisibility(View.GONE);


        // Seven status strings each set their own text, colour, dot and background. Paused and
        // postponed share the orange styling, and rejected and terminated share the red.
        switch (itemBean.getStatus()) {
            case "未表态":
                holder.llState.setVisibility(View.VISIBLE);
                holder.tvState.setText("未表态");
                holder.tvState.setTextColor(Color.parseColor("#999999"));
                holder.ivState.setImageResource(R.drawable.shape_point_gray);
                holder.llState.setBackgroundResource(R.drawable.shape_meeting_item_gray);
                break;
            case "进行中":
                holder.llState.setVisibility(View.VISIBLE);
                holder.tvState.setText("进行中");
                holder.tvState.setTextColor(Color.parseColor("#4C88FF"));
                holder.ivState.setImageResource(R.drawable.shape_point_blue);
                holder.llState.setBackgroundResource(R.drawable.shape_meeting_item_blue);
                break;
            case "已完成":
                holder.llState.setVisibility(View.VISIBLE);
                holder.tvState.setText("已完成");
                holder.tvState.setTextColor(Color.parseColor("#24B266"));
                holder.ivState.setImageResource(R.drawable.shape_point_green);
                holder.llState.setBackgroundResource(R.drawable.shape_meeting_item_green);
                break;
            case "已拒绝":
                holder.llState.setVisibility(View.VISIBLE);
                holder.tvState.setText("已拒绝");
                holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
                holder.ivState.setImageResource(R.drawable.shape_point_red);
                holder.llState.setBackgroundResource(R.drawable.shape_meeting_item_red);
                break;
            case "已延期":
                holder.llState.setVisibility(View.VISIBLE);
                holder.tvState.setText("已延期");
                holder.tvState.setTextColor(Color.parseColor("#FE8D0D"));
                holder.ivState.setImageResource(R.drawable.shape_point_orange);
                holder.llState.setBackgroundResource(R.drawable.shape_meeting_item_orange);
                break;
            case "已暂停":
                holder.llState.setVisibility(View.VISIBLE);
                holder.tvState.setText("已暂停");
                holder.tvState.setTextColor(Color.parseColor("#FE8D0D"));
                holder.ivState.setImageResource(R.drawable.shape_point_orange);
                holder.llState.setBackgroundResource(R.drawable.shape_meeting_item_orange);
                break;
            case "已终止":
                holder.llState.setVisibility(View.VISIBLE);
                holder.tvState.setText("已终止");
                holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
                holder.ivState.setImageResource(R.drawable.shape_point_red);
                holder.llState.setBackgroundResource(R.drawable.shape_meeting_item_red);
                break;

        }

        holder.tvJob.setText(itemBean.getExecutor());
        Glide.with(context).setDefaultRequestOptions(options).load(itemBean.getAvatar()).into(holder.ivPhoto);
        holder.tvTitle.setText(itemBean.getTitle());
        holder.tvTime.setText(itemBean.getDate());


        // Milestones show the milestone icon and hide the priority icon. Other tasks hide the
        // milestone icon and pick one of three priority images from the priority string; an
        // unmatched string leaves ivGrade's current image unchanged.
        if (itemBean.isMilestone()) {
            holder.ivMileStone.setVisibility(View.VISIBLE);
            holder.ivGrade.setVisibility(View.GONE);
        } else {
            holder.ivMileStone.setVisibility(View.GONE);
            switch (itemBean.getLeavl()) {
                case "正常":
                    holder.ivGrade.setImageResource(R.mipmap.task_icon_list_priority_three);
                    break;
                case "紧急":
                    holder.ivGrade.setImageResource(R.mipmap.task_icon_list_priority_two);
                    break;
                case "非常紧急":
                    holder.ivGrade.setImageResource(R.mipmap.task_icon_list_priority_one);
                    break;
            }
        }

        // Three delay strings each show the delay icon with its own image; any other value keeps
        // the icon hidden by the reset above.
        switch (itemBean.getDelay()) {
            case "已同意延期":
                holder.ivDelay.setVisibility(View.VISIBLE);
                holder.ivDelay.setImageResource(R.mipmap.task_icon_list_status_agreed);
                break;
            case "已拒绝延期":
                holder.ivDelay.setVisibility(View.VISIBLE);
                holder.ivDelay.setImageResource(R.mipmap.task_icon_list_status_refused);
                break;
            case "已请求延期":
                holder.ivDelay.setVisibility(View.VISIBLE);
                holder.ivDelay.setImageResource(R.mipmap.task_icon_list_status_requested);
                break;
        }

        //进入详情页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // itemBean is final, so the listener captures the task from this bind, and the
                // detail screen receives that task's id under the key "taskId".
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("taskId", itemBean.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // list is null only if setData was given null with goon false; the count is then zero
        // instead of throwing.
        if (list == null)
            return 0;
        return list.size();
    }

    /**
     * Looks up a row's child views once in the constructor, so that binding a row does not search
     * the layout again.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvTime, tvHost, tvJob;
        ImageView ivGrade, ivPhoto, ivMileStone, ivDelay, ivLine, ivState;
        ViewGroup llState, root;
        TextView tvState;

        public TaskHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tv_title_task_list);

            ivGrade = view.findViewById(R.id.iv_grade_task_list);
            ivState = view.findViewById(R.id.iv_state_task_list);

            tvState = view.findViewById(R.id.tv_state_task_list);
            llState = view.findViewById(R.id.ll_state_task_list);
            tvTime = view.findViewById(R.id.tv_time_task_list);
            tvHost = view.findViewById(R.id.tv_type_task_list);
            tvJob = view.findViewById(R.id.tv_name_task_list);
            ivPhoto = view.findViewById(R.id.iv_photo_task_list);
            ivMileStone = view.findViewById(R.id.iv_mile_stone_task_list);
            ivDelay = view.findViewById(R.id.iv_delay_task_list);
            ivLine = view.findViewById(R.id.iv_line_task_list);
            root = view.findViewById(R.id.root_task_list);
        }
    }
}
