/*
 * Shows up to four interviewer cells. Positions 0 to 2 show an interviewer's name, a two-character
 * short name, title and avatar; position 3 is replaced by a fixed-label tile that opens
 * HrOfficerActivity with the full list. showOfficerList feeds the cells, while allOfficerList is
 * only handed on to that activity. Cell views are reused through a ViewHolder kept in each view's
 * tag.
 */
package com.zalnonex.oemp.hr.interview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class HrInterviewOfficerAdapter extends BaseAdapter {
    List<HrInterviewInfoBean.DataBean.InterviewerBean> showOfficerList;
    List<HrInterviewInfoBean.DataBean.InterviewerBean> allOfficerList;
    Context context;
    private ViewHolder holder;

    public HrInterviewOfficerAdapter(List<HrInterviewInfoBean.DataBean.InterviewerBean> list, Context context, List<HrInterviewInfoBean.DataBean.InterviewerBean> allList) {
        this.showOfficerList = list;
        this.context = context;
        this.allOfficerList=allList;

    }

    @Override
    public int getCount() {
        // This caps the count at four. With 6 officers it returns 4, with 2 it returns 2, and with
        // exactly 4 the fourth officer's cell still becomes the tile at position 3.
        int i = showOfficerList.size() <= 4 ? showOfficerList.size() : 4;
        return i;
    }

    @Override
    public Object getItem(int i) {
        return showOfficerList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled view already carries the ViewHolder stored in its tag below, so only new
        // views are inflated and bound.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_taskdetail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The tile's click passes allOfficerList under the extra key officer; the cast requires a
        // Serializable list, such as ArrayList, or it fails on click.
        if (i == 3) {
            holder.iv.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.app_icon_overtime_more).into(holder.iv);
            holder.tvName.setText("更多");
            holder.tvName.setTextColor(0xff4c88ff);
            holder.tvPosition.setVisibility(View.GONE);
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HrOfficerActivity.class);
                    intent.putExtra("officer", (Serializable) allOfficerList);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.tvName.setText(showOfficerList.get(i).getName());
            // Names longer than two characters keep only their last two, so a three-character name
            // yields its final two characters; shorter names are used whole.
            String substring = showOfficerList.get(i).getName().length()>2?showOfficerList.get(i).getName().substring(showOfficerList.get(i).getName().length()-2):showOfficerList.get(i).getName();
            holder.tvNameBig.setText(substring);
            holder.tvPosition.setText(showOfficerList.get(i).getTitle());
            // equals is called on the avatar, so getAvatar must not return null. An empty string
            // hides the image view; otherwise Glide loads the avatar into it.
            if (showOfficerList.get(i).getAvatar().equals("")){
                holder.iv.setVisibility(View.GONE);
            }else {
                holder.iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(showOfficerList.get(i).getAvatar()).into(holder.iv);
            }
            // This no-op listener also replaces any tile listener left on a recycled view, so an
            // ordinary cell never opens the officer screen.
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * HrInterviewOfficerAdapter$ViewHolder$$ViewBinder, using the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name_big_item_gv_taskdetail)
        TextView tvNameBig;
        @BindView(R.id.iv_item_gv_taskdetail)
        CircleImageView iv;
        @BindView(R.id.tv_name_item_gv_taskdetail)
        TextView tvName;
        @BindView(R.id.tv_position_item_gv_taskdetail)
        TextView tvPosition;
        @BindView(R.id.layout_item_approval_detail_copy)
        RelativeLayout rl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
