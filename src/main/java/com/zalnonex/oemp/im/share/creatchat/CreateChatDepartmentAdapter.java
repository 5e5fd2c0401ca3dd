/*
 * Binds a list of Department rows to cards that show an initial letter, the label and an amount,
 * and forwards card taps with the department and its position. setData only swaps the list
 * reference and does not notify, so callers must refresh the view themselves. addData appends into
 * whatever list is current.
 */
package com.zalnonex.oemp.im.share.creatchat;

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

/**
 * 创建聊天
 */
public class CreateChatDepartmentAdapter extends RecyclerView.Adapter<CreateChatDepartmentAdapter.HeadlineHolder> {
    /**
     * Starts as an empty list. setData may replace it with null, and getItemCount reports zero in
     * that case.
     */
    private List<Department> contacts = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public CreateChatDepartmentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later addData also changes the
     * caller's list.
     */
    public void setData(List<Department> data){
        contacts = data;
    }
    public void addData(List<Department> data){
        contacts.addAll(data);
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_headline, parent, false);
        HeadlineHolder holder = new HeadlineHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, final int position) {
        final Department item = contacts.get(position);
        holder.tvAbbreviation.setText(getAbbreviation(item.getLabel()));
        holder.tvTitle.setText(item.getLabel());
        holder.tvCount.setText(item.getAmount());

        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener has been set.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, item, position);
            }
        });
    }

    /**
     * The label is turned into space-separated pinyin, and only an uppercase A–Z first character
     * is kept; anything else becomes "#". For example, "Sales" gives "S", while "3rd team" and
     * "abc" both give "#".
     */
    private String getAbbreviation(String label) {
        String pinyin = Pinyin.toPinyin(label, " ");
        String upperCases = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        if (!upperCases.contains(pinyin.substring(0, 1)))
            pinyin = "#";
        return pinyin.substring(0, 1);
    }

    /**
     * Looks up the card and its three text views once per inflated row so binding only sets
     * values.
     */
    public static class HeadlineHolder extends RecyclerView.ViewHolder {

        CardView cvItem;
        TextView tvAbbreviation;
        TextView tvTitle;
        TextView tvCount;

        public HeadlineHolder(View inflate) {
            super(inflate);
            cvItem = (CardView) inflate.findViewById(R.id.cv_item_contacts_headline);
            tvAbbreviation = (TextView) inflate.findViewById(R.id.tv_item_contacts_headline_abbreviation);
            tvTitle = (TextView) inflate.findViewById(R.id.tv_item_contacts_headline_title);
            tvCount = (TextView) inflate.findViewById(R.id.tv_item_contacts_headline_count);
        }
    }

    /**
     * Receives the tapped view, the department bound to it and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, Department data, int position);
    }
}
