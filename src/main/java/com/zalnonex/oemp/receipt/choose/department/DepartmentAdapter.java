/*
 * Shows picked departments as one list in two parts, defaultPeople first and then choosePeople. It
 * tries to keep the parts apart by id. setDefaultPeople drops from choosePeople one entry per
 * default id, and setChoosePeople copies only items whose id is not a default. getItemCount,
 * getAllPeople and onBindViewHolder all order defaults before chosen items, so row positions map
 * onto the two lists in that order.
 */
package com.zalnonex.oemp.receipt.choose.department;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.HeadlineHolder> {

    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        RelativeLayout relative;
        TextView tvName;

        public HeadlineHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.choose_company_text);
            relative = (RelativeLayout) v.findViewById(R.id.choose_relative);
            ivPhoto = (ImageView) v.findViewById(R.id.choose_icon);
        }
    }

    private Context context;
    private List<ReceiptDepartmentItem> defaultPeople = new ArrayList<>();
    private List<ReceiptDepartmentItem> choosePeople = new ArrayList<>();

    public DepartmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * For each given item, removes the first chosen entry with the same id; no
     * notifyDataSetChanged here, unlike the two setters.
     */
    public void removeChoosePeople(List<ReceiptDepartmentItem> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < choosePeople.size(); j++) {
                if (list.get(i).getId().equals(choosePeople.get(j).getId())) {
                    choosePeople.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * The list is kept by reference; chosen entries that repeat a default id are pruned so no
     * department shows twice.
     */
    public void setDefaultPeople(List<ReceiptDepartmentItem> defaultPeople) {
        this.defaultPeople = defaultPeople;
        for(ReceiptDepartmentItem receiptDepartmentItem: defaultPeople){
            // The break after a match removes at most one chosen entry per default, so a
            // duplicated id in choosePeople leaves one copy behind.
            for(int i = 0 ;i<choosePeople.size();i++){
                if(receiptDepartmentItem.getId().equals(choosePeople.get(i).getId())){
                    choosePeople.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setChoosePeople(List<ReceiptDepartmentItem> choosePeople) {
        // A fresh list is built, so the caller's list is never changed here.
        this.choosePeople = new ArrayList<>();
        for(ReceiptDepartmentItem receiptDepartmentItem: choosePeople){
            // With no defaults every item is copied as given, duplicates included.
            if(defaultPeople.size()>0){
                // 已在默认项中的不再加入
                boolean isDefault = false;
                for(ReceiptDepartmentItem defaultReceiptDepartmentItem: defaultPeople){
                    if(receiptDepartmentItem.getId().equals(defaultReceiptDepartmentItem.getId())){
                        isDefault = true;
                        break;
                    }
                }
                if(!isDefault){
                    this.choosePeople.add(receiptDepartmentItem);
                }
            }else{
                this.choosePeople.add(receiptDepartmentItem);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A new list each call, defaults first, matching the row order on screen.
     */
    public List<ReceiptDepartmentItem> getAllPeople() {
        List<ReceiptDepartmentItem> allList = new ArrayList<>();
        allList.addAll(defaultPeople);
        allList.addAll(choosePeople);
        return allList;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.receipt_choose_department_item, parent, false);
        return new HeadlineHolder(v);
    }

    @Override
    public int getItemCount() {
        return defaultPeople.size() + choosePeople.size();
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {
        // Example: 2 defaults and 3 chosen give 5 rows; positions 0 and 1 show defaults, and
        // position 4 shows choosePeople index 4 - 2 = 2.
        if (position < defaultPeople.size()) {
            final ReceiptDepartmentItem d = defaultPeople.get(position);
            holder.tvName.setText(d.getLabel());
            // The photo click listener is cleared on both kinds of rows, so a row keeps no handler
            // from an earlier bind.
            holder.ivPhoto.setOnClickListener(null);
        } else if (position < defaultPeople.size() + choosePeople.size()) {
            final ReceiptDepartmentItem d = choosePeople.get(position - defaultPeople.size());
            holder.tvName.setText(d.getLabel());
            holder.ivPhoto.setOnClickListener(null);
        } else {
            holder.tvName.setText("");
        }
    }
}
