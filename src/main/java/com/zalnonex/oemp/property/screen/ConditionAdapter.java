/*
 * Drives a grid of check boxes built from TypeBean names, mirroring CommonAdapter but keyed by
 * getName. Selected names accumulate in condition, and the matching beans in choose, both in the
 * order they were picked. The click listener that getView installs keeps "全部" and the other boxes
 * mutually exclusive. It reaches those other boxes through the shared buttons set, and clean()
 * uses the same set to put every box back to its default state.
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

public class ConditionAdapter extends BaseAdapter {
    private List<TypeBean> items = new ArrayList<>();
    private List<TypeBean> choose = new ArrayList<>();
    private List<String> condition = new ArrayList<>();
    /**
     * Every CheckBox made by getView lands here so handlers can toggle boxes other than their own;
     * nothing here removes them.
     */
    private Set<CheckBox> buttons = new HashSet<>();
    private LayoutInflater layoutInflater;

    public ConditionAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        condition.clear();
    }

    public void setData(List<TypeBean> data) {
        this.items = data;
    }

    public List<TypeBean> getChoose() {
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
     * Walks items, not condition, so the result follows data order; with names [X, Y, Z] and
     * condition [Z, X] it returns [X, Z], dropping any name equal to "all".
     */
    public List<String> getNames() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (condition.contains(items.get(i).getName())) {
                if (!"all".equals(items.get(i).getName())) {
                    list.add(items.get(i).getName());
                }
            }
        }
        return list;
    }

    /**
     * Toggling the boxes triggers their listeners, which change condition and choose mid-loop;
     * clearing both lists last guarantees they finish empty.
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
    public TypeBean getItem(int i) {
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
        // The first row is shown checked whenever condition is empty, for example after clean(),
        // without being recorded as a selection.
        if (i == 0 && condition.isEmpty()) {
            holder.cbItem.setChecked(true);
        }
        final TypeBean sortBean = items.get(i);
        holder.cbItem.setText(sortBean.getName());
        if (condition.contains(sortBean.getName())) {
            holder.cbItem.setChecked(true);
        }
        // Setting the listener after the state-restoring setChecked calls keeps those calls from
        // reaching the handler.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The contains test stops a box that is re-checked by the keep-checked branch
                    // below from adding its name and bean a second time.
                    if (!condition.contains(sortBean.getName())) {
                        condition.add(sortBean.getName());
                        choose.add(sortBean);
                    }
                    // Choosing "全部" clears all other boxes, and choosing anything else clears
                    // "全部". Each box turned off this way removes its own entries, because at that
                    // moment a differently labelled box is checked.
                    if ("全部".equals(sortBean.getName())) {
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
                    // Only a checked box with a different label counts as another selection. When
                    // there is none, the box is turned back on so at least one box is always
                    // checked; the resulting b-true callback finds the name already present and
                    // leaves the lists alone.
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
                        condition.remove(sortBean.getName());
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
