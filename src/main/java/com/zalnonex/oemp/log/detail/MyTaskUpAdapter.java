/*
 * Renders task log entries in a compact form: each card shows only the title and a nested list of
 * the entry's log lines. That list is drawn by a MyTaskTypeUpAdapter built anew on every bind.
 * Entries arrive through addData, which appends without notifying.
 */
package com.zalnonex.oemp.log.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class MyTaskUpAdapter extends RecyclerView.Adapter<MyTaskUpAdapter.HeadlineHolder> {
    private Context context;
    private List<LogDetailsBean.DataBean.TasksLogBean> beanList = new ArrayList<>();
    /**
     * Reassigned on each bind, so it refers to the nested adapter of the most recently bound card.
     */
    private MyTaskTypeUpAdapter myTaskTypeAdapter;

    public MyTaskUpAdapter(Context ctx) {
        context = ctx;
    }


    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_log_notask_detail_up, parent, false);
        return new HeadlineHolder(view);
    }

    public void addData(List<LogDetailsBean.DataBean.TasksLogBean> con) {
        beanList.addAll(con);

    }


    @Override
    public int getItemCount() {
        return null != beanList ? beanList.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, final int position) {
        holder.tvName.setText(beanList.get(position).getTitle());

            // There is no null check here, so getLogs must return a non-null list for every entry;
            // an empty list yields an empty nested list.
            holder.reTaskType.setLayoutManager(new LinearLayoutManager(context));
            myTaskTypeAdapter = new MyTaskTypeUpAdapter(context);
            holder.reTaskType.setAdapter(myTaskTypeAdapter);
            myTaskTypeAdapter.addData(beanList.get(position).getLogs());
        }



    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RecyclerView reTaskType;

        public HeadlineHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_task_title_item);

            reTaskType = itemView.findViewById(R.id.rv_work_task_type_item);

        }
    }

}
