/*
 * Binds child project rows for a RecyclerView. setData or addData fills the list that getItemCount
 * and onBindViewHolder read, and neither setter notifies, so callers call notifyDataSetChanged
 * themselves. Each bind sets the priority icon, title, a parent path with arrows between the
 * names, the date, the owner's name and avatar, and one progress ring whose colors follow the
 * state text. Tapping a card opens ProjectDetailActivity with that row's id.
 */
package com.zalnonex.oemp.project.detail.sub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.detail.ProjectDetailActivity;
import com.zalnonex.oemp.view.ringprogress.Ring;
import com.zalnonex.oemp.view.ringprogress.RingProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 子项目适配器
 */
public class SubProjectAdapter extends RecyclerView.Adapter<SubProjectAdapter.ViewHolder> {
    private Context context;
    private List<SubProjectItem> items;
    /**
     * Shared Glide options: the head icon shows while an avatar loads and stays in place if the
     * load fails.
     */
    private RequestOptions options;

    public SubProjectAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * Keeps the caller's list object itself, so later addData calls append to that same list.
     */
    public void setData(List<SubProjectItem> items) {
        this.items = items;
    }

    /**
     * Appends in place to the list given by setData, so setData must have run first.
     */
    public void addData(List<SubProjectItem> items) {
        this.items.addAll(items);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_project, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row. The listener is
        // replaced on every bind, so a recycled holder opens the item it now shows.
        final SubProjectItem one = items.get(position);
        // 优先级
        if ("非常紧急".equals(one.getProjectLevel())) {
            holder.ivPriority.setImageResource(R.mipmap.project_icon_list_priority_one_red);
        } else if ("紧急".equals(one.getProjectLevel())) {
            holder.ivPriority.setImageResource(R.mipmap.project_icon_list_priority_two_orange);
        } else if ("正常".equals(one.getProjectLevel())) {
            holder.ivPriority.setImageResource(R.mipmap.project_icon_list_priority_three_blue);
        }
        // 标题
        holder.tvTitle.setText(one.getName());
        // 目录
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < one.getParent().size(); i++) {
            builder.append(one.getParent().get(i));
            if (i < one.getParent().size() - 1) {
                builder.append(">");
                // The range length()-1 to length() is exactly the '>' just appended, and
                // EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text appended after it.
                builder.setSpan(new ImageSpan(context, R.mipmap.atten_icon_arrow_right), builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.tvDir.setText(builder);
        // 时间
        holder.tvDate.setText(one.getTime());
        // 负责人
        holder.tvPeople.setText(one.getPrincipal());
        Glide.with(context).applyDefaultRequestOptions(options).load(one.getAvatar()).into(holder.ivPeople);
        // 进度
        int progress = one.getProjectCompleteness();
        // Defaults for any state outside the three matched strings; the first branch sets the same
        // color again.
        String color = "#4474E1";
        Ring ring = new Ring(progress, "", "", Color.parseColor("#4374E1"), Color.parseColor("#B5D0FF"));
        if ("进行中".equals(one.getState())) {
            color = "#4474E1";
        } else if ("已暂停".equals(one.getState())) {
            // Paused and closed states replace the default ring with one that uses the same color
            // for both color arguments.
            ring = new Ring(progress, "", "", Color.parseColor("#B2B2B2"), Color.parseColor("#B2B2B2"));
            color = "#B2B2B2";
        } else if ("已结项".equals(one.getState())) {
            ring = new Ring(progress, "", "", Color.parseColor("#41BB76"), Color.parseColor("#41BB76"));
            color = "#41BB76";
        }
        holder.tvState.setText(one.getState());
        holder.tvState.setTextColor(Color.parseColor(color));
        // RingProgress.setData takes a list, so the single ring is wrapped in one.
        List<Ring> rings = new ArrayList<>();
        rings.add(ring);
        holder.pvProgress.setData(rings, 600);
        holder.tvProgress.setText(progress + "%");
        holder.tvProgress.setTextColor(Color.parseColor(color));
        // A negative completeness hides both the ring and the percent text, so -1 makes both GONE;
        // 0 still shows the ring and "0%".
        holder.pvProgress.setVisibility(progress >= 0 ? View.VISIBLE : View.GONE);
        holder.tvProgress.setVisibility(progress < 0 ? View.GONE : View.VISIBLE);
        holder.cvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                intent.putExtra("projectId", one.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has given a list, so the view can be attached before any data
        // arrives.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up every child view once per inflated row, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvCard;
        ImageView ivPeople;
        ImageView ivPriority;
        RingProgress pvProgress;
        ViewGroup layoutProgress;
        TextView tvTitle, tvDir, tvDate, tvPeople, tvState, tvProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            cvCard = itemView.findViewById(R.id.cv_item_sub_project);
            pvProgress = itemView.findViewById(R.id.pv_item_sub_project_progress);
            tvProgress = itemView.findViewById(R.id.tv_item_sub_project_progress);
            tvState = itemView.findViewById(R.id.tv_item_sub_project_progress_state);

            tvTitle = itemView.findViewById(R.id.tv_item_sub_project_title);
            tvDir = itemView.findViewById(R.id.tv_item_sub_project_dir_title);
            tvDate = itemView.findViewById(R.id.tv_item_sub_project_date_title);
            tvPeople = itemView.findViewById(R.id.tv_item_sub_project_people_title);
            ivPeople = itemView.findViewById(R.id.iv_item_sub_project_people_icon);
            ivPriority = itemView.findViewById(R.id.iv_project_detail_task_priority);

            layoutProgress = itemView.findViewById(R.id.layout_item_sub_project_progress);
        }
    }
}
