/*
 * Feeds a grid of attendance categories from a PartArrBean list. Each cell shows the category
 * total and name, tints the total by type, and opens HrAttendanceRemindActivity when tapped. The
 * list arrives through notifySetChanged. The date and type detail passed to setTypeDetail are sent
 * with every click.
 */
package com.zalnonex.oemp.hr.manage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.hr.remind.attendance.HrAttendanceRemindActivity;

import java.util.List;

public class HrmGvAttenAdapter extends BaseAdapter {
    Context context;
    private int size;
    private List<HrManageBean.DataBean.PartArrBean> paBs;//数据
    private String typeDetail;
    private String date;

    public HrmGvAttenAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero cells.
        return paBs == null||paBs.size()==0?0:paBs.size();
    }

    /**
     * Each click listener reads these two fields at tap time, so a later call changes what cells
     * that are already drawn send.
     */
    public void setTypeDetail(String typeDetail,String date) {
        this.typeDetail = typeDetail;
        this.date=date;
    }

    @Override
    public Object getItem(int position) {
        return paBs==null||paBs.size()==0?null:paBs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void notifySetChanged(List<HrManageBean.DataBean.PartArrBean> paBs) {
        this.paBs = paBs;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A holder is inflated and stored only for a new view; a recycled view brings its holder
        // back through its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hrm_atten_gv, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Appending an empty string turns the numeric total into text.
        vh.tvNum.setText(paBs.get(position).getTotal()+"");
        vh.tvTitle.setText(paBs.get(position).getName());
        // late and quitEarly share one colour, absenteeism and seriousLate share another, and
        // field gets a third; every other type falls through to default.
        switch (paBs.get(position).getType()){
            case "late":
            case "quitEarly":
                vh.tvNum.setTextColor(0xffFE9613);
                break;
            case "absenteeism":
            case "seriousLate":
                vh.tvNum.setTextColor(0xffFF6674);
                break;
            case "field":
                vh.tvNum.setTextColor(0xff28B76A);
                break;
            default:
                 vh.tvNum.setTextColor(0xff4C88FF);
                break;
        }

        vh.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HrmGvAttenAdapter.this.context, HrAttendanceRemindActivity.class);
                intent.putExtra("date",date);
                intent.putExtra("typeDetail", typeDetail);
                // position is the cell's index in the list, captured when the cell was last bound.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.tv_item_hrm_atten_gv_num)
        TextView tvNum;
        @BindView(R.id.tv_item_hrm_atten_gv_title)
        TextView tvTitle;
        @BindView(R.id.ll_hrm_atten_no_atten)
        LinearLayout ll;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
