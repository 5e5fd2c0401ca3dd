/*
 * Draws talent rows for a RecyclerView from the list inside one response bean. Each ViewHolder
 * binds its views through ButterKnife. onBindViewHolder fills in the name, a short header label, a
 * colored status badge, position, phone, education and age, and a tap on a row opens
 * HrCvInfoActivity with that row's name and id. notifyDataSetChanged(bean) swaps in a bean and
 * redraws, and getItemCount reports zero until a bean is present.
 */
package com.zalnonex.oemp.hr.talents;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.hr.cv.HrCvInfoActivity;
import com.zalnonex.oemp.util.PackageDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrTalentsAdapter extends RecyclerView.Adapter<HrTalentsAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null before the first reply. Once set, its data and list must be non-null for
     * counting and binding to work.
     */
    private HrTalentsGetBean getBean;

    public HrTalentsAdapter(Context context, HrTalentsGetBean getBean) {
        this.context = context;
        this.getBean = getBean;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_item_hrm_talents_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_item_hrm_talents_header)
        TextView tvHeader;
        @BindView(R.id.tv_item_hrm_talents_name)
        TextView tvName;
        @BindView(R.id.tv_item_hrm_talents_position)
        TextView tvPosition;
        @BindView(R.id.tv_item_hrm_talents_status)
        TextView tvStatus;
        @BindView(R.id.tv_item_hrm_talents_age)
        TextView tvAge;
        @BindView(R.id.tv_item_hrm_talents_edu)
        TextView tvEdu;
        @BindView(R.id.rl_item_hrm_talents)
        RelativeLayout rl;
        @BindView(R.id.tv_item_hrm_talents_phone)
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_hr_talents, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HrTalentsGetBean.DataBean.ListBean lb = getBean.getData().getList().get(position);
        holder.tvName.setText(lb.getName());
        // Keeps the last two characters of the name. A four-character name shows its final two,
        // and a name of two characters or fewer is shown whole. The name must be non-null.
        holder.tvHeader.setText(lb.getName().length() > 2 ? lb.getName().substring(lb.getName().length() - 2) : lb.getName());
        // One stroked, rounded style is built per row, and only its color changes with the state.
        PackageDrawable p = new PackageDrawable().setConer(4).setStrockBackGroundColor(0xffffffff)
                .setStrokeWidth(1).setStroke(true);
        // States are matched by exact text, so the state must be non-null. A state outside these
        // groups leaves the badge's background and text color untouched.
        if (lb.getState().equals("候选人") || lb.getState().equals("安排面试") || lb.getState().equals("待接受offer")) {
            GradientDrawable dr = p.setColor(0xfffe8d0d).lock(context).Package();
            holder.tvStatus.setBackground(dr);
            holder.tvStatus.setTextColor(0xfffe8d0d);
        } else if (lb.getState().equals("面试未通过") || lb.getState().equals("面试通过未录入") || lb.getState().equals("不合适") || lb.getState().equals("拒绝offer")) {
            GradientDrawable dr = p.setColor(0xffff5a66).lock(context).Package();
            holder.tvStatus.setBackground(dr);
            holder.tvStatus.setTextColor(0xffff5a66);
        } else if (lb.getState().equals("面试通过")) {
            GradientDrawable dr = p.setColor(0xff28b76a).lock(context).Package();
            holder.tvStatus.setBackground(dr);
            holder.tvStatus.setTextColor(0xff28b76a);
        } else if (lb.getState().equals("黑名单")) {
            GradientDrawable dr = p.setColor(0xff333333).lock(context).Package();
            holder.tvStatus.setBackground(dr);
            holder.tvStatus.setTextColor(0xff333333);
        } else if (lb.getState().equals("接受offer")) {
            GradientDrawable dr = p.setColor(0xff5c99ff).lock(context).Package();
            holder.tvStatus.setBackground(dr);
            holder.tvStatus.setTextColor(0xff5c99ff);
        }
        holder.tvStatus.setText(lb.getState());
        holder.tvPosition.setText(lb.getPositionApplied());
        holder.tvPhone.setText(lb.getPhone());
        // A null or empty education or age shows as blank. The age gets the 岁 suffix only when it
        // is present.
        holder.tvEdu.setText(TextUtils.isEmpty(lb.getHighestEducation()) ? "" : lb.getHighestEducation());
        holder.tvAge.setText(TextUtils.isEmpty(lb.getAge()) ? "" : (lb.getAge() + "岁"));
        // The listener is set on every bind, so a recycled row opens the talent it currently
        // shows.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HrCvInfoActivity.class);
                intent.putExtra("name", lb.getName());
                intent.putExtra("id", lb.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null bean counts as zero rows, so the list can be attached before any data arrives.
        return getBean == null ? 0 : getBean.getData().getList().size();
    }


    /**
     * May receive the same bean object with a longer list, which is how appended pages appear.
     * Every row is redrawn.
     */
    public void notifyDataSetChanged(HrTalentsGetBean getBean) {
        this.getBean = getBean;
        notifyDataSetChanged();
    }
}
