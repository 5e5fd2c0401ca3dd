/*
 * Renders one level of project items as single-choice rows and reports two kinds of clicks back to
 * the activity. Tapping a row or its radio button checks it. The checked-change listener then
 * unchecks the previously checked button, records the item id in chooseItemId and fires
 * OnItemClickListener. Rows with a positive count also show the count and an arrow, and either one
 * fires OnAllClickListener to open that item's children. chooseItemId outlives setData, so a
 * chosen item appears checked again whenever its row is shown.
 */
package com.zalnonex.oemp.form.choose.project;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.List;

public class ChooseProjectItemAdapter extends RecyclerView.Adapter<ChooseProjectItemAdapter.RelevanceHolder> {

    private Context context;
    private List<ChooseProjectItemBean> relevanceList;
    /**
     * Id of the chosen item, kept across levels; each bound row is compared against it.
     */
    private String  chooseItemId;
    private ChooseProjectItemAdapter.OnItemClickListener onItemClickListener;
    private ChooseProjectItemAdapter.OnAllClickListener onAllClickListener;
    /**
     * Button of the currently checked row, used to uncheck it when another row is chosen; setData
     * clears it because the old rows are discarded.
     */
    private RadioButton lastCheckRB;

    public ChooseProjectItemAdapter(Context context, ChooseProjectItemAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAllClickListener(ChooseProjectItemAdapter.OnAllClickListener onAllClickListener) {
        this.onAllClickListener = onAllClickListener;
    }

    public void setData(List<ChooseProjectItemBean> relevanceList) {
        lastCheckRB = null;
        this.relevanceList = relevanceList;
    }

    @NonNull
    @Override
    public RelevanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_relevance_member, parent, false);
        return new ChooseProjectItemAdapter.RelevanceHolder(view);
    }

    @Override
    public int getItemCount() {
        return relevanceList == null ? 0 : relevanceList.size();
    }

    @Override
    public void onBindViewHolder(final RelevanceHolder holder, final int position) {
        // Holders are never recycled, so each row's button and listeners stay bound to one item
        // and lastCheckRB never points at a row that is showing another item.
        holder.setIsRecyclable(false);
        final ChooseProjectItemBean item = relevanceList.get(position);
        holder.tvTitle.setText(item.getName());
        holder.rvInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                holder.rbChoose.setChecked(true);
            }
        });
        // The listener is attached before the initial check state is set below, so re-checking the
        // chosen row during bind runs it as well: that row becomes lastCheckRB and the activity is
        // notified again. Unchecking runs it with false, which does nothing.
        holder.rbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked) {
                    RadioButton rb = (RadioButton) buttonView;
                    if (lastCheckRB != null) {
                        lastCheckRB.setChecked(false);
                    }
                    lastCheckRB = rb;
                    chooseItemId = item.getId();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                    }
                }
            }
        });
        // Requires a non-null item id; a null chooseItemId matches no row, so every row is left
        // unchecked.
        if (item.getId().equals(chooseItemId)) {
            holder.rbChoose.setChecked(true);
        } else {
            holder.rbChoose.setChecked(false);
        }
        // A positive count marks an item that has children. Only those rows get drill-down
        // targets; the other rows keep the space with INVISIBLE.
        if (item.getCount() > 0) {
            holder.tvAccount.setVisibility(View.VISIBLE);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.tvAccount.setText(String.valueOf(item.getCount()));
            holder.tvAccount.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // onAllClickListener must be set before such a row is clicked.
                    onAllClickListener.onItemClick(item , position);
                }
            });
            holder.ivArrow.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onAllClickListener.onItemClick(item , position);
                }
            });

        } else {
            holder.ivArrow.setVisibility(View.INVISIBLE);
            holder.tvAccount.setVisibility(View.INVISIBLE);
        }
    }

    public static class RelevanceHolder extends RecyclerView.ViewHolder {
        RelativeLayout  rvInfo;
        TextView        tvTitle;
        TextView        tvAccount;
        RadioButton     rbChoose;
        ImageView       ivArrow;

        public RelevanceHolder(View itemView) {
            super(itemView);

            rvInfo      = itemView.findViewById(R.id.rv_item_choose_relevance_member_info);
            tvTitle     = itemView.findViewById(R.id.tv_item_choose_relevance_member_title);
            tvAccount   = itemView.findViewById(R.id.tv_count_choose_relevance_member_choose);
            rbChoose    = itemView.findViewById(R.id.rb_item_choose_relevance_member_choose);
            ivArrow     = itemView.findViewById(R.id.iv_arrow_choose_relevance_member_choose);
        }
    }

    /**
     * Fired when an item becomes checked, with its current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(ChooseProjectItemBean projectItemBean, int position);
    }
    /**
     * Fired to open an item's children, with the position it was bound at.
     */
    public interface OnAllClickListener {
        void onItemClick(ChooseProjectItemBean projectItemBean, int position);
    }
}
