/*
 * Shows companies as checkable rows and holds the picks for ChooseReceiptCompanyActivity.
 * Companies are matched by getId() everywhere, not by object identity. A row is drawn gray when
 * its id is in defaultPeople, checked when it is in choosePeople, and unchecked otherwise. Clicks
 * on gray rows change no list; other clicks toggle the company's place in choosePeople and report
 * the new state to the listener. In single mode a click replaces the pick instead of adding to it.
 */
package com.zalnonex.oemp.receipt.choose.company;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseReceiptCompanyAdapter extends RecyclerView.Adapter<ChooseReceiptCompanyAdapter.HeadlineHolder> {

    /**
     * setData keeps the caller's list itself, while the two setters for the lists below store
     * copies.
     */
    private List<Company> contacts = new ArrayList<>();
    private List<Company> defaultPeople = new ArrayList<>();
    /**
     * getChoosePeople returns this list itself, so the activity and the adapter share it.
     */
    private List<Company> choosePeople = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;
    private boolean isSingle;

    public ChooseReceiptCompanyAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The copy means later changes by the caller don't show here; a null list fails.
     */
    public void setDefaultPeople(List<Company> peopleList) {
        this.defaultPeople = new ArrayList<>(peopleList);
    }

    public void setChoosePeople(List<Company> peopleList) {
        this.choosePeople = new ArrayList<>(peopleList);
    }

    /**
     * 全选
     */
    public void addChoosePeople(List<Company> peopleList) {
        // Adds each company whose id isn't picked yet, so repeats, whether in the input or already
        // in the picks, don't create duplicates.
        for (Company people : peopleList) {
            boolean isAdd = false;
            for (int i = 0; i < choosePeople.size(); i++) {
                if (people.getId().equals(choosePeople.get(i).getId())) {
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                choosePeople.add(people);
            }
        }
    }

    public void setSingle(boolean single) {
        isSingle = single;
        notifyDataSetChanged();
    }

    /**
     * For each entry in the input, removes only the first pick with a matching id.
     */
    public void removeChoosePeople(List<Company> peopleList) {
        for (int i = 0; i < peopleList.size(); i++) {
            for (int j = 0; j < choosePeople.size(); j++) {
                if (peopleList.get(i).getId().equals(choosePeople.get(j).getId())) {
                    choosePeople.remove(j);
                    break;
                }
            }
        }
    }

    public void setData(List<Company> contacts) {
        this.contacts = contacts;
    }

    public List<Company> getChoosePeople() {
        return choosePeople;
    }

    public List<Company> getDefaultPeople() {
        return defaultPeople;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_receipt_choose_department, parent, false);
        return new HeadlineHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    /**
     * Presets plus picks, e.g. 2 + 1 = 3.
     */
    public int getChoosePeopleCount() {
        int defaultPeopleCount = defaultPeople == null ? 0 : defaultPeople.size();
        int choosePeopleCount = choosePeople == null ? 0 : choosePeople.size();
        return defaultPeopleCount + choosePeopleCount;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int posit) {
        // item is final so the click handler captures this binding's company;
        // holder.getAdapterPosition() gives the position at the time of the click.
        final Company item = contacts.get(posit);
        holder.tvTitle.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preset rows are locked: the click only redraws the gray icon and reports
                // checked, without changing any list.
                for (Company people : defaultPeople) {
                    if (people.getId().equals(item.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                        }
                        return;
                    }
                }
                // A picked row is unpicked: it is removed from choosePeople, drawn unchecked and
                // reported as unchecked.
                for (int i = 0; i < choosePeople.size(); i++) {
                    if (choosePeople.get(i).getId().equals(item.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        choosePeople.remove(i);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), false);
                        }
                        return;
                    }
                }
                //多选
                if (!isSingle) {
                    holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                    choosePeople.add(item);
                    //单选 //长度0
                } else if (choosePeople.size() == 0) {
                    holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                    choosePeople.add(item);
                } else {//长度1
                    // In single mode a new pick replaces the old one; notifyDataSetChanged redraws
                    // the row that lost its check, which the direct icon change on this holder
                    // can't reach.
                    choosePeople.clear();
                    holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                    choosePeople.add(item);
                    notifyDataSetChanged();
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                }

            }
        });
        //是否已选中
        boolean isSelect = false;
        for (Company people : choosePeople) {
            if (people.getId().equals(item.getId())) {
                isSelect = true;
                break;
            }
        }
        if (isSelect) {
            holder.ivChoose.setImageResource(R.mipmap.atten_icon_checkbox);
        } else {
            holder.ivChoose.setImageResource(R.mipmap.atten_icon_pop_unselect);
        }
        // The preset check runs last, so the gray icon overrides the checked or unchecked state
        // set above.
        for (Company people : defaultPeople) {
            if (people.getId().equals(item.getId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                break;
            }
        }
        item.setCheck(false);
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutInfo;
        ImageView ivChoose;
        TextView tvTitle;

        public HeadlineHolder(View view) {
            super(view);
            layoutInfo = (ViewGroup) view.findViewById(R.id.layout_item_multiple_choose_people_department_info);
            ivChoose = (ImageView) view.findViewById(R.id.iv_item_multiple_choose_people_department_choose);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_multiple_choose_people_department_title);
        }
    }

    /**
     * position is the adapter position at click time, and isChecked is the row's state after the
     * click; preset rows always report true.
     */
    public interface OnItemClickListener {
        void onItemClick(Company people, int position, boolean isChecked);
    }
}
