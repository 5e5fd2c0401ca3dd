/*
 * Binds HeadlineBean items to the item_contacts_headline card layout used by CustomerContacts.
 * Each row shows the bean's abbreviation, title and count, and a tap on the card is passed to an
 * optional listener along with the item and its position.
 */
package com.zalnonex.oemp.contacts;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.List;

public class HeadlineAdapter extends RecyclerView.Adapter<HeadlineAdapter.HeadlineHolder> {

    /**
     * Null until setData is called; getItemCount treats that as an empty list.
     */
    private List<HeadlineBean> contacts;
    private OnItemClickListener onItemClickListener;

    private Context context;

    public HeadlineAdapter(Context context){
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list itself rather than a copy, and does not notify the RecyclerView.
     * CustomerContacts calls it from setContacts after the adapter is attached.
     */
    public void setData(List<HeadlineBean> list){
        this.contacts = list;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with its parent but attachToRoot false, so the parent's layout
        // params apply and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_headline, parent, false);
       return new HeadlineHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, final int position) {
        final HeadlineBean item = contacts.get(position);
        holder.tvAbbreviation.setText(item.getAbbreviation());
        holder.tvTitle.setText(item.getTitle());
        holder.tvCount.setText(item.getCount());
        // Each bind replaces the card's listener, so a recycled holder reports the item it
        // currently shows; clicks are dropped while no listener is set.
        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder{

        CardView cvItem;
        TextView tvAbbreviation;
        TextView tvTitle;
        TextView tvCount;


        public HeadlineHolder(View view) {
            super(view);
            cvItem = view.findViewById(R.id.cv_item_contacts_headline);
            tvAbbreviation = view.findViewById(R.id.tv_item_contacts_headline_abbreviation);
            tvTitle = view.findViewById(R.id.tv_item_contacts_headline_title);
            tvCount = view.findViewById(R.id.tv_item_contacts_headline_count);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, HeadlineBean item, int postion);
    }
}
