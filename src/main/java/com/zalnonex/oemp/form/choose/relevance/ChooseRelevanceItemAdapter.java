/*
 * Shows members as rows with a radio button and keeps a single selection across the whole list.
 * lastCheckRB holds the checked button so that a new check can uncheck the old one. chooseItemId
 * holds the chosen id so that a row rebound on scroll or reload comes back checked. Each new check
 * is reported to the listener.
 */
package com.zalnonex.oemp.form.choose.relevance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Relevance;

import java.util.List;

public class ChooseRelevanceItemAdapter extends RecyclerView.Adapter<ChooseRelevanceItemAdapter.RelevanceHolder> {

    private Context context;
    private List<Relevance> relevanceList;
    private OnItemClickListener onItemClickListener;

    private RadioButton lastCheckRB;
    /**
     * Id of the chosen member; setData does not clear it, so a member with the same id in a later
     * list binds as chosen.
     */
    private String chooseItemId;

    public interface OnItemClickListener {
        void onItemClick(Relevance chooseItem, int position);
    }

    public ChooseRelevanceItemAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Relevance> relevanceList) {
        // Forgets the previous list's checked button, so the first check in the new list has no
        // old button to uncheck.
        lastCheckRB = null;
        this.relevanceList = relevanceList;
    }

    @Override
    public RelevanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_relevance_member, parent, false);
        return new RelevanceHolder(view);
    }

    @Override
    public int getItemCount() {
        return relevanceList != null ? relevanceList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RelevanceHolder holder, int position) {

        final Relevance item = relevanceList.get(position);
        holder.tvTitle.setText(item.getName());

        // Tapping anywhere on the row checks the button, which runs the checked-change listener.
        // Tapping a row that is already checked changes nothing, so it is not reported again.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbChoose.setChecked(true);
            }
        });
        // The listener is set before the restoring setChecked below. So rebinding the chosen row
        // into an unchecked button fires it again and reports the item again. Either way the
        // button becomes lastCheckRB.
        holder.rbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking does nothing here; only a new check moves the selection and the id.
                if (b) {
                    RadioButton radioButton = (RadioButton) compoundButton;
                    if (lastCheckRB != null) {
                        lastCheckRB.setChecked(false);
                    }
                    lastCheckRB = radioButton;
                    chooseItemId = item.getId();

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                    }
                }
            }
        });
        // Sets the button for this row explicitly, because recycled holders keep the checked state
        // of the row they showed before.
        if (item.getId().equals(chooseItemId)) {
            holder.rbChoose.setChecked(true);
            lastCheckRB = holder.rbChoose;
        } else {
            holder.rbChoose.setChecked(false);
        }
    }

    public static class RelevanceHolder extends RecyclerView.ViewHolder {

        RelativeLayout rvInfo;
        TextView tvTitle;
        RadioButton rbChoose;

        public RelevanceHolder(View itemView) {
            super(itemView);

            rvInfo = itemView.findViewById(R.id.rv_item_choose_relevance_member_info);
            tvTitle = itemView.findViewById(R.id.tv_item_choose_relevance_member_title);
            rbChoose = itemView.findViewById(R.id.rb_item_choose_relevance_member_choose);
        }
    }

}
