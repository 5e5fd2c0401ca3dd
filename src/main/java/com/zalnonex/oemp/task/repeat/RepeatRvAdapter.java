/*
 * Shows the repeat options as a single-choice list and keeps the choice in the RepeatInfoBean list
 * it shares with RepeatActivity. A tap on a row or on its radio button unchecks every bean, checks
 * the tapped one, tells the activity through setRepeatTimes, and rebinds all rows so that radio
 * states and text colors follow the beans. RepeatActivity later reads the checked label back
 * through getCycle.
 */
package com.zalnonex.oemp.task.repeat;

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

public class RepeatRvAdapter extends RecyclerView.Adapter<RepeatRvAdapter.ViewHolder> {

    /**
     * This is typed as RepeatActivity rather than a plain Context because clicks call its
     * setRepeatTimes.
     */
    private RepeatActivity context;
    /**
     * This is the same list object the activity built, so check changes made here are what the
     * activity reads.
     */
    private List<RepeatInfoBean> beans;

    public RepeatRvAdapter(RepeatActivity context, List<RepeatInfoBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_schedulerepeat, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A bean with empty text becomes a separator: the row is hidden, only the divider view
        // shows, and no click listener is set.
        if (beans.get(position).getTimes().equals("")) {
            holder.rl.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.rl.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);

            holder.tv.setText(beans.get(position).getTimes());
            holder.rb.setChecked(beans.get(position).isCheck());

            if (beans.get(position).isCheck()) {
                holder.tv.setTextColor(0xFF4C88FF);
            } else {
                holder.tv.setTextColor(0xFF333333);
            }

            // The row and the radio button get identical handlers, so a tap anywhere on the row
            // selects it.
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setCheck(false);
                    }
                    beans.get(position).setCheck(true);
                    context.setRepeatTimes(position);
                    // Every row is rebound because the row that was checked before also changes
                    // its radio state and color.
                    notifyDataSetChanged();
                }
            });

            holder.rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setCheck(false);
                    }
                    beans.get(position).setCheck(true);
                    context.setRepeatTimes(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns the first checked label, or "" when none is checked. After any click, exactly one
     * bean is checked.
     */
    public String getCycle() {
        for (RepeatInfoBean bean : beans) {
            if (bean.isCheck()) {
                return bean.getTimes();
            }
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
        /**
         * This is the divider shown instead of rl for separator entries.
         */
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
