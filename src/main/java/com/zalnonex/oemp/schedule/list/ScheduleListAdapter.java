/*
 * Feeds schedule rows into the list. Each row shows a title, a start-to-end time range and a mark
 * image that alternates red and blue by position, and a tap opens ScheduleDetailActivity with the
 * row's id. The activity passes pages in through setData, which either replaces the rows or
 * appends to them and then redraws the whole list. The rows are kept in one list field, which
 * getAdapterItemCount and onBindViewHolder both read.
 */
package com.zalnonex.oemp.schedule.list;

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
import com.zalnonex.oemp.schedule.detail.ScheduleDetailActivity;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListAdapter extends UltimateViewAdapter<ScheduleListAdapter.ScheduleHolder> {

    public Context context;
    List<ScheduleListBean.DataBean> list = new ArrayList<>();
    RequestOptions options;

    public ScheduleListAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * For a first page the adapter keeps the passed list object itself, so later appends go into
     * that same list.
     */
    public void setData(List<ScheduleListBean.DataBean> data, boolean isLoadMore) {
        if (isLoadMore) {
            list.addAll(data);
        }else {
            list = data;
        }
        // The whole list is redrawn in both cases, including after an append.
        notifyDataSetChanged();
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_schedule_list, parent, false);
        return new ScheduleHolder(view);
    }

    @Override
    public ScheduleHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ScheduleHolder newHeaderHolder(View view) {
        return null;

    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleHolder holder, final int position) {
        ScheduleListBean.DataBean dataBean = list.get(position);
        holder.tvName.setText(dataBean.getTitle());
        // Joined with " - ", so a start of "9:00" and an end of "10:00" give "9:00 - 10:00".
        holder.tvTime.setText(dataBean.getStartTime() + " - " + dataBean.getEndTime());
        // Even positions get the red mark and odd ones blue, so rows 0, 1 and 2 show red, blue and
        // red.
        if (position % 2 == 0) {
            holder.ivMark.setBackgroundResource(R.mipmap.app_line_navi_red);
        }else {
            holder.ivMark.setBackgroundResource(R.mipmap.app_line_navi_blue);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScheduleDetailActivity.class);
                // The id is looked up when the row is tapped, using the position captured when the
                // row was bound.
                intent.putExtra("scheduleId", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    public static class ScheduleHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTime;
        ImageView ivMark;

        /**
         * Finds the three row views once per holder, so binding only has to set their content.
         */
        public ScheduleHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_title_item_schedule_list);
            tvTime = itemView.findViewById(R.id.tv_time_item_schedule_list);
            ivMark = itemView.findViewById(R.id.iv_mark_item_schedule_list);
        }
    }
}
