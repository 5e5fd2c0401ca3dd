/*
 * RecyclerView adapter for print records. Each row shows the device remark, the task group's file
 * names joined into one line, the file count, and the record time split into date and time.
 * Tapping a row opens PrinterDetailActivity and passes the task group and the same display strings
 * as extras. setData appends to or replaces the stored list without notifying, and getItemCount
 * follows the stored list.
 */
package com.zalnonex.oemp.webprinter.record;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.webprinter.confirm.TaskGroup;
import com.zalnonex.oemp.webprinter.detail.PrinterDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PrinterRecordAdapter extends RecyclerView.Adapter<PrinterRecordAdapter.PrinterHolder> {
    /**
     * Replaced by the caller's list on a non-paged setData, so later appends go into that list
     * object.
     */
    List<PrinterRecordBean.DataBean.ListBean> list = new ArrayList<>();
    public Context context;

    public PrinterRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is ignored; hasPage true appends and false swaps the reference. Callers must notify
     * afterwards.
     */
    public void setData(List<PrinterRecordBean.DataBean.ListBean> newlist, boolean hasPage) {
        if (newlist == null) return;
        if (hasPage) {
            this.list.addAll(newlist);
        } else {
            this.list = newlist;
        }
    }

    @NonNull
    @Override
    public PrinterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_printer_record, parent, false);
        PrinterHolder holder = new PrinterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final PrinterHolder holder, final int position) {
        // Non-recyclable, so each holder is bound once for its own position.
        holder.setIsRecyclable(false);
        final PrinterRecordBean.DataBean.ListBean listBean = list.get(position);
        // The cast needs getTaskGroup to return an ArrayList at run time; that ArrayList is what
        // the intent extra below carries.
        final ArrayList<TaskGroup> taskGroup = (ArrayList<TaskGroup>) listBean.getTaskGroup();

        holder.tvName.setText(listBean.getDevice().getRemark());
        // Builds the joined name line, e.g. names a.pdf and b.doc give "a.pdf、b.doc"; an empty
        // group gives an empty string and a count of 0. The click listener captures it, so the
        // detail screen gets the same text.
        final StringBuffer files = new StringBuffer();
        for (int i = 0; i < taskGroup.size(); i++) {
            if (i != 0) {
                files.append("、");
            }
            files.append(taskGroup.get(i).getFileName());
        }
        holder.tvFile.setText(files.toString());
        holder.tvFileNum.setText(taskGroup.size() + "个文件");
        final String createdAt = listBean.getTime();
        if (!TextUtils.isEmpty(createdAt)) {
            // Expects date and time separated by a space, because split[1] is read whenever the
            // value is non-empty.
            String[] split = createdAt.split(" ");
            holder.tvDate.setText(split[0]);
            holder.tvTime.setText(split[1]);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, PrinterDetailActivity.class);
                intent.putExtra("bean", taskGroup);
                intent.putExtra("name", listBean.getDevice().getRemark());
                intent.putExtra("files", files.toString());
                // Follows the row's own split; a missing time sends empty date and time extras
                // rather than leaving them out.
                if (!TextUtils.isEmpty(createdAt)) {
                    String[] split = createdAt.split(" ");
                    intent.putExtra("date", split[0]);
                    intent.putExtra("time", split[1]);
                } else {
                    intent.putExtra("date", "");
                    intent.putExtra("time", "");
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the stored list, and is 0 when it is null.
        return list ==null?0: list.size();
    }

    public static class PrinterHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvFile;
        TextView tvFileNum;
        TextView tvDate;
        TextView tvTime;

        /**
         * Views are found once per holder; each cast assumes the row layout's view types.
         */
        public PrinterHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_xrv_printer_record);
            tvFile = (TextView) itemView.findViewById(R.id.tv_file_xrv_printer_record);
            tvFileNum = (TextView) itemView.findViewById(R.id.tv_file_num_xrv_printer_record);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date_xrv_printer_record);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_xrv_printer_record);
        }
    }
}
