/*
 * Shows subgroups as clickable cards, each with an index letter, a name and an amount. A tapped
 * group is reported to the listener set by the activity. The list is only shown, never changed by
 * the adapter; the caller swaps it and triggers the refresh.
 */
package com.zalnonex.oemp.form.choose.fundtype;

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

public class ChooseFundTypeFolderAdapter extends RecyclerView.Adapter<ChooseFundTypeFolderAdapter.FolderHolder> {

    private Context context;
    private List<Relevance> relevanceList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ChooseFundTypeFolderAdapter(Context context){
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given reference, which may be null; the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<Relevance> relevanceList){
        this.relevanceList = relevanceList;
    }

    public void addData(List<Relevance> Relevances){
        this.relevanceList.addAll(Relevances);
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_relevance_folder, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; showSearchResult relies on this to clear the folders.
        return relevanceList != null ? relevanceList.size() : 0;
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        final Relevance relevance = relevanceList.get(position);
        // Relies on pinyin having been set. Lists from the presenter's getData pass through
        // addPinyin, so this is an uppercase letter or "#".
        holder.tvAbbreviation.setText(relevance.getPinyin().substring(0, 1));
        holder.tvTitle.setText(relevance.getName());
        holder.tvCount.setText(relevance.getAmount());
        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick(relevance, holder.getAdapterPosition());
            }
        });
    }

    public static class FolderHolder extends RecyclerView.ViewHolder{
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

    public interface OnItemClickListener{
        void onItemClick(Relevance relevance, int position);
    }

}
