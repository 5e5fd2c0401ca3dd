/*
 * Turns a list of HrEmployeeDetailBean.DataBean entries into list rows, each showing the entry's
 * remark as the title and its value as the content.
 */
package com.zalnonex.oemp.hr.employee.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.List;

public class HrEmployeeDetailTextAdapter extends BaseAdapter {
    private Context context;
    private List<HrEmployeeDetailBean.DataBean> dataBeans;

    public HrEmployeeDetailTextAdapter(Context context, List<HrEmployeeDetailBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        // The constructor stores the caller's list reference, so the row count always follows that
        // list's current size.
        return dataBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row view is inflated on every call and the passed-in view is never reused, so each
        // row is built from scratch.
        View v= LayoutInflater.from(context).inflate(R.layout.item_hr_employee_detail_text,null);
        TextView title= (TextView) v.findViewById(R.id.tv_item_hr_employee_detail_title);
        TextView content= (TextView) v.findViewById(R.id.tv_item_hr_employee_detail_content);
        title.setText(dataBeans.get(i).getRemark());
        content.setText(dataBeans.get(i).getVal());
        return v;
    }
}
