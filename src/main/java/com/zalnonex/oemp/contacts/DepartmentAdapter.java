/*
 * Binds Department items to the shared headline card layout. Each row shows a one-letter
 * abbreviation taken from the label's pinyin, the label itself and the amount, and a tap on the
 * row is reported to an optional listener. The list starts empty; setData swaps in the caller's
 * list and addData appends to the current one.
 */
package com.zalnonex.oemp.contacts;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Department;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.HeadlineHolder> {

    private List<Department> contacts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    private Context context;

    public DepartmentAdapter(Context context){
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The caller's list is kept by reference, so a later addData also grows that list. Neither
     * method notifies the RecyclerView, so the caller must trigger a refresh.
     */
    public void setData(List<Department> list){
        this.contacts = list;
    }

    public void addData(List<Department> list){
        contacts.addAll(list);
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_headline, parent, false);
       return new HeadlineHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, final int position) {
        final Department item = contacts.get(position);
        holder.tvAbbreviation.setText(getAbbreviation(item.getLabel()));
        holder.tvTitle.setText(item.getLabel());
        holder.tvCount.setText(item.getAmount());
        // A new click listener is set on every bind and captures that bind's item and position;
        // taps do nothing while no listener is set.
        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    /**
     * Takes the first letter of the label's pinyin, or "#" when that letter is not A to Z. For
     * example, a label whose pinyin starts "CAI" gives "C", and one starting with a digit gives
     * "#".
     */
    private String getAbbreviation(String name){
        String pinyin = Pinyin.toPinyin(name, " ");
        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))){
            pinyin = "#";
        }
        String substring = pinyin.substring(0, 1);

        return substring;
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
        void onItemClick(View view, Department item, int postion);
    }
}
