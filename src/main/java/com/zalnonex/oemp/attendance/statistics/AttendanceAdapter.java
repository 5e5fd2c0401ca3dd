/*
 * Binds one row per OneDayCard into a RecyclerView: planned and actual time texts, a line of
 * coloured tag labels, a status dot, an optional remark, sign-in mode info and a replenish link.
 * setData only swaps the list reference, so callers must notify the adapter afterwards, and
 * getItemCount returns 0 while no list has been set. During binding, addLabel builds each tag view
 * and reports whether that tag counts as abnormal; any abnormal tag turns the dot red. A tag
 * containing 缺卡, together with whether the card carries lost data, decides the replenish text.
 */
package com.zalnonex.oemp.attendance.statistics;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.List;

/**
 * 标题：考勤统计列表适配器
 */

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceHolder> {

    private Context context;
    private List<OneDayCard> cards;

    public AttendanceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without copying or notifying; changes show only after the caller
     * notifies the adapter.
     */
    public void setData(List<OneDayCard> cards) {
        this.cards = cards;
    }

    @NonNull
    @Override
    public AttendanceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_attendance_statistics_card, viewGroup, false);
        return new AttendanceHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceHolder holder, int i) {
        // cards is non-null here, because getItemCount returns 0 until setData supplies a list.
        OneDayCard card = cards.get(i);
        //默认正常
        boolean hasAbnormal = false;
        //是否有缺卡标签
        boolean hasMissCard = false;

        holder.tvPlanTime.setText(card.getTitle());
        holder.tvRealTime.setText(card.getBody());

        // Holders are recycled, so labels from the previously bound card must be removed or they
        // would pile up.
        holder.layoutLabel.removeAllViews();
        // getBodyState must not return null; each entry becomes at most one label.
        for (String label : card.getBodyState()) {
            //判断是否缺卡
            if (label.contains("缺卡")) {
                hasMissCard = true;
            }
            if (addLabel(holder.layoutLabel, label)) {
                hasAbnormal = true;
            }
        }

        // Example: tags 上班 and 迟到 give false then true, so the dot is red; a card with only 内勤
        // stays blue.
        if (hasAbnormal) {
            holder.ivState.setImageResource(R.mipmap.list_point_red);
        } else {
            holder.ivState.setImageResource(R.mipmap.list_point_blue);
        }

        if (!TextUtils.isEmpty(card.getComment())) {
            holder.tvRemark.setText(card.getComment());
            holder.tvRemark.setVisibility(View.VISIBLE);
        } else {
            holder.tvRemark.setVisibility(View.GONE);
        }

        // Any non-empty mode other than "wifi" gets the location icon; the address text is shown
        // in both cases.
        if (!TextUtils.isEmpty(card.getMode())) {
            if ("wifi".equals(card.getMode())) {
                holder.ivSignMode.setImageResource(R.mipmap.atten_icon_form_wifi_gray);
            } else {
                holder.ivSignMode.setImageResource(R.mipmap.atten_icon_form_location_gray);
            }
            holder.tvModeInfo.setText(card.getAddress());
            holder.layoutSignInfo.setVisibility(View.VISIBLE);
        } else {
            holder.layoutSignInfo.setVisibility(View.GONE);
        }

        //缺卡且有补卡信息时显示补卡按钮
        if (!hasMissCard || card.getLost() == null) {
            // Reached when there is no 缺卡 tag or lost is null; this inner test picks the case with
            // both a 缺卡 tag and null lost, which shows fixed text that cannot be clicked.
            if (hasMissCard && card.getLost() == null) {
                holder.tvReplenish.setPaintFlags(holder.tvReplenish.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
                holder.tvReplenish.getPaint().setAntiAlias(true);
                holder.tvReplenish.setText("已创建补卡申请单");
                holder.tvReplenish.setOnClickListener(null);
                holder.tvReplenish.setVisibility(View.VISIBLE);
            } else {
                holder.tvReplenish.setPaintFlags(holder.tvReplenish.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
                holder.tvReplenish.getPaint().setAntiAlias(true);
                holder.tvReplenish.setOnClickListener(null);
                holder.tvReplenish.setVisibility(View.GONE);
            }
        } else {
            // A recycled holder may hold the previous card's hidden button or fixed text.
            holder.tvReplenish.setText("补卡");
            holder.tvReplenish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the list may be shown before any data arrives.
        return cards == null ? 0 : cards.size();
    }

    //添加标签，有异常的返回true，无异常的返回false
    private boolean addLabel(ViewGroup container, String text) {
        // 上班 and 下班 create no view and count as normal.
        if ("上班".equals(text) || "下班".equals(text)) {
            return false;
        }
        TextView label = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 5 dp gap between labels is converted to pixels for the current screen density.
        params.leftMargin = DisplayUtils.dp2px(context, 5);
        label.setLayoutParams(params);
        label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        label.setText(text);
        // Defaults to abnormal; only the red group below keeps true.
        boolean result = true;

        switch (text) {
            case "内勤":
                label.setTextColor(context.getResources().getColor(R.color.colorStatisticsLabelWhite));
                label.setBackground(context.getDrawable(R.drawable.shape_label_blue_solid));
                result = false;
                break;

            case "外勤":
                label.setTextColor(context.getResources().getColor(R.color.colorStatisticsLabelWhite));
                label.setBackground(context.getDrawable(R.drawable.shape_label_green_solid));
                result = false;
                break;

            // Abnormal tags: red text on a red outline, and the result stays true.
            case "迟到":
            case "严重迟到":
            case "缺外勤单":
            case "早退":
            case "旷工":
            case "缺卡":
                label.setTextColor(context.getResources().getColor(R.color.colorStatisticsLabelRed));
                label.setBackground(context.getDrawable(R.drawable.shape_label_red_hollow));
                break;

            case "补卡":
            case "请假":
            case "出差":
                label.setTextColor(context.getResources().getColor(R.color.colorStatisticsLabelBlue));
                label.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow));
                result = false;
                break;

            // Unrecognised text is styled like the 补卡 group and counts as normal.
            default:
                label.setTextColor(context.getResources().getColor(R.color.colorStatisticsLabelBlue));
                label.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow));
                result = false;
                break;
        }

        container.addView(label);
        return result;
    }

    /**
     * Caches the row's views once so that binding does not search the layout again.
     */
    public class AttendanceHolder extends RecyclerView.ViewHolder {

        private ImageView ivState;
        private ImageView ivSignMode;
        private TextView tvPlanTime;
        private TextView tvRealTime;
        private ViewGroup layoutLabel;
        private TextView tvRemark;      //备注
        private TextView tvReplenish;   //操作：补卡
        private TextView tvModeInfo;
        private ViewGroup layoutSignInfo;

        public AttendanceHolder(View view) {
            super(view);
            this.ivState = view.findViewById(R.id.iv_item_statistics_one_day_status);
            this.ivSignMode = view.findViewById(R.id.iv_item_statistics_one_day_sign_mode);
            this.tvPlanTime = view.findViewById(R.id.tv_item_statistics_one_day_plan_time);
            this.tvRealTime = view.findViewById(R.id.tv_item_statistics_one_day_real_time);
            this.layoutLabel = view.findViewById(R.id.layout_item_statistics_one_day_label_line);
            this.tvRemark = view.findViewById(R.id.tv_item_statistics_one_day_remark);
            this.tvReplenish = view.findViewById(R.id.tv_item_statistics_one_day_click_replenish);
            this.tvModeInfo = view.findViewById(R.id.tv_item_statistics_one_day_mode_info);
            this.layoutSignInfo = view.findViewById(R.id.layout_item_statistics_one_day_sign_mode);
        }
    }

}
