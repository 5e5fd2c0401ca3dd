/*
 * Lists a work log's entries in a compact RecyclerView row that holds only a two-digit number and
 * the comment text. It uses the same entry type as MyNoTaskAdapter but shows no pictures or files.
 * Entries are only appended through addData and are read by position during binding.
 */
package com.zalnonex.oemp.log.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.TaskFieldTextView;

import java.util.ArrayList;
import java.util.List;

public class MyNoTaskUpAdapter extends RecyclerView.Adapter<MyNoTaskUpAdapter.HeadlineHolder> {

    private Context context;
    private List<LogDetailsBean.DataBean.NoTasksLogBean> beanList = new ArrayList<>();
    public MyNoTaskUpAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_log_task_detail_up, parent, false);
        return  new HeadlineHolder(view);
    }

    public void addData(List<LogDetailsBean.DataBean.NoTasksLogBean> list){
        beanList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return beanList!=null?beanList.size():0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {
        // The text is set before the visibility check; an empty or null comment hides the text and
        // its title, and a non-empty one makes both visible again on recycled rows.
        holder.tvName.setText(beanList.get(position).getComment());
        if(TextUtils.isEmpty(beanList.get(position).getComment())){
            holder.tvName.setVisibility(View.GONE);
            holder.ftlog.setVisibility(View.GONE);
        }else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.ftlog.setVisibility(View.VISIBLE);
        }
        // Row numbers start at 1 and get a leading zero below 10: position 3 shows "04" and
        // position 12 shows "13".
        int number=position+1;
        if(number<10){
            holder.tvNum.setText("0" + String.valueOf(number).toString().trim());
        }else {
            holder.tvNum.setText(String.valueOf(number).toString().trim());
        }
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TaskFieldTextView ftlog;
        TextView tvNum;
        public HeadlineHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.et_form_work_log);
            ftlog=itemView.findViewById(R.id.tv_add_task_type_title);
            tvNum=itemView.findViewById(R.id.tv_left_num);
        }
    }
}
