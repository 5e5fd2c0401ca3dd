/*
 * Shows each entry of a StatisticsBean's target list as a row with a rounded colour marker, a
 * wrapped name, a slash-prefixed count and a percent. The bean passed to the constructor drives
 * getItemCount and every bind. It must be non-null and have a non-null target list before the
 * adapter is attached. Long names and counts are broken into six-character lines by addRN.
 */
package com.zalnonex.oemp.project.overview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.PackageDrawable;

public class ProjectOverviewItemRvAdapter extends RecyclerView.Adapter<ProjectOverviewItemRvAdapter.ViewHolder> {

    private StatisticsBean bean;
    private Context context;

    public ProjectOverviewItemRvAdapter(Context context, StatisticsBean bean) {
        this.context = context;
        this.bean = bean;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout params from the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_project_overview_detailt, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bean.getTargetList().get(position).getColor());

        StatisticsBean.TargetBean bean1 = bean.getTargetList().get(position);
        holder.civItem.setBackground(new PackageDrawable()
                .setConer(8).setColor(bean.getTargetList().get(position).getColor())
                .lock(context)
                .Package());

        // Example: a count of 42 shows as /42, and a count longer than six characters is split
        // across lines by addRN.
        holder.tvNum.setText("/" + addRN(bean.getTargetList().get(position).getCount()));
        holder.tvPercent.setText(bean.getTargetList().get(position).getPercent() + "%");
        holder.tvTitle.setText(addRN(bean1.getName()));

    }

    /**
     * 在字符串中，每隔六位添加换行符
     */
    private String addRN(String baseString) {
        String newString = "";
        int lineNum = 0;
        // A null input throws at length(); strings of six or fewer characters come back unchanged.
        if (baseString.length() > 6) {
            lineNum = baseString.length() / 6;
            for (int i = 0; i < lineNum; i++) {
                // Example: a 14-character string gives lineNum 2, producing characters 0–5, CRLF,
                // 6–11, CRLF, and then 12–13 with no trailing break. A 12-character string ends
                // with a trailing CRLF because the remainder step below is skipped.
                newString = newString + baseString.substring(i * 6, i * 6 + 6) + "\r\n";
            }
            if (baseString.length() % 6 != 0) {
                newString = newString + baseString.substring((lineNum ) * 6, baseString.length());
            }
        } else {
            newString = baseString;
        }
        return newString;
    }

    @Override
    public int getItemCount() {
        // The row count follows the bean's target list, so a null bean or list fails as soon as
        // the list is laid out.
        return bean.getTargetList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_item_project_overview_detail)
        View civItem;
        @BindView(R.id.tv_project_overview_detail_title)
        TextView tvTitle;
        @BindView(R.id.tv_project_overview_detail_num)
        TextView tvNum;
        @BindView(R.id.tv_project_overview_detail_percent)
        TextView tvPercent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
