/*
 * Binds task cards in a RecyclerView list. Each card shows the title, the date, the executor
 * avatar loaded through Glide, the executor text, a priority icon chosen by the level text, a
 * coloured status label and an optional milestone icon. Rows come from setData, which replaces or
 * appends, or from addData, which appends. Neither method notifies the list, so the caller has to
 * refresh it afterwards. Tapping a card opens TaskDetailActivity with the task id under "taskId".
 * Header and footer hooks create nothing.
 */
package com.zalnonex.oemp.project.tasks.taskgroupFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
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
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProjectTaskGroupAdapter extends UltimateViewAdapter<ProjectTaskGroupAdapter.ApplyHolder> {
    /**
     * Starts empty, so getAdapterItemCount returns 0 before any data arrives.
     */
    private List<TaskGroupTaskBean.DataBean> list =new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * One icon serves as both the placeholder during loading and the fallback when loading fails,
     * so a missing or broken avatar URL still shows a head image.
     */
    private final RequestOptions options;
    public ProjectTaskGroupAdapter(Context context) {
        this.context=context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }

    /**
     * Replacing assigns the caller's list itself, so a later append adds to that same object. For
     * example, a first page of 10 followed by a load-more of 10 leaves 20 rows.
     */
    public void setData(List<TaskGroupTaskBean.DataBean> data, boolean isLoadMore) {
        if (isLoadMore) {
            list.addAll(data);
        } else {
            list = data;
        }
    }

    public void addData(List<TaskGroupTaskBean.DataBean> data){
        list.addAll(data);
    }
    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.complete_in_time_item, parent, false);
        return new ApplyHolder(view);
    }

    /**
     * No header or footer holders are built; these hooks return null.
     */
    @Override
    public ApplyHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ApplyHolder newHeaderHolder(View view) {
        return null;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup vg) {
        return null;
    }
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }
    @Override
    public int getAdapterItemCount() {
        // Counts only the task rows held in the list.
        return list.size();
    }
    @Override
    public void onBindViewHolder(@NonNull final ProjectTaskGroupAdapter.ApplyHolder holder, final int position) {
        TaskGroupTaskBean.DataBean dataBean=list.get(position);
        //标题
        holder.tvTitle.setText(list.get(position).getTitle());
        //截止时间
        holder.tvTime.setText(list.get(position).getDate());
        //执行者头像
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(list.get(position).getAvatar())
                .into(holder.peopleIcon);
        //角色
        holder.peopleTask.setText(list.get(position).getExecutor());
        //紧急程度
        switch (list.get(position).getLeavl()){
            case "正常":
                holder.imgLevel.setImageDrawable(context.getDrawable(R.mipmap.project_icon_list_priority_three_blue));
                break;
            case "紧急":
                holder.imgLevel.setImageDrawable(context.getDrawable(R.mipmap.project_icon_list_priority_two_orange));
                break;
            case "非常紧急":
                holder.imgLevel.setImageDrawable(context.getDrawable(R.mipmap.project_icon_list_priority_one_red));
                break;
        }

        // The status label is prefixed with a bullet, then coloured by status. Delayed and paused
        // share orange, and terminated and rejected share red.
        holder.tvState.setText("• "+list.get(position).getStatus());
        //状态
        switch (list.get(position).getStatus()){
            case "未表态":
                holder.tvState.setTextColor(Color.parseColor("#999999"));
                holder.tvState.setBackgroundColor(R.drawable.shape_point_gray);
                holder.tvState.setBackgroundResource(R.drawable.shape_meeting_item_gray);
                break;
            case "进行中":
                holder.tvState.setTextColor(Color.parseColor("#4C88FF"));
                holder.tvState.setBackgroundColor(R.drawable.shape_point_blue);
                holder.tvState.setBackgroundResource(R.drawable.shape_meeting_item_blue);
                break;
            case "已延期":
                holder.tvState.setTextColor(Color.parseColor("#FE8D0D"));
                holder.tvState.setBackgroundColor(R.drawable.shape_point_orange);
                holder.tvState.setBackgroundResource(R.drawable.shape_meeting_item_orange);
                break;
            case "已暂停":
                holder.tvState.setTextColor(Color.parseColor("#FE8D0D"));
                holder.tvState.setBackgroundColor(R.drawable.shape_point_orange);
                holder.tvState.setBackgroundResource(R.drawable.shape_meeting_item_orange);
                break;
            case "已完成":
                holder.tvState.setTextColor(Color.parseColor("#24B266"));
                holder.tvState.setBackgroundColor(R.drawable.shape_point_green);
                holder.tvState.setBackgroundResource(R.drawable.shape_meeting_item_green);
                break;
            case "已终止":
                holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
                holder.tvState.setBackgroundColor(R.drawable.shape_point_red);
                holder.tvState.setBackgroundResource(R.drawable.shape_meeting_item_red);
                break;
            case "已拒绝":
                holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
                holder.tvState.setBackgroundColor(R.drawable.shape_point_red);
                holder.tvState.setBackgroundResource(R.drawable.shape_meeting_item_red);
                break;
        }
        //是否显示里程碑图标
        if(list.get(position).isMilestone()){
            holder.imgMilestone.setVisibility(View.VISIBLE);
            holder.imgMilestone.setImageDrawable(context.getDrawable(R.mipmap.project_icon_task_milestone));
        } else {
            holder.imgMilestone.setVisibility(View.GONE);
        }
        // The position is captured at bind time and the row is read from the list when the card is
        // tapped.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到详情
                Intent intent=new Intent(context, TaskDetailActivity.class);
                intent.putExtra("taskId",list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }
    /**
     * Static, so it holds no reference to the adapter; the constructor looks up each view once per
     * inflated card.
     */
    public  static  class ApplyHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;//标题
        TextView tvTime;//截止时间
        TextView tvState;//状态
        TextView peopleTask;//角色
        ImageView imgLevel;//紧急程度
        CircleImageView peopleIcon;//执行者
        CardView cv;//部分布局
        ImageView imgMilestone;//是否显示里程碑
        public ApplyHolder(View itemView) {
            super(itemView);
            //紧急程度
            imgLevel=itemView.findViewById(R.id.iv_level_project_task);
            //截止时间
            tvTime=itemView.findViewById(R.id.tv_time_project_task);
            //标题
            tvTitle=itemView.findViewById(R.id.tv_title_project_task);
            //执行人
            peopleIcon=itemView.findViewById(R.id.iv_people_project_task);
            //状态
            tvState=itemView.findViewById(R.id.tv_state_project_task);
            //是否显示里程碑
            imgMilestone=itemView.findViewById(R.id.iv_project_task_milestone);
            //角色
            peopleTask=itemView.findViewById(R.id.tv_role_project_task);
            //部分布局
            cv=itemView.findViewById(R.id.cv_project_task);
        }
    }
    //接口监听
    public interface OnItemClickListener {
        /**
         * Callback type stored by setOnItemClickListener; it receives the tapped view and that
         * row's task bean.
         */
        void onItemClick(View view, TaskGroupTaskBean.DataBean data);
    }
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }
}
