/*
 * Backs a single-choice list of radio buttons whose rows come only from btnBeans: getCount,
 * getItem and getView all read that list. Each bean's check flag sets its button's state. When a
 * button becomes checked, the listener clears every bean's flag, marks the tapped one and redraws,
 * so exactly one bean is flagged after a tap. items, itemIds and pos serve getId and getPos and
 * are kept apart from the bean list.
 */
package com.zalnonex.oemp.hr.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.hr.remind.person.search.HrPersonBtnBean;

import java.util.ArrayList;
import java.util.List;

public class ConditionSingleAdapter extends BaseAdapter {

    private List<String> items;
    private List<String> itemIds;
    private Context context;
    /**
     * Index read by getId and getPos. It starts at 0.
     */
    private int pos = 0;
    private RadioButton buttons;
    private RadioButton lastButton;
    private String chooseStr;
    private List<HrPersonBtnBean> btnBeans;


    public ConditionSingleAdapter(Context context, List<String> items, List<String> itemIds) {
        this.context = context;
        this.itemIds = itemIds;
        this.items = items;
    }

    public ConditionSingleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores labels, ids and chooseStr, drops lastButton, then redraws. The rows drawn still come
     * from btnBeans.
     */
    public void setData(ArrayList<String> items, List<String> itemIds, String chooseStr) {
        this.items = items;
        this.itemIds = itemIds;
        this.chooseStr = chooseStr;
        this.lastButton = null;
        notifyDataSetChanged();
    }

    public void setData(List<HrPersonBtnBean> btnBeans) {
        this.btnBeans = btnBeans;
        notifyDataSetChanged();
    }

    public void setIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    /**
     * Reads itemIds at pos, so itemIds must have been set and must be longer than pos.
     */
    public String getId() {
        return itemIds.get(pos);
    }

    public int getPos() {
        return pos;
    }


    @Override
    public int getCount() {
        // A null or empty bean list counts as zero rows, so the list can be shown before
        // setData(btnBeans) is called.
        if (btnBeans == null || btnBeans.size() == 0)
            return 0;
        return btnBeans.size();
    }

    @Override
    public Object getItem(int position) {
        if (btnBeans == null || btnBeans.size() == 0)
            return null;
        return btnBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.popup_form_filter_category_item_single, null);
        RadioButton cbItem = (RadioButton) v.findViewById(R.id.cb_filter_item);
        cbItem.setText(btnBeans.get(position).getName());
        // The checked state is copied from the bean before the listener is attached, so drawing a
        // row is not counted as a tap.
        if (btnBeans.get(position).isCheck()) {
            cbItem.setChecked(true);
        } else {
            cbItem.setChecked(false);
        }
        cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Only the move to checked is handled. The redraw then rebuilds every row from the
                // updated flags, which unchecks the previously chosen button.
                if (b) {
                    //点击的选项，重置 btnBeans中的选中状态
                    for (HrPersonBtnBean btnBean : btnBeans) {
                        btnBean.setCheck(false);
                    }
                    btnBeans.get(position).setCheck(true);
                    notifyDataSetChanged();
                }

            }
        });
        return v;
    }


}
