/*
 * RecyclerView adapter for folder rows: each row shows the first pinyin letter, the name and the
 * amount of a Relevance. A tap on the card reports the item and its current position to the
 * listener the activity sets. The list is held by reference and is replaced or appended to by the
 * owner, who must call notifyDataSetChanged itself.
 */
package com.zalnonex.oemp.form.choose.contract;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Relevance;

import java.util.ArrayList;
import java.util.List;

public class ChooseContractFolderAdapter extends RecyclerView.Adapter<ChooseContractFolderAdapter.FolderHolder> {

    /**
     * May be null after setData(null); getItemCount then reports zero rows.
     */
    private List<Relevance> relevanceList;

    private Context context;

    private OnItemClickListener onItemClickListener;

    public ChooseContractFolderAdapter(Context context) {
        relevanceList = new ArrayList<>();
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Relevance> relevanceList) {
        // Stores the caller's list itself, not a copy, and does not notify the view.
        this.relevanceList = relevanceList;
    }

    public void addData(List<Relevance> relevanceList) {
        // Appends to the list last given to setData.
        this.relevanceList.addAll(relevanceList);
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_relevance_folder, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public int getItemCount() {
        return relevanceList != null ? relevanceList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final FolderHolder holder, int position) {
        final Relevance item = relevanceList.get(position);
        // The pinyin must have at least one character, since substring(0, 1) takes its first one.
        holder.tvAbbreviation.setText(item.getPinyin().substring(0, 1));
        holder.tvTitle.setText(item.getName());
        holder.tvCount.setText(item.getAmount());

        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the position reflects any moves
                    // since binding; taps are ignored until a listener is set.
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });

    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        CardView cvItem;
        TextView tvAbbreviation;
        TextView tvTitle;
        TextView tvCount;

        public FolderHolder(View itemView) {
            super(itemView);
            cvItem = (CardView) itemView.findViewById(R.id.cv_item_choose_relevance_folder);
            tvAbbreviation = (TextView) itemView.findViewById(R.id.tv_item_choose_relevance_folder_abbreviation);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_choose_relevance_folder_title);
            tvCount = (TextView) itemView.findViewById(R.id.tv_item_choose_relevance_folder_count);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Relevance item, int position);
    }
}
