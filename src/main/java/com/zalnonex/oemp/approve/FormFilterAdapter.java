/*
 * Backs a category's list of checkbox filter options and keeps the marks of the checked options in
 * condition, which starts as just "all". Each getView call binds a row's checkbox to its item and
 * registers it in buttons, so a listener can reach the other boxes. Checking the "全部" box unchecks
 * the rest, checking any other box unchecks "全部", and the last checked box cannot be unchecked.
 * clean resets every registered box, and the set, back to "all".
 */
package com.zalnonex.oemp.approve;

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

public class FormFilterAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<FormFilter.Filter> items = new ArrayList<>();
    private Set<String> condition = new HashSet<>();
    /**
     * Every checkbox handed out by getView, used to find and update the other boxes in the
     * category; because it is a set, a recycled box is held once.
     */
    private Set<CheckBox> buttons = new HashSet<>();

    public void setData(List<FormFilter.Filter> data) {
        this.items = data;
    }

    public FormFilterAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        condition.add("all");
    }


    public Set<String> getCondition() {
        return condition;
    }

    /**
     * Replaces the live set, so later checkbox changes edit the set passed in.
     */
    public void setCondition(Set<String> condition) {
        this.condition = condition;
    }

    public void clean() {
        for (CheckBox button : buttons) {
            // Boxes are told apart only by their text, so only the box labelled "全部" stays
            // checked.
            if ("全部".equals(button.getText().toString()))
                button.setChecked(true);
            else
                button.setChecked(false);
        }
        condition.clear();
        condition.add("all");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FormFilter.Filter getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.popup_form_filter_category_item, parent, false);
            holder = new AppHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppHolder) convertView.getTag();
        }
        // The listener is removed before setChecked so that binding a recycled row does not fire
        // the previous row's listener and change condition.
        holder.cbItem.setOnCheckedChangeListener(null);
        holder.cbItem.setText(items.get(position).getName());
        if (condition.contains(items.get(position).getMark())) {
            holder.cbItem.setChecked(true);
        } else {
            holder.cbItem.setChecked(false);
        }
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // true while no other box stays checked; the last checked box cannot be unchecked
                    boolean hasChecked = true;
                    for (CheckBox button : buttons) {
                        // Boxes are compared by text, so another box with the same name as this
                        // one does not count as checked.
                        if (button.isChecked() && !buttonView.getText().toString().equals(button.getText().toString())) {
                            hasChecked = false;
                            break;
                        }
                    }
                    if (hasChecked) {
                        // Rechecking fires this listener again with isChecked true, which adds the
                        // mark back.
                        buttonView.setChecked(true);
                    } else {
                        condition.remove(items.get(position).getMark());
                    }
                } else {
                    condition.add(items.get(position).getMark());
                    // Unchecking the other boxes fires their own listeners, and these remove their
                    // marks from condition.
                    if ("全部".equals(items.get(position).getName())) {
                        for (CheckBox button : buttons) {
                            if (!"全部".equals(button.getText().toString()))
                                button.setChecked(false);
                        }
                    } else {
                        for (CheckBox button : buttons) {
                            if ("全部".equals(button.getText().toString()))
                                button.setChecked(false);
                        }
                    }
                }
            }
        });
        buttons.add(holder.cbItem);
        return convertView;
    }


    public class AppHolder extends RecyclerView.ViewHolder {
        CheckBox cbItem;

        public AppHolder(View itemView) {
            super(itemView);
            cbItem = itemView.findViewById(R.id.cb_filter_item);
        }
    }

}
