/*
 * Shows one person's log entries as a RecyclerView list and opens the log detail screen for the
 * tapped entry. Each row shows an avatar, date, name, a label-alias line, and an optional title,
 * task type and log text. The owning screen feeds pages through setData, which either appends to
 * or swaps the backing list, and then calls notifyDataSetChanged itself because setData does not.
 * The user id given to setUserId is shared by every row's click handler and is sent along with
 * that row's log id.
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

public class CheckSomeoneAdapter extends RecyclerView.Adapter<CheckSomeoneAdapter.TaskHolder> {

    /**
     * Backing rows; setData with isAdd false replaces this reference with the caller's list, so
     * later appends go into that same caller list.
     */
    List<LogStatisticsListInnerBean> list = new ArrayList<>();
    RequestOptions options;
    private String userID;
    public Context context;

    public CheckSomeoneAdapter(Context context) {
        this.context = context;
        // The same head icon is shown while an avatar loads and when loading fails, so every row
        // still shows a picture.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * Appends when isAdd is true (a next page) and replaces the whole list otherwise (a refresh);
     * addAll throws on a null list, so appends need a non-null list.
     */
    public void setData(List<LogStatisticsListInnerBean> list, boolean isAdd) {
        if (isAdd) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    public void setUserId(String id) {
        userID = id;
    }

    public List<LogStatisticsListInnerBean> getData() {
        return list;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_xrv_log_statistics_list, parent, false);
        return new TaskHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        // Rows are kept out of recycling because the empty-field branches below set views to GONE
        // and nothing here sets them back to VISIBLE, so a reused holder would keep them hidden.
        holder.setIsRecyclable(false);

        LogStatisticsListInnerBean logStatisticsListInnerBean = list.get(position);
        Glide.with(context).setDefaultRequestOptions(options).load(logStatisticsListInnerBean.getAvatarUrl()).into(holder.ivPhoto);
        holder.tvDate.setText(logStatisticsListInnerBean.getDate());
        holder.tvName.setText(logStatisticsListInnerBean.getName());
        // Label and alias are joined by a hyphen, e.g. label "Dev" and alias "A" give "Dev-A".
        holder.tvJob.setText(logStatisticsListInnerBean.getLabel() + "-" + logStatisticsListInnerBean.getAlias());
        if (TextUtils.isEmpty(logStatisticsListInnerBean.getTitle())) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setText(logStatisticsListInnerBean.getTitle());
        }
        if (TextUtils.isEmpty(logStatisticsListInnerBean.getTypeName())) {
            holder.tvType.setVisibility(View.GONE);
        } else {
            // The type line gets a fixed prefix before the type name.
            holder.tvType.setText("任务类型：" + logStatisticsListInnerBean.getTypeName());
        }
        if (TextUtils.isEmpty(logStatisticsListInnerBean.getLog())) {
            holder.tvSketch1.setVisibility(View.GONE);
        } else {
            holder.tvSketch1.setText(logStatisticsListInnerBean.getLog());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the adapter-wide user id, or an empty string if none
                // was set, plus this row's own log id.
                Intent intent = new Intent(context, LogDetailActivity.class);
                intent.putExtra("userId", userID == null ? "" : userID);
                intent.putExtra("logId", logStatisticsListInnerBean.getLogId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Guards against a null list handed in through setData with isAdd false.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the seven row views once per inflated item, so binding does not search the layout
     * again.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvDate;
        TextView tvJob;
        TextView tvTitle;
        TextView tvType;
        TextView tvSketch1;


        public TaskHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo_log_statistics_list);
            tvName = itemView.findViewById(R.id.tv_name_log_statistics_list);
            tvJob = itemView.findViewById(R.id.tv_job_log_statistics_list);
            tvDate = itemView.findViewById(R.id.tv_date_log_statistics_list);
            tvTitle = itemView.findViewById(R.id.tv_title_log_statistics_list);
            tvType = itemView.findViewById(R.id.tv_type_log_statistics_list);
            tvSketch1 = itemView.findViewById(R.id.tv_sketch1_log_statistics_list);
        }
    }
}
