/*
 * Lists a category's cost items, one row per cost type, each showing its name and money and
 * opening ProjectCostDetailActivity with the item's id when tapped. Row count and contents are
 * read live from the cost bean's list on each call, so both follow that list.
 */
package com.zalnonex.oemp.project.overview.cost;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.overview.cost.detail.ProjectCostDetailActivity;

public class ProjectCostOverviewRvAdapter extends RecyclerView.Adapter<ProjectCostOverviewRvAdapter.ViewHolder> {

    private Context context;
    private ProjectCostOverviewGetBean.DataBean.CostBean cb;
    private String projectId;

    public ProjectCostOverviewRvAdapter(ProjectCostOverviewGetBean.DataBean.CostBean cb, Context context, String projectId) {
        this.cb = cb;
        this.context = context;
        this.projectId = projectId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_project_cost_overview_name)
        TextView tvName;
        @BindView(R.id.tv_item_project_cost_overview_count)
        TextView tvCount;
        @BindView(R.id.rl_item_project_cost_overview)
        LinearLayout rl;
        @BindView(R.id.view_item_project_cost_overview)
        View view;
        @BindView(R.id.view_item_project_cost_overview_bottom)
        View bottom;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the row's fields once per holder, and the holder is then reused across
            // positions.
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout
                .item_project_cost_overview_rv, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tvName.setText(cb.getCostType().get(position).getName());
        // Example: money "800" shows as "800(元)".
        holder.tvCount.setText(cb.getCostType().get(position).getMoney() + "(元)");

        // The divider is hidden on the last row only; with three items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == cb.getCostType().size() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so a recycled holder always opens the item for its
        // current position.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProjectCostDetailActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("costId", cb.getCostType().get(position).getId());
                intent.putExtra("type", cb.getType());
                context.startActivity(intent);
            }
        });

        // The bottom spacer is the opposite of the divider, shown only under the last row.
        if (position == cb.getCostType().size() - 1) {
            holder.bottom.setVisibility(View.VISIBLE);
        } else {
            holder.bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cb.getCostType().size();
    }
}
