/*
 * Shows each operation record as one line of text, "operator state message", with only the state
 * coloured blue, and puts the record's time in a second view. setData swaps the list and the
 * owning screen calls notifyDataSetChanged afterwards.
 */
package com.zalnonex.oemp.project.detail.record;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.List;

public class ProjectOperateRecordAdapter extends RecyclerView.Adapter<ProjectOperateRecordAdapter.RecordHolder> {
    private Context context;
    /**
     * Null until setData is called; getItemCount treats null as empty.
     */
    private List<ProjectOperateRecord> recordList;

    public ProjectOperateRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProjectOperateRecord> recordList) {
        this.recordList = recordList;
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching keeps the item's layout parameters and
        // leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_operate_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        ProjectOperateRecord record = recordList.get(position);
        // The message follows the state with no space between them.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(record.getOperater());
        builder.append(" ");
        builder.append(record.getState());
        builder.append(record.getMsg());
        // The span covers exactly the state text. For example, with operator "abc" (length 3) and
        // state "done" (length 4), it runs from index 4 to 8, just after "abc ".
        // EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from taking the colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4C88FF")), record.getOperater().length() + 1, record.getOperater().length() + 1 + record.getState().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(builder);
        holder.tvDate.setText(record.getTime());
    }

    @Override
    public int getItemCount() {
        // Returns 0 until data arrives, so the list is empty before the first load.
        return recordList == null ? 0 : recordList.size();
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDate;

        public RecordHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_project_operate_record_title);
            tvDate = itemView.findViewById(R.id.tv_item_project_operate_record_date);
        }
    }
}
