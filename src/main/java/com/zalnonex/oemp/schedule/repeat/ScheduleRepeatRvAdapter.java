/*
 * Shows the repeat options as a single-choice list backed by the activity's bean list. Rows with
 * an empty label show only the plain view. Other rows show the label and a radio button, and
 * tapping either one checks that bean alone, tells the activity through setRepeatTimes and redraws
 * the whole list. getCycle reads the current choice back out of the same beans.
 */
package com.zalnonex.oemp.schedule.repeat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.List;

public class ScheduleRepeatRvAdapter extends RecyclerView.Adapter<ScheduleRepeatRvAdapter.ViewHolder>{

    private ScheduleRepeatActivity context;
    private List<ScheduleRepeatInfoBean> beans;

    public ScheduleRepeatRvAdapter(ScheduleRepeatActivity context, List<ScheduleRepeatInfoBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_schedulerepeat, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Copied into a final local so the click listeners created on each bind select the
        // position this holder was bound to.
        final int position = i;
        // Empty labels return early, so these rows get no click listeners and cannot be selected.
        if (beans.get(i).getTimes().equals("")) {
            viewHolder.rl.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.VISIBLE);
            return;
        }
        viewHolder.rl.setVisibility(View.VISIBLE);
        viewHolder.view.setVisibility(View.GONE);
        viewHolder.tv.setText(beans.get(i).getTimes());
        viewHolder.rb.setChecked(beans.get(i).isCheck());
        // Checked rows get a different label colour than unchecked ones. Both branches set it
        // because holders are recycled.
        if (beans.get(i).isCheck())
            viewHolder.tv.setTextColor(0xFF4C88FF);
        else
            viewHolder.tv.setTextColor(0xFF333333);
        viewHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting one keeps at most one bean checked.
                for (int i = 0; i < beans.size(); i++) {
                    beans.get(i).setCheck(false);
                }
                beans.get(position).setCheck(true);
                context.setRepeatTimes(position);
                // A full refresh is needed because the previously checked row, wherever it is,
                // must redraw as unchecked.
                notifyDataSetChanged();
            }
        });
        viewHolder.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < beans.size(); i++) {
                    beans.get(i).setCheck(false);
                }
                beans.get(position).setCheck(true);
                context.setRepeatTimes(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取重复周期
     * @return
     */
    public String getCycle() {
        // Returns the full label of the first checked bean, or "" when none is checked.
        for (ScheduleRepeatInfoBean bean : beans) {
            if (bean.isCheck())
                return bean.getTimes();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        RadioButton rb;
        RelativeLayout rl;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_item_rv_schedulerepeat);
            rb = (RadioButton) itemView.findViewById(R.id.rb_item_rv_schedulerepeat);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl_item_rv_schedulerepeat);
            view = itemView.findViewById(R.id.view_item_rv_schedulerepeat);
        }
    }
}
