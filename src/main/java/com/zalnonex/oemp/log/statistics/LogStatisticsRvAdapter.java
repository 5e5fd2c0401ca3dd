/*
 * Shows one row per entry of a LogStatisticsGetBean's result list, in one of two modes chosen by
 * isCommit. onCreateViewHolder inflates the row and rebuilds the shared background drawables.
 * onBindViewHolder then runs initCommitLayout for the content and click target, and setLp for the
 * avatar size and placeholder background. In commit mode a row shows a submitted log and opens its
 * detail. Otherwise it shows a person with an optional leave badge and opens that person's full
 * log list. notifySetDataChanged swaps the data and the mode, then redraws every row.
 */
package com.zalnonex.oemp.log.statistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.log.detail.LogDetailActivity;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.PackageDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

public class LogStatisticsRvAdapter extends RecyclerView.Adapter<LogStatisticsRvAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_log_statistics_header)
        TextView tvHeader;
        @BindView(R.id.civ_item_log_statistics_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_item_log_statistics_holiday)
        TextView tvHoliday;
        @BindView(R.id.tv_item_log_statistics_name)
        TextView tvName;
        @BindView(R.id.tv_item_log_statistics_depart)
        TextView tvDepart;
        @BindView(R.id.tv_item_log_statistics_seeall)
        TextView tvSeeall;
        @BindView(R.id.tv_item_log_statistics_title_name)
        TextView tvTitleName;
        @BindView(R.id.tv_item_log_statistics_title_content)
        TextView tvTitleContent;
        @BindView(R.id.tv_item_log_statistics_title_type)
        TextView tvTitleType;
        @BindView(R.id.ll_item_log_statistics_commit)
        LinearLayout llCommit;
        @BindView(R.id.ll_item_log_statistics)
        LinearLayout ll;
        @BindView(R.id.view_item_log_statistics)
        View view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Source of every row. Each list lookup reads getData().getRes() again rather than caching it,
     * so a replaced bean takes effect on the next bind.
     */
    LogStatisticsGetBean getBean;
    Context context;
    /**
     * true shows submitted logs (date, title, type, content); false shows people with a link to
     * all their logs.
     */
    boolean isCommit;

    public LogStatisticsRvAdapter(LogStatisticsGetBean getBean, boolean isCommit,Context context) {
        this.getBean = getBean;
        this.context = context;
        this.isCommit = isCommit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the inflated root's own layout params are not applied from a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_log_statistics_rv,null);
        ViewHolder holder = new ViewHolder(view);

        // These fields are reassigned on every holder creation; setLp reads the two blue ones, so
        // binding relies on creation having run first.
        drawable = new PackageDrawable()
                .setColor(Color.WHITE)
                .setConer(6)
                .lock(context)
                .Package();
        largeTvDrawable = new PackageDrawable()
                .setColor(0xFF4C88FF)
                .setConer(23)
                .lock(context)
                .Package();
        smallTvDrawable = new PackageDrawable()
                .setColor(0xFF4C88FF)
                .setConer(18)
                .lock(context)
                .Package();
        // Holders are never reused across positions, so a row does not carry visibility or
        // listeners left by another entry.
        holder.setIsRecyclable(false);
        return holder;
    }
    private GradientDrawable drawable;
    private GradientDrawable largeTvDrawable;
    private GradientDrawable smallTvDrawable;
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        initCommitLayout(holder,position);
        setLp(holder);
    }

    private void initCommitLayout(ViewHolder holder, final int position) {
        // With no avatar URL, a text placeholder replaces the image.
        if (getBean.getData().getRes().get(position).getAvatarUrl().equals("")) {
            holder.civHeader.setVisibility(View.INVISIBLE);
            holder.tvHeader.setVisibility(View.VISIBLE);
            String name = getBean.getData().getRes().get(position).getName();
            // Keeps at most the last two characters, e.g. "ABC" shows "BC", while "AB" or "A" is
            // shown whole.
            holder.tvHeader.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
        } else {
            holder.civHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setVisibility(View.GONE);
            Glide.with(context).load(getBean.getData().getRes().get(position).getAvatarUrl()).into(holder.civHeader);
        }
        holder.tvName.setText(getBean.getData().getRes().get(position).getName());
        // Label and alias are joined with no separator.
        holder.tvDepart.setText(getBean.getData().getRes().get(position).getLabel() + getBean.getData().getRes().get(position).getAlias());

        if (isCommit){
            // Replaces the first two hyphens with the year and month characters and appends the
            // day character, so "Y-M-D" becomes "Y年M月D日". It is final so the click listener below
            // can capture it.
            final String finalDate = getBean.getData().getRes().get(position).getDate().replaceFirst("-", "年").replaceFirst("-", "月") + "日";
            holder.tvSeeall.setText(finalDate);
            holder.tvSeeall.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.meet_icon_list_time),null,null,null);
            holder.llCommit.setVisibility(View.VISIBLE);
            holder.tvTitleName.setText(getBean.getData().getRes().get(position).getTitle());
            // The type line is hidden when the type name is null or empty rather than showing just
            // the prefix.
            if (!TextUtils.isEmpty(getBean.getData().getRes().get(position).getTypeName())) {
                holder.tvTitleType.setVisibility(View.VISIBLE);
                holder.tvTitleType.setText("任务类型:"+getBean.getData().getRes().get(position).getTypeName());
                holder.llCommit.postInvalidate();
            } else {
                holder.tvTitleType.setVisibility(View.GONE);
                holder.llCommit.postInvalidate();
            }
            if (!TextUtils.isEmpty(getBean.getData().getRes().get(position).getLog())){
                holder.tvTitleContent.setText(getBean.getData().getRes().get(position).getLog());
            }else {
                holder.tvTitleContent.setText("");
            }
            // position is captured when bound, and the click re-reads getBean at click time. A
            // bean replaced in between supplies that index's new entry.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,LogDetailActivity.class);
                    intent.putExtra("logId",getBean.getData().getRes().get(position).getLogId());
                    intent.putExtra("userId",getBean.getData().getRes().get(position).getUserId());
                    intent.putExtra("curDate",getBean.getData().getCurDate());
                    // The detail screen gets the already-formatted date string, not the raw one
                    // from the entry.
                    intent.putExtra("chooseDate",finalDate);
                    intent.putExtra("avatarUrl",getBean.getData().getRes().get(position).getAvatarUrl());
                    intent.putExtra("name", getBean.getData().getRes().get(position).getName());
                    intent.putExtra("position", getBean.getData().getRes().get(position).getAlias());
                    context.startActivity(intent);
                }
            });
        }else {

            // Clears the clock icon and the commit-mode texts that this mode does not use.
            holder.tvSeeall.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            holder.tvTitleContent.setText("");
            holder.tvTitleName.setText("");
            holder.llCommit.setVisibility(View.GONE);
            // The leave badge appears only when the entry has a non-empty leave state, and its
            // text is that state.
            if (TextUtils.isEmpty(getBean.getData().getRes().get(position).getAskoffState())) {
                holder.tvHoliday.setVisibility(View.GONE);
            }else {
                holder.tvHoliday.setVisibility(View.VISIBLE);
                // A fresh bordered drawable is built for each bound badge instead of being shared
                // like the avatar backgrounds.
                holder.tvHoliday.setBackground(new PackageDrawable()
                        .setConer(2)
                        .setColor(0xFFFF5A66)
                        .setStrockBackGroundColor(Color.WHITE)
                        .setStroke(true)
                        .setStrokeWidth(1)
                        .lock(context)
                        .Package());
                holder.tvHoliday.setText(getBean.getData().getRes().get(position).getAskoffState());
            }
            holder.tvSeeall.setText("查看其全部日志");
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean's current date as endDate, so the full list is bounded by
                    // it.
                    Intent intent = new Intent(context, CheckSomeoneAllLogActivity.class);
                    intent.putExtra("userId",getBean.getData().getRes().get(position).getUserId());
                    intent.putExtra("userName",getBean.getData().getRes().get(position).getName());
                    intent.putExtra("endDate",getBean.getData().getCurDate());
                    intent.putExtra("avatarUrl",getBean.getData().getRes().get(position).getAvatarUrl());
                    context.startActivity(intent);
                }
            });
        }
        // The extra view is shown only under the final row, e.g. position 4 of 5 entries.
        if (position == getBean.getData().getRes().size() -1){
            holder.view.setVisibility(View.VISIBLE);
        }else {
            holder.view.setVisibility(View.GONE);
        }
    }

    /**
     * Avatar size depends only on the mode, so it is reapplied on each bind after the content is
     * set.
     */
    private void setLp(ViewHolder holder) {

        //设置头像大小
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.civHeader.getLayoutParams();
        // 36 dp in commit mode, 45 dp otherwise; the image and the text placeholder get the same
        // size.
        lp.width = DisplayUtils.dp2px(context,isCommit ? 36 : 45);
        lp.height = DisplayUtils.dp2px(context,isCommit ? 36 : 45);
        holder.civHeader.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.tvHeader.getLayoutParams();
        lp1.width = DisplayUtils.dp2px(context,isCommit ? 36 : 45);
        lp1.height = DisplayUtils.dp2px(context,isCommit ? 36 : 45);
        holder.tvHeader.setLayoutParams(lp1);
        // The corner values 18 and 23 are half of 36 and of 45 rounded up, matching the
        // placeholder sizes above.
        holder.tvHeader.setBackground(isCommit ? smallTvDrawable : largeTvDrawable);

    }

    @Override
    public int getItemCount() {
        // A null bean gives an empty list; otherwise the count is the size of the result list.
        return getBean != null && getBean.getData().getRes().size() != 0 ? getBean.getData().getRes().size() : 0;
    }
    /**
     * Replaces the data and mode together, then redraws every row.
     */
    public void notifySetDataChanged(LogStatisticsGetBean getBean,boolean isCommit) {
        if (getBean != null){
            // The bean goes through GsonUtils to a string and back, and the adapter keeps the
            // rebuilt object rather than the caller's instance. A null bean keeps the previous
            // data.
            this.getBean = GsonUtils.GsonToBean(GsonUtils.GsonToString(getBean),LogStatisticsGetBean.class);
        }
        // The mode changes even when the bean is null, so old data can be redrawn in the other
        // layout.
        this.isCommit = isCommit;
        notifyDataSetChanged();
    }

}
