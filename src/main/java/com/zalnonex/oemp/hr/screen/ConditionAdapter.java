/*
 * Backs a list of check boxes for a multi-choice filter. It keeps the checked labels in condition
 * and, when an id list has been supplied, the matching ids in ids. getView registers every box it
 * creates in a shared set so one box's listener can change the others: checking the "全部" entry
 * unchecks every other box and empties ids, while checking any other entry unchecks "全部".
 * Unchecking the only checked box is undone. getCondition and clean fall back to "全部" when nothing
 * is chosen. Positions index both items and itemIds, so setData and setIds should get lists of
 * equal length.
 */
package com.zalnonex.oemp.hr.screen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConditionAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<String> items = new ArrayList<>();
    private List<String> itemIds = new ArrayList<>();
    private List<String> condition = new ArrayList<>();
    /**
     * Holds every check box handed out by getView. The listener scans this set to find other
     * checked boxes and to toggle the "全部" entry by its label.
     */
    private Set<CheckBox> buttons = new HashSet<>();
    private List<String> ids = new ArrayList<>();

    public ConditionAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        // 清空数据
        condition.clear();
        ids.clear();
    }

    public void setData(List<String> items) {
        this.items = items;
    }

    public void setIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    /**
     * Returns the live list, not a copy. When the list is empty it first inserts "全部", so callers
     * never receive an empty selection. It also clears ids when ids are in use, so the default
     * carries no id filter.
     */
    public List<String> getCondition() {
        // 如果选择为空，默认全部
        if (condition.size() == 0) {
            condition.add("全部");
            if (itemIds.size() > 0)
                ids.clear();
        }
        return condition;
    }

    public List<String> getIds() {
        return ids;
    }

    /**
     * Walks items in display order and keeps those found in condition, skipping "全部". For example,
     * items [全部, A, B] with condition [B, A] gives [A, B].
     */
    public List<String> getNames() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (condition.contains(items.get(i))) {
                if (!"全部".equals(items.get(i)))
                    list.add(items.get(i));
            }
        }
        return list;
    }

    /**
     * Sets the boxes before rebuilding the lists because setChecked fires their listeners, which
     * edit condition and ids. The lists are then overwritten with the "全部" default.
     */
    public void clean() {
        for (CheckBox button : buttons) {
            if ("全部".equals(button.getText().toString()))
                button.setChecked(true);
            else
                button.setChecked(false);
        }
        condition.clear();
        condition.add("全部");
        if (itemIds.size() > 0)
            ids.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and adds its box to buttons.
        View v = layoutInflater.inflate(R.layout.popup_form_filter_category_item, parent, false);
        AppHolder holder = new AppHolder(v);
        // 第一项默认选中
        if (position == 0 && condition.isEmpty()) {
            holder.cbItem.setChecked(true);
        }
        holder.cbItem.setText(items.get(position));


        if (condition.contains(items.get(position))) {
            holder.cbItem.setChecked(true);
        }
        // The listener is attached after the initial setChecked calls, so restoring a row's state
        // does not feed back into condition.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    // Compares labels to see whether any other box is still checked. If none is,
                    // this box is re-checked and the method returns, so the last selection cannot
                    // be cleared.
                    boolean emptyFlag = true;
                    for (CheckBox button : buttons) {
                        if (button.isChecked() && !compoundButton.getText().toString().equals(button.getText().toString()))
                            emptyFlag = false;
                    }
                    if (emptyFlag) {
                        compoundButton.setChecked(true);
                        return;
                    }
                    condition.remove(items.get(position));
                    if (itemIds.size() > 0)
                        ids.remove(itemIds.get(position));
                    return;
                }
                // This guard keeps condition free of repeats when a box is checked again by code.
                if (!condition.contains(items.get(position))) {
                    condition.add(items.get(position));
                    if (itemIds.size() > 0)
                        ids.add(itemIds.get(position));
                }
                // Unchecking the other boxes fires their listeners, which remove their labels
                // because "全部" is now checked. ids is emptied outright because "全部" carries no id.
                if ("全部".equals(items.get(position))) {
                    for (CheckBox button : buttons) {
                        if (!"全部".equals(button.getText().toString()))
                            button.setChecked(false);
                    }
                    if (itemIds.size() > 0)
                        ids.clear();
                } else {
                    // Unchecking "全部" here fires its listener, which drops it from condition.
                    for (CheckBox button : buttons) {
                        if ("全部".equals(button.getText().toString()))
                            button.setChecked(false);
                    }
                }
            }
        });

        buttons.add(holder.cbItem);
        return v;
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        CheckBox cbItem;

        public AppHolder(View itemView) {
            super(itemView);
            cbItem = itemView.findViewById(R.id.cb_filter_item);
        }
    }
}
