/*
 * Backs one grid of filter checkboxes. It keeps the getStr value of every checked option in
 * condition, so the screen can read the selection. getView builds each row, restores its checked
 * state from condition and registers its box in buttons. The box's listener keeps the selection
 * consistent: the option named 全部 and the specific options exclude each other, and the last
 * checked box cannot be unchecked. clean() resets boxes and values, getCondition() gives the
 * values for a query and getNames() the labels. setData must run before the grid asks for rows.
 */
package com.zalnonex.oemp.task.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.filter.OptionBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TaskConditionAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setData replaces it; setData keeps the caller's
     * list itself rather than a copy.
     */
    private List<OptionBean> items = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * getStr values of the checked options, each held once; row 0 is shown checked by getView
     * without its value being added here.
     */
    private List<String> condition = new ArrayList<>();
    /**
     * The latest CheckBox that getView created for each position is kept here. clean() and the
     * listeners reach all rows through this set.
     */
    private Set<CheckBox> buttons = new HashSet<>();

    public TaskConditionAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        condition.clear();
    }

    public void setData(List<OptionBean> items) {
        this.items = items;
    }

    // 获取筛选条件对应的值，未选择时为 all
    public List<String> getCondition() {
        // An empty selection is reported as the single value all, which is added to condition
        // itself and so stays there until clean() runs.
        if(condition.size() == 0) {
            condition.add("all");
        }

        return condition;
    }

    // 获取筛选条件对应的名称
    public List<String> getNames() {
        List<String> strings = new ArrayList<>();

        for(int i = 0; i < items.size(); i += 1) {
            // Walks items rather than condition so names come out in option order; the all value
            // is skipped, so an empty selection yields an empty list.
            if(condition.contains(items.get(i).getStr()) && !"all".equals(items.get(i).getStr())) {
                strings.add(items.get(i).getName());
            }
        }

        return strings;
    }

    public void clean() {
        for(CheckBox buttons: buttons) {
            // setChecked fires each box's listener, which edits condition; clear() runs afterwards
            // so the list ends empty whatever those listeners changed.
            if("全部".equals(buttons.getText().toString())) {
                buttons.setChecked(true);
            } else{
                buttons.setChecked(false);
            }
        }
        condition.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OptionBean getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row. Its CheckBox replaces the one
        // kept in buttons for the same position.
        View view = layoutInflater.inflate(R.layout.popup_form_filter_category_item, parent, false);
        AppHolder appHolder = new AppHolder(view);

        // Checked states are set before the listener is attached, so restoring them leaves
        // condition untouched; row 0 is shown checked on every inflation.
        if(position == 0) {
            appHolder.cbItem.setChecked(true);
        }

        appHolder.cbItem.setText(items.get(position).getName());

        if(condition.contains(items.get(position).getStr())) {
            appHolder.cbItem.setChecked(true);
        }

        appHolder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // On uncheck, the scan looks for another checked box with different text; if none
                // exists the box is checked again, so something always stays checked. Example:
                // with only 高 checked, unchecking it finds no other checked box and re-checks it,
                // and condition keeps its value.
                if(!checked) {
                    // 若没有其他选中的项，则不允许取消当前项
                    boolean temp = true;
                    for(CheckBox cb : buttons) {
                        if(cb.isChecked()) {
                            if(!compoundButton.getText().toString().equals(cb.getText().toString())) {
                                temp = false;
                                break;
                            }
                        }
                    }

                    if(temp) {
                        compoundButton.setChecked(true);
                    } else {
                        condition.remove(items.get(position).getStr());
                    }
                } else {
                    // Checking 全部 unchecks every other box, and checking any other option unchecks
                    // 全部. Each box that was checked re-enters this listener on the uncheck path,
                    // finds the newly checked box and removes its own value from condition.
                    if(!condition.contains(items.get(position).getStr())) {
                        condition.add(items.get(position).getStr());
                    }

                    if("全部".equals(items.get(position).getName())) {
                        for(CheckBox check: buttons) {
                            if(!"全部".equals(check.getText().toString())) {
                                check.setChecked(false);
                            }
                        }
                    } else {
                        for(CheckBox check: buttons) {
                            if("全部".equals(check.getText().toString())) {
                                check.setChecked(false);
                            }
                        }
                    }
                }

            }
        });
        // Removes the box registered earlier for this position, matched by its Integer tag, so
        // buttons holds one box per position.
        for(Iterator<CheckBox> it = buttons.iterator(); it.hasNext();) {
            if(Integer.valueOf(position).equals(it.next().getTag())) {
                it.remove();
            }
        }
        appHolder.cbItem.setTag(position);
        buttons.add(appHolder.cbItem);

        return view;
    }

    /**
     * Holds the row's CheckBox, looked up once per inflated row.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        CheckBox cbItem;

        public AppHolder(View view) {
            super(view);
            cbItem = (CheckBox) view.findViewById(R.id.cb_filter_item);
        }
    }
}
