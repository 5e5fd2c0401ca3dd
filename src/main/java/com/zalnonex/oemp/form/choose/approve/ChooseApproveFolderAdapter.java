/*
 * Binds a list of Relevance folder entries to cards that show the first character of each entry's
 * pinyin, its name and its amount. The list is filled through setData or addData, and neither
 * refreshes the view, so the caller must notify the adapter afterwards. Taps on a card go to the
 * registered OnItemClickListener with the entry and its current position.
 */
package com.zalnonex.oemp.form.choose.approve;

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

public class ChooseApproveFolderAdapter extends RecyclerView.Adapter<ChooseApproveFolderAdapter.FolderHolder> {

    /**
     * Starts empty so that getItemCount and addData work before setData is called. After setData
     * it is the caller's own list, and addData appends to that same list.
     */
    private List<Relevance> relevanceList = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ChooseApproveFolderAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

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
        // A null list passed to setData counts as zero rows instead of failing.
        return relevanceList != null ? relevanceList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final FolderHolder holder, int position) {
        final Relevance item = relevanceList.get(position);

        // Every entry needs a non-empty pinyin, such as the one addPinyin in the presenter sets,
        // because substring(0, 1) throws on an empty or missing string.
        holder.tvAbbreviation.setText(item.getPinyin().substring(0, 1));
        holder.tvTitle.setText(item.getName());
        holder.tvCount.setText(item.getAmount());
        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than taken from the bound
                    // position, so it stays correct if rows moved after binding.
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(Relevance relevance, int position);
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {

        CardView cvItem;
        TextView tvAbbreviation;
        TextView tvTitle;
        TextView tvCount;

        public FolderHolder(View view) {
            super(view);
            cvItem = (CardView) view.findViewById(R.id.cv_item_choose_relevance_folder);
            tvAbbreviation = (TextView) view.findViewById(R.id.tv_item_choose_relevance_folder_abbreviation);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_choose_relevance_folder_title);
            tvCount = (TextView) view.findViewById(R.id.tv_item_choose_relevance_folder_count);
        }
    }
}
