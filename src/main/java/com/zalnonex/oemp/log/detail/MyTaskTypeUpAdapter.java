/*
 * Shows a flat list of strings, one text row each, in the item_log_task_detail_tasktype_up layout;
 * MyTaskUpAdapter creates one per card for an entry's log lines and fills it through addData.
 */
package com.zalnonex.oemp.log.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class MyTaskTypeUpAdapter extends RecyclerView.Adapter<MyTaskTypeUpAdapter.HeadlineHolder> {
    private Context context;
    private List<String> beanList = new ArrayList<>();

    public MyTaskTypeUpAdapter(Context ctx) {
        context = ctx;
    }


    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_log_task_detail_tasktype_up, parent, false);
        return new HeadlineHolder(view);
    }

    /**
     * Appends rather than replaces and sends no change notification, so it is filled right after
     * construction, before the list is first laid out.
     */
    public void addData(List<String> con) {
        beanList.addAll(con);

    }

    @Override
    public int getItemCount() {
        return null != beanList ? beanList.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, final int position) {

        // The string is shown as is; a null entry shows as empty text.
        holder.tvTaskType.setText(beanList.get(position));

    }


    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvTaskType;

        public HeadlineHolder(View itemView) {
            super(itemView);
            tvTaskType = itemView.findViewById(R.id.tv_task_logs_item);
        }
    }

}
