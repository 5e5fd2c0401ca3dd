/*
 * Shows a list of TaskItem as cards in a RecyclerView. Each card shows a priority icon chosen from
 * the level text, a status label coloured by what the status text contains, a milestone badge, and
 * an avatar loaded through Glide. Clicks and long clicks are passed with the item and its current
 * position to one OnItemClickListener. setData only stores the list reference and calls no notify
 * method.
 */
package com.zalnonex.oemp.project.detail;

import android.content.Context;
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

import java.util.List;

public class ProjectDetailTaskAdapter extends RecyclerView.Adapter<ProjectDetailTaskAdapter.TaskHolder> {

    /**
     * Stays null until setData is called; getItemCount then reports 0.
     */
    private List<TaskItem> items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Built once. Placeholder and error both use the head icon, so a missing or failed avatar
     * shows the same default image.
     */
    private RequestOptions options;

    public ProjectDetailTaskAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<TaskItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_project_detail_task, parent, false);
        return new TaskHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final TaskHolder holder, int position) {
        // The level is matched exactly against three fixed strings. Any other value leaves
        // whatever priority icon the recycled holder already had.
        final TaskItem one = items.get(position);
        /**紧急程度*/
        if ("非常紧急".equals(one.getLeavl())) {
            holder.ivPriority.setImageResource(R.mipmap.project_icon_list_priority_one_red);
        } else if ("紧急".equals(one.getLeavl())) {
            holder.ivPriority.setImageResource(R.mipmap.project_icon_list_priority_two_orange);
        } else if ("正常".equals(one.getLeavl())) {
            holder.ivPriority.setImageResource(R.mipmap.project_icon_list_priority_three_blue);
        }

        holder.tvTitle.setText(one.getTitle());
        holder.tvDate.setText(one.getDate());
        holder.tvExecutor.setText(one.getExecutor());
        holder.tvStatus.setText(one.getStatus());

        // Status is matched by substring, in the order complete, in progress, paused, and the
        // first match wins. getStatus must not be null. Text that matches none keeps the colour
        // and background from the holder's previous binding.
        if (one.getStatus().contains("已完成")) {
            holder.tvStatus.setTextColor(Color.parseColor("#24B266"));
            holder.tvStatus.setBackgroundResource(R.drawable.shape_project_detail_task_item_status_complete);
        } else if (one.getStatus().contains("进行中")) {
            holder.tvStatus.setTextColor(Color.parseColor("#4C88FF"));
            holder.tvStatus.setBackgroundResource(R.drawable.shape_project_detail_task_item_status_process);
        } else if (one.getStatus().contains("已暂停")) {
            holder.tvStatus.setTextColor(Color.parseColor("#FE8D0D"));
            holder.tvStatus.setBackgroundResource(R.drawable.shape_project_detail_task_item_status_pause);
        }
        // A new listener is attached on every bind, so the click reports the item bound last.
        // getAdapterPosition gives the holder's current position rather than the one at bind time.
        // onItemClickListener must be set before the first click.
        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(one, holder.getAdapterPosition());
            }
        });
        // GONE rather than INVISIBLE, so a card without a milestone gives up the badge's space.
        holder.ivMilestone.setVisibility(one.isMilestone() ? View.VISIBLE : View.GONE);
        // Each bind starts a Glide load into ivPhoto, replacing any load still running for this
        // recycled ImageView.
        Glide.with(context).applyDefaultRequestOptions(options).load(one.getAvatar()).into(holder.ivPhoto);
        holder.cvItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onItemLongClick(v, one, holder.getAdapterPosition());
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before data arrives.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the card's child views once per inflated item, so binding does not search the
     * layout again.
     */
    public class TaskHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivPhoto;
        TextView tvDate;
        TextView tvExecutor;
        ImageView ivMilestone;
        TextView tvStatus;
        ImageView ivPriority;

        CardView cvItem;

        public TaskHolder(View itemView) {
            super(itemView);
            cvItem = itemView.findViewById(R.id.cv_project_detail_task_item);
            tvTitle = itemView.findViewById(R.id.tv_project_detail_task_title);
            tvDate = itemView.findViewById(R.id.tv_project_detail_task_date);
            tvExecutor = itemView.findViewById(R.id.tv_project_detail_task_executor);
            tvStatus = itemView.findViewById(R.id.iv_project_detail_task_status);
            ivPriority = itemView.findViewById(R.id.iv_project_detail_task_priority);
            ivPhoto=itemView.findViewById(R.id.iv_project_detail_task_photo);
            ivMilestone=itemView.findViewById(R.id.iv_project_detail_task_milestone);
        }
    }

    /**
     * Implemented by the screen that owns the list; the long-click variant also receives the
     * pressed view.
     */
    public interface OnItemClickListener {
        void onItemLongClick(View v, TaskItem one, int position);
       void  onItemClick(TaskItem one, int position);
    }
}
