/*
 * Shows job items as rows with a radio button and keeps one selection across them. setData
 * replaces the list and addData appends to it, and the caller must notify the adapter after
 * either. The selection lives in two places: chooseItem, the chosen item, which rows match by id
 * or name when they are bound, and lastCheckRB, the radio last checked, which is unchecked when
 * another one is checked. Checking a radio by tapping it, its label or its row updates both and
 * reports the item through OnItemClickListener.
 */
package com.zalnonex.oemp.personal.perfect.joblevel;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class JobLevelAdapter extends RecyclerView.Adapter<JobLevelAdapter.FolderHolder> {

    /**
     * setData stores the given list without copying it, so addData appends into that list;
     * getItemCount treats null as empty.
     */
    private List<JobItemBean> relevanceList = new ArrayList<>();
    private Context context;
    /**
     * Unchecking this radio when another one is checked keeps a single choice among the bound
     * rows.
     */
    private RadioButton lastCheckRB;
    private OnItemClickListener onItemClickListener;

    /**
     * Starts as the item given to setChooseItem and becomes each newly checked item.
     */
    private JobItemBean chooseItem;

    public JobLevelAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<JobItemBean> relevanceList) {
        this.relevanceList = relevanceList;
    }
    public void addData(List<JobItemBean> list) {
        this.relevanceList.addAll(list);
    }

    public void setChooseItem(JobItemBean chooseItem) {
        this.chooseItem = chooseItem;
    }

    @Override
    public FolderHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_job_perfect, parent, false);
        FolderHolder holder = new FolderHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return relevanceList != null ? relevanceList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final FolderHolder holder, int position) {
        final JobItemBean item = relevanceList.get(position);
        holder.tv.setText(item.getName());
        // Tapping the label checks the radio, which runs the checked-change listener below.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.rb.setChecked(true);
            }
        });
        // Captured at bind time, so a later change to chooseItem reaches this row only when it is
        // bound again.
        String id = chooseItem == null ? null : chooseItem.getId();
        String name = chooseItem == null ? null : chooseItem.getName();

        // Set before the setChecked call at the end of this method, so checking a matching row
        // also runs it, but only when the state actually changes.
        holder.rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    RadioButton rb = (RadioButton) buttonView;
                    // 上一个选中的
                    if (lastCheckRB != null) {
                        lastCheckRB.setChecked(false);
                    }

                    lastCheckRB = rb;

                    chooseItem = item;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                    }

                }
            }
        });

        // A row click checks the radio, which notifies through its listener; an already checked row
        // notifies directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.rb.isChecked()) {
                    holder.rb.setChecked(true);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });

        // A row matches on either id or name. The explicit uncheck matters because recycled
        // holders keep the previous row's state; that uncheck runs the listener with false, which
        // does nothing.
        if (item.getId().equals(id) || item.getName().equals(name)) {
            holder.rb.setChecked(true);
        } else {
            holder.rb.setChecked(false);
        }

    }

    /**
     * Looks up the row's views once per inflated layout.
     */
    public static class FolderHolder extends RecyclerView.ViewHolder {
        RadioButton rb;
        TextView tv;
        CardView cv;
        public FolderHolder(View view) {
            super(view);
            rb = view.findViewById(R.id.rb_item_choose_job_perfect);
            tv = view.findViewById(R.id.tv_item_choose_job_perfect);
            cv = view.findViewById(R.id.cv_item_choose_job_perfect);
        }
    }

    /**
     * Receives the chosen item and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(JobItemBean bean, int position);
    }

}
