/*
 * Shows project rows in a RecyclerView and opens a project's detail screen when a row is tapped.
 * The owner fills the adapter through setData, either replacing the list or appending a page, and
 * must call notifyDataSetChanged itself. onBindViewHolder maps each ProjectListItemBean onto a
 * TaskHolder: a priority icon from the level text, an avatar loaded with Glide, the parent chain,
 * a progress circle and a coloured state label. getData returns the live list, so callers can
 * remove rows from it directly.
 */
package com.zalnonex.oemp.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.detail.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.TaskHolder> {

    List<ProjectListItemBean> list = new ArrayList<>();
    public Context context;
    /**
     * Shared Glide options: icon_head is shown while an avatar loads and also when loading fails.
     */
    RequestOptions options;

    public ProjectListAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * With loadMore false, the adapter keeps the passed list object itself, so later changes to
     * that list show here. With loadMore true, data is appended to the current list.
     */
    public void setData(List<ProjectListItemBean> data, boolean loadMore) {
        if (loadMore) {
            list.addAll(data);
        } else {
            list = data;
        }
    }

    public List<ProjectListItemBean> getData() {
        return this.list;
    }


    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_project_list, parent, false);
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TaskHolder holder, int position) {
        // Marks the holder so that RecyclerView does not return it to its pool for reuse.
        holder.setIsRecyclable(false);
        final ProjectListItemBean bean = list.get(position);

        // The level text chooses the icon: 非常紧急 maps to priority_one, 紧急 to priority_two and 正常 to
        // priority_three. Any other value leaves ivLevel unchanged.
        switch (bean.getProjectLevel()) {
            case "紧急":
                holder.ivLevel.setImageResource(R.mipmap.task_icon_list_priority_two);
                break;
            case "正常":
                holder.ivLevel.setImageResource(R.mipmap.task_icon_list_priority_three);
                break;
            case "非常紧急":
                holder.ivLevel.setImageResource(R.mipmap.task_icon_list_priority_one);
                break;
        }

        Glide.with(context).setDefaultRequestOptions(options)
                .load(bean.getAvatar()).into(holder.ivPhoto);
        holder.tvTitle.setText(bean.getName());

        //父项目
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bean.getParent().size(); i++) {
            if (i != 0) {
                buffer.append(">");
            }
            buffer.append(bean.getParent().get(i));
        }
        holder.tvProject.setText(buffer.toString());
        holder.tvTime.setText(bean.getTime());

        holder.tvPeople.setText(bean.getPrincipal());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is captured per bind, so each row opens the detail screen for its own id.
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                intent.putExtra("projectId",bean.getId());
                context.startActivity(intent);
            }
        });

        int completeness = bean.getProjectCompleteness();
        // A negative completeness hides the circle with INVISIBLE, which keeps its space in the
        // row. A value of 0 or more shows it; for example, 75 sets "75%" and passes 75 and 1000 to
        // startAnimProgress.
        if (completeness >=0 ){
            holder.progressView.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(completeness+"%");
            holder.progressView.setColors(new int[]{Color.parseColor("#B5D0FF"),Color.parseColor("#4374E1")});
            holder.progressView.startAnimProgress(completeness,1000);

        }else {
            holder.progressView.setVisibility(View.INVISIBLE);
        }

        // A null or empty state leaves the label untouched. Known states get colours: 进行中 blue,
        // 已结项 green and 已暂停 orange; any other state keeps the text's current colour.
        if (!TextUtils.isEmpty(bean.getState())){
                holder.tvState.setText(bean.getState());


            switch (bean.getState()) {
                case "进行中":
                    holder.tvState.setTextColor(Color.parseColor("#4C88FF"));
                    break;
                case "已结项":
                    holder.tvState.setTextColor(Color.parseColor("#24B266"));
                    break;
                case "已暂停":
                    holder.tvState.setTextColor(Color.parseColor("#FE8D0D"));
                    break;
            }

        }

    }

    @Override
    public int getItemCount() {
        // list is null when setData was given null with loadMore false.
        if (null == list) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Each view in the row is looked up once per holder, so binding needs no further findViewById
     * calls.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvState;
        TextView tvTime;
        TextView tvProject;
        TextView tvRole;
        TextView tvPeople;
        TextView tvProgress;
        ImageView ivPhoto;
        ImageView ivLevel;
        CircleProgressView progressView;

        public TaskHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_project_list);
            tvState = itemView.findViewById(R.id.tv_state_project_list);
            tvTime = itemView.findViewById(R.id.tv_time_project_list);
            tvProject = itemView.findViewById(R.id.tv_specific_project_list);
            tvRole = itemView.findViewById(R.id.tv_role_project_list);
            tvPeople = itemView.findViewById(R.id.tv_people_project_list);
            tvProgress = itemView.findViewById(R.id.tv_progress_project_list);
            ivPhoto = itemView.findViewById(R.id.iv_people_project_list);
            ivLevel = itemView.findViewById(R.id.iv_level_project_list);

            progressView = itemView.findViewById(R.id.cpv_project_list);

        }
    }
}
