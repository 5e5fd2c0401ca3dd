/*
 * Backs a grid of check boxes, one per CommonBean value, and keeps the user's picks in two
 * parallel lists: condition holds the chosen values as strings and choose holds the matching
 * beans. getView inflates a fresh row for each position, restores its checked state from
 * condition, and installs a listener that updates both lists. The listener also makes the "全部" box
 * exclusive of all other boxes. Every inflated box goes into buttons, so the listener and clean()
 * can reach boxes other than the one clicked.
 */
package com.zalnonex.oemp.property.screen;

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

public class CommonAdapter extends BaseAdapter {
    private List<CommonBean> items = new ArrayList<>();
    private List<CommonBean> choose = new ArrayList<>();
    private List<String> condition = new ArrayList<>();
    /**
     * Holds each CheckBox that getView has created; entries are never removed in this class.
     */
    private Set<CheckBox> buttons = new HashSet<>();
    private LayoutInflater layoutInflater;

    public CommonAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        condition.clear();
    }

    public void setData(List<CommonBean> data) {
        this.items = data;
    }

    public List<CommonBean> getChoose() {
        return choose;
    }

    public List<String> getCondition() {
        // An empty selection reads as "all" without changing the live list.
        if (condition.size() == 0) {
            List<String> all = new ArrayList<>();
            all.add("all");
            return all;
        }
        return condition;
    }


    /**
     * Keeps item order rather than selection order and skips any value equal to "all"; for example
     * items [A, B, C] with condition [C, A] gives [A, C].
     */
    public List<String> getNames() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (condition.contains(items.get(i).getVal())) {
                if (!"all".equals(items.get(i).getVal())) {
                    list.add(items.get(i).getVal());
                }
            }
        }
        return list;
    }

    /**
     * Each setChecked here fires that box's listener, which edits condition and choose; the
     * clear() calls come afterwards so both lists end empty whatever those listeners did.
     */
    public void clean() {
        for (CheckBox box : buttons) {
            if ("全部".equals(box.getText().toString())) {
                box.setChecked(true);
            } else {
                box.setChecked(false);
            }

        }
        condition.clear();
        choose.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CommonBean getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.popup_form_filter_category_item, viewGroup, false);
        final AppHolder holder = new AppHolder(v);
        // With nothing selected, position 0 is drawn checked as the default, as right after
        // clean(); this does not add it to condition.
        if (i == 0 && condition.isEmpty()) {
            holder.cbItem.setChecked(true);
        }
        final CommonBean sortBean = items.get(i);
        holder.cbItem.setText(sortBean.getVal());
        if (condition.contains(sortBean.getVal())) {
            holder.cbItem.setChecked(true);
        }
        // The listener is attached only after the initial setChecked calls, so restoring state
        // does not run the handler and touch the lists.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!condition.contains(sortBean.getVal())) {
                        condition.add(sortBean.getVal());
                        choose.add(sortBean);
                    }
                    // Checking "全部" unchecks every other box, and checking any other box unchecks
                    // "全部". Each of those setChecked(false) calls runs the other box's else
                    // branch, which removes it from both lists because the just-checked box is
                    // still on.
                    if ("全部".equals(sortBean.getVal())) {
                        for (CheckBox checkBox : buttons) {
                            if (!"全部".equals(checkBox.getText().toString())) {
                                checkBox.setChecked(false);
                            }
                        }
                    } else {
                        for (CheckBox checkBox : buttons) {
                            if ("全部".equals(checkBox.getText().toString())) {
                                checkBox.setChecked(false);
                            }
                        }
                    }
                } else {
                    // keep the box checked if no other box is checked
                    boolean bool = true;
                    // Another box counts only if its text differs, so a box with the same label is
                    // treated as this one. If none is found, this box is forced back on. That
                    // re-runs the handler with b true, and the contains check keeps the lists
                    // unchanged.
                    for (CheckBox checkBox : buttons) {
                        if (checkBox.isChecked()) {
                            if (!compoundButton.getText().toString().equals(checkBox.getText().toString())) {
                                bool = false;
                                break;
                            }
                        }
                    }
                    if (bool) {
                        compoundButton.setChecked(true);
                    } else {
                        choose.remove(sortBean);
                        condition.remove(sortBean.getVal());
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
            cbItem = (CheckBox) itemView.findViewById(R.id.cb_filter_item);
        }
    }
}
