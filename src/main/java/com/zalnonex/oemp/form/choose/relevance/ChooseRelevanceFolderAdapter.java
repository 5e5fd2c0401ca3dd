/*
 * Binds organization folders to cards that show an initial, a name and an amount, and reports a
 * tapped card to the listener set by the activity. setData replaces the list and addData extends
 * it; the caller notifies the adapter of the change afterwards.
 */
package com.zalnonex.oemp.form.choose.relevance;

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

public class ChooseRelevanceFolderAdapter extends RecyclerView.Adapter<ChooseRelevanceFolderAdapter.FolderHolder> {

    private Context context;
    /**
     * Starts empty; setData may set it to null, which getItemCount counts as zero items.
     */
    private List<Relevance> relevanceList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Relevance relevance, int position);
    }

    public ChooseRelevanceFolderAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list object itself, so a later addData appends into that same list.
     */
    public void setData(List<Relevance> relevanceList) {
        this.relevanceList = relevanceList;
    }

    public void addData(List<Relevance> relevanceList) {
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

        // The initial is the first character of the pinyin the presenter stores, which is "#" when
        // the converted name does not start with a capital A to Z.
        holder.tvAbbreviation.setText(item.getPinyin().substring(0, 1));
        holder.tvTitle.setText(item.getName());
        holder.tvCount.setText(item.getAmount());

        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, because the position given at
                    // bind time can go stale after the list changes.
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

            cvItem = itemView.findViewById(R.id.cv_item_choose_relevance_folder);
            tvAbbreviation = itemView.findViewById(R.id.tv_item_choose_relevance_folder_abbreviation);
            tvTitle = itemView.findViewById(R.id.tv_item_choose_relevance_folder_title);
            tvCount = itemView.findViewById(R.id.tv_item_choose_relevance_folder_count);
        }
    }
}
