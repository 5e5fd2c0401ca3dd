/*
 * Feeds a grid of job categories from a JobCategoryArrBean list. Each cell shows the category name
 * and its total followed by 人. The cell's icon and text colour are chosen by name, and a divider
 * is hidden on every fourth cell. Tapping a cell opens HrManageDetailActivity with the cell's
 * position. Data enters through notifySetChanged, which replaces the list and asks the grid to
 * redraw.
 */
package com.zalnonex.oemp.hr.manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.hr.detail.HrManageDetailActivity;

import java.util.List;

public class HrmGvDetailAdapter extends BaseAdapter {
    Context context;
    int size;
    private List<HrManageBean.DataBean.JobCategoryArrBean> jcaBs;

    public HrmGvDetailAdapter(Context context) {
        this.context = context;
        size=6;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero cells.
        return jcaBs == null||jcaBs.size()==0?0:jcaBs.size();
    }

    @Override
    public Object getItem(int position) {
        return jcaBs == null||jcaBs.size()==0?null:jcaBs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void notifySetChanged(List<HrManageBean.DataBean.JobCategoryArrBean> jcaBs) {
        this.jcaBs = jcaBs;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // A new view gets a holder stored as its tag and a reused view hands it back, so the
            // lookups run once per view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hrm_detail_gv, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvTitle.setText(jcaBs.get(position).getName());
        vh.tvNum.setText(jcaBs.get(position).getTotal() + "人");

        // The switch matches the exact name text: the first two names each get their own colour
        // and icon, and any other name falls to default.
        switch (jcaBs.get(position).getName()){
            case "在职人员":
                vh.tvNum.setTextColor(Color.parseColor("#4C88FF"));
                vh.ivHeader.setImageResource(R.mipmap.hrm_icon_summary_employing);
                break;
                case "全职":
                    vh.tvNum.setTextColor(Color.parseColor("#28B76A"));
                    vh.ivHeader.setImageResource(R.mipmap.hrm_icon_summary_formal);
                break;
                default:
                    vh.tvNum.setTextColor(Color.parseColor("#FF7E0D"));
                    vh.ivHeader.setImageResource(R.mipmap.hrm_icon_summary_rest);
                    break;
        }
        // Positions 3, 7, 11 and so on hide the divider (7 % 4 is 3), and all others show it. The
        // else branch is needed because a recycled view may still be set to GONE.
        if (position%4==3){
            vh.vItemHrDetailGv.setVisibility(View.GONE);
        }else{
            vh.vItemHrDetailGv.setVisibility(View.VISIBLE);
        }
        vh.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HrmGvDetailAdapter.this.context, HrManageDetailActivity.class);
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_item_hrm_detail_gv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_item_hrm_detail_gv_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_hrm_detail_gv_num)
        TextView tvNum;
        @BindView(R.id.v_item_hr_detail_gv)
        View vItemHrDetailGv;
        @BindView(R.id.rl_item_hrm_detail_gv)
        RelativeLayout rl;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
