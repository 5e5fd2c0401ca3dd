/*
 * Feeds a grid of staff reminders from a UserNoticeArrBean list. Each cell shows an icon looked up
 * by the reminder's type, the total followed by 人 in a colour chosen by type, and the name.
 * Tapping a cell opens HrPersonRemindActivity with the cell's position. Two divider views per cell
 * are shown or hidden based on the cell's position and the list size. Unlike the other grid
 * adapters here, getView inflates a fresh layout on every call and finds its views directly.
 */
package com.zalnonex.oemp.hr.manage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.hr.remind.person.HrPersonRemindActivity;

import java.util.HashMap;
import java.util.List;

public class HrmGvRemindAdapter extends BaseAdapter {
    Context context;
    int size;
    private List<HrManageBean.DataBean.UserNoticeArrBean> unaBs;
    /**
     * Maps each of the eight reminder type strings to its icon resource; it is filled once in the
     * constructor and only read afterwards.
     */
    private HashMap<String, Integer> resMap;

    public HrmGvRemindAdapter(Context context) {
        this.context = context;
        resMap = new HashMap<>();
        resMap.put("awaitInterView", R.mipmap.hrm_icon_remind_interview);
        resMap.put("awaitWorkIn", R.mipmap.hrm_icon_remind_entry);
        resMap.put("noContract", R.mipmap.hrm_icon_remind_unsigned);
        resMap.put("awaitRegularWorker", R.mipmap.hrm_icon_remind_formal);
        resMap.put("workInYear", R.mipmap.hrm_icon_remind_anniversary);
        resMap.put("birthday", R.mipmap.hrm_icon_remind_birthday);
        resMap.put("contractExpire", R.mipmap.hrm_icon_remind_expiration);
        resMap.put("awaitWorkOut", R.mipmap.hrm_icon_remind_leave);
    }

    @Override
    public int getCount() {
        return unaBs == null || unaBs.size() == 0 ? 0 : unaBs.size();
    }

    @Override
    public Object getItem(int position) {
        return unaBs == null || unaBs.size() == 0 ? null : unaBs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void notifySetChanged(List<HrManageBean.DataBean.UserNoticeArrBean> unaBs) {
        this.unaBs = unaBs;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is replaced by a new inflation each time, so every visibility and colour
        // below is set on a fresh view.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_hrm_remind_gv, null);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_hrm_remind_gv_icon);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_item_hrm_remind_gv_title);
        TextView tvNum = (TextView) convertView.findViewById(R.id.tv_item_hrm_remind_gv_num);
        View v1 = convertView.findViewById(R.id.v1_item_hr_remind_gv);
        View v2 = convertView.findViewById(R.id.v2_item_hr_remind_gv);
        RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl_item_hrm_remind);
        // Odd positions hide both dividers and even positions show them, so only the even-position
        // cell of each pair shows v1 and v2.
        if (position % 2 == 1) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        } else {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.VISIBLE);
        }
        // Then the last even position loses v2: with 6 items that is position 4 (6 - 2), and with
        // 5 items it is also position 4 (5 - 1).
        if (unaBs.size() % 2 == 0) {
            if (position == unaBs.size() - 2) {
                v2.setVisibility(View.GONE);
            }
        } else {
            if (position == unaBs.size() - 1) {
                v2.setVisibility(View.GONE);
            }
        }
        // resMap.get is unboxed for setImageResource, so the type has to be one of the eight keys
        // for this to yield a resource id.
        ivIcon.setImageResource(resMap.get(unaBs.get(position).getType()));
        tvNum.setText(unaBs.get(position).getTotal() + "人");
        // birthday, contractExpire and awaitWorkOut each get their own colour; all other types
        // share the default one.
        switch (unaBs.get(position).getType()) {
            case "birthday":
                tvNum.setTextColor(0xffFE9613);
                break;
            case "contractExpire":
                tvNum.setTextColor(0xffFF6674);
                break;
            case "awaitWorkOut":
                tvNum.setTextColor(0xffBBBBBB);
                break;
            default:
                tvNum.setTextColor(0xff4C88FF);
                break;
        }
        tvTitle.setText(unaBs.get(position).getName());
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HrmGvRemindAdapter.this.context, HrPersonRemindActivity.class);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
