/*
 * Lists selectable entries, each row with a radio button, and enforces single choice by hand,
 * since each button sits in its own row. lastCheckRB tracks the button currently checked and
 * chooseItem the selected entry. Binding re-checks the row whose id matches chooseItem, so the
 * choice survives reloads and recycled rows. Each new check is reported to the activity's
 * listener.
 */
package com.zalnonex.oemp.form.choose.fundtype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class ChooseFundTypeItemAdapter extends RecyclerView.Adapter<ChooseFundTypeItemAdapter.RelevanceHolder>{

    private Context context;
    private List<Relevance> relevanceList;
    private OnItemClickListener onItemClickListener;
    /**
     * The on-screen button that is checked now; it is unchecked when another row is checked. It is
     * reset in setData because the rows will be rebound.
     */
    private RadioButton lastCheckRB;
    /**
     * The selected entry, kept across setData calls so that a reloaded list shows it checked
     * again.
     */
    private Relevance chooseItem;

    public ChooseFundTypeItemAdapter(Context context, OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Relevance> relevanceList){
        lastCheckRB = null;
        this.relevanceList = relevanceList;
    }

    public void setChooseItem(Relevance chooseItem) {
        this.chooseItem = chooseItem;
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
        // The title is the name plus an optional group suffix: for example, name "Travel" with
        // organizeName "Sales" shows "Travel<Sales>".
        StringBuilder title = new StringBuilder(item.getName());
        if(!TextUtils.isEmpty(item.getOrganizeName())) {
            title.append("<");
            title.append(item.getOrganizeName());
            title.append(">");
        }
        holder.tvTitle.setText(title);
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body checks its button; the change listener below does the rest.
                holder.rbChoose.setChecked(true);
            }
        });
        // This is set before the setChecked calls below, so a recycled holder never runs the
        // previous row's listener. Checking the matching row during binding fires it too, which
        // updates the activity's count.
        holder.rbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    RadioButton currentRB = (RadioButton) buttonView;
                    if(lastCheckRB != null)
                        lastCheckRB.setChecked(false);
                    lastCheckRB = currentRB;
                    chooseItem = item;
                    if(onItemClickListener != null)
                        onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
        // Entries are matched by id, not by reference, because the preselected entry comes from an
        // intent extra and the list from a fresh load. getId must be non-null.
        if(item.getId().equals(chooseItem == null ? null : chooseItem.getId())){
            holder.rbChoose.setChecked(true);
            lastCheckRB = holder.rbChoose;
        }else{
            holder.rbChoose.setChecked(false);
        }
    }

    public static class RelevanceHolder extends RecyclerView.ViewHolder{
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

    public interface OnItemClickListener{
        void onItemClick(Relevance relevance, int position);
    }

}
