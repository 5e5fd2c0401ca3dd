/*
 * Backs a GridView of checkboxes for one filter category and tracks which option ids are checked
 * in the shared condition list. getView inflates a checkbox for each option, adds it to the
 * buttons set and attaches a listener that adds or removes that option's getStr() id. Checking the
 * option named "全部" unchecks every other box, and checking any other box unchecks "全部". Callers
 * load options with setData, then read getCondition for ids and getNames for labels; clean resets
 * the boxes and the list.
 */
package com.zalnonex.oemp.project.filter;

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

/**
 * 高级筛选搜索 -> GridView Adapter
 */
public class ConditionAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    // 存放搜索条件的列表
    private List<OptionBean> items = new ArrayList<>();
    // 拿到需要的筛选信息列表
    private List<String> condition = new ArrayList<>();
    // 存放所有CheckBox的set
    private Set<CheckBox> buttons = new HashSet<>();

    public ConditionAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        condition.clear();
    }

    public void setData(List<OptionBean> conditions) {
        // Keeps the caller's list itself rather than a copy, and getCount reads its size, so data
        // must be set before the grid asks for views.
        items = conditions;
    }

    /**
     * 获取筛选ID列表
     *
     * @return List<String>
     */
    public List<String> getCondition() {
        // With nothing checked, "all" is appended and stays in the list until clean. The caller
        // receives the adapter's own list, not a copy. Example: no boxes checked returns ["all"].
        if (condition.size() == 0) condition.add("all");
        return condition;
    }

    /**
     * 获取筛选名称
     *
     * @return List<String>
     */
    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Labels follow item order, and the "all" id is skipped so the catch-all option adds
            // no label. Example: ids "all","1","2","3" with condition ["1","3"] give the names of
            // items 1 and 3.
            if (condition.contains(items.get(i).getStr()) && !("all").equals(items.get(i).getStr())) {
                names.add(items.get(i).getName());
            }
        }
        return names;
    }

    /**
     * 重置表单方法
     */
    public void clean() {
        // setChecked fires each box's listener, which may add or remove ids; clearing condition
        // afterwards discards those changes so the list ends empty.
        for (CheckBox cb : buttons) {
            if ("全部".equals(cb.getText().toString())) cb.setChecked(true);
            else cb.setChecked(false);
        }
        condition.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OptionBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.popup_form_filter_category_item, parent, false);
        AppHolder holder = new AppHolder(view);

        // Set before the listener is attached, so this default check adds nothing to condition.
        if (position == 0 && condition.isEmpty()) holder.cbItem.setChecked(true);  // 初始化GridView第一个选中
        // 设置GridView数据和状态
        holder.cbItem.setText(items.get(position).getName());
        if (condition.contains(items.get(position).getStr()))
            holder.cbItem.setChecked(true);

        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 点击事件监听
                if (!isChecked) {
                    // 如果没有其他选中的项，则保持当前项选中
                    boolean isSingleAll = true;
                    // Other checked boxes are found by comparing label text, so two options with
                    // the same name count as one.
                    for (CheckBox cb : buttons) {
                        if (cb.isChecked() && !buttonView.getText().toString().equals(cb.getText().toString())) {
                            isSingleAll = false;
                            break;
                        }
                    }
                    // Re-checking keeps at least one box selected and fires this listener again
                    // with isChecked true. Only when another box stays checked is the id removed.
                    if (isSingleAll) buttonView.setChecked(true);
                    else condition.remove(items.get(position).getStr());
                } else {
                    if (!condition.contains(items.get(position).getStr())) {
                        condition.add(items.get(position).getStr());
                    }
                    // 如果选择全部则清空全部以外的
                    if ("全部".equals(items.get(position).getName())) {
                        // Unchecking each other box fires its listener, which removes that box's
                        // id because this box is still checked.
                        for (CheckBox cb : buttons) {
                            if (!"全部".equals(cb.getText().toString())) cb.setChecked(false);
                        }
                    } else {
                        for (CheckBox cb : buttons) {
                            if ("全部".equals(cb.getText().toString())) cb.setChecked(false);
                        }
                    }
                }
            }
        });
        buttons.add(holder.cbItem);
        return view;
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        CheckBox cbItem;

        public AppHolder(View view) {
            super(view);
            cbItem = (CheckBox) view.findViewById(R.id.cb_filter_item);
        }
    }
}
