/*
 * Renders log statistics entries as rows showing avatar, name, job, date, title, type and log
 * text, and opens LogDetailActivity for a tapped row. The activity feeds pages through setData,
 * which either replaces the backing list or appends to it, and then calls notifyDataSetChanged
 * itself. A row hides any of its title, type and log views whose value is empty.
 */
package com.zalnonex.oemp.log.statistics;

import android.content.Context;
import android.content.Intent;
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
import com.zalnonex.oemp.log.detail.LogDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class LogStatisticsResultAdapter extends RecyclerView.Adapter<LogStatisticsResultAdapter.TaskHolder> {

    /**
     * Starts empty so the count is 0 before the first load. A replacing setData stores the
     * caller's list object itself, so later appends go into that same object.
     */
    List<LogStatisticsListInnerBean> list = new ArrayList<>();
    public Context context;
    /**
     * The default head icon shows while an avatar loads and when loading fails.
     */
    RequestOptions options;

    public LogStatisticsResultAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * Page 1 with 10 items followed by an appended page 2 with 10 items gives 20 rows, and a later
     * refresh brings it back to the refreshed page alone. The activity only calls this with a
     * non-empty list.
     */
    public void setData(List<LogStatisticsListInnerBean> list1, boolean isMore) {
        if (isMore) {
            list.addAll(list1);
        } else {
            list = list1;
        }
    }

    public List<LogStatisticsListInnerBean> getData() {
        return list;
    }


    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_log_statistics_list, viewGroup, false);
        return new TaskHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull TaskHolder taskHolder, int i) {
        // Rows hide views but never make them visible again, so turning off recycling keeps a
        // hidden view from carrying over to another entry.
        taskHolder.setIsRecyclable(false);
        final LogStatisticsListInnerBean innerBean = list.get(i);
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(innerBean.getAvatarUrl())
                .into(taskHolder.ivPhoto);
        taskHolder.tvDate.setText(innerBean.getDate());
        taskHolder.tvName.setText(innerBean.getName());
        // Label and alias are joined by a dash, and string concatenation prints a null value as
        // "null".
        taskHolder.tvJob.setText(innerBean.getLabel() + "-" + innerBean.getAlias());
        if (TextUtils.isEmpty(innerBean.getTitle())) {
            taskHolder.tvTitle.setVisibility(View.GONE);
        } else {
            taskHolder.tvTitle.setText(innerBean.getTitle());
        }
        if (TextUtils.isEmpty(innerBean.getTypeName())) {
            taskHolder.tvType.setVisibility(View.GONE);
        } else {
            taskHolder.tvType.setText("任务类型：" + innerBean.getTypeName());
        }
        if (TextUtils.isEmpty(innerBean.getLog())) {
            taskHolder.tvSketch1.setVisibility(View.GONE);
        } else {
            taskHolder.tvSketch1.setText(innerBean.getLog());
        }

        //条目点击跳转详情
        taskHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the entry bound at this time and passes its log id and
                // user id to the detail screen.
                Intent intent = new Intent(context, LogDetailActivity.class);
                intent.putExtra("logId", innerBean.getLogId());
                // A missing user id is sent as an empty string.
                intent.putExtra("userId", innerBean.getUserId() == null ? "" : innerBean.getUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Covers a null list stored by a replacing setData.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up each row's child views once when the row is inflated.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvJob;
        TextView tvDate;
        TextView tvType;
        TextView tvTitle;
        TextView tvSketch1;


        public TaskHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo_log_statistics_list);
            tvName = view.findViewById(R.id.tv_name_log_statistics_list);
            tvJob = view.findViewById(R.id.tv_job_log_statistics_list);
            tvDate = view.findViewById(R.id.tv_date_log_statistics_list);
            tvType = view.findViewById(R.id.tv_type_log_statistics_list);
            tvTitle = view.findViewById(R.id.tv_title_log_statistics_list);
            tvSketch1 = view.findViewById(R.id.tv_sketch1_log_statistics_list);
        }
    }

}
