/*
 * Renders approval workflow steps as a vertical timeline in a RecyclerView. Each row shows the
 * approver's avatar, name and title, a status icon, and connector lines above and below. The first
 * row hides its upper line and the last row hides its lower line, so lines appear only between
 * neighbouring steps. setData swaps the list reference without notifying the RecyclerView.
 */
package com.zalnonex.oemp.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Workflow;

import java.util.ArrayList;
import java.util.List;

public class FormWorkflowAdapter extends RecyclerView.Adapter<FormWorkflowAdapter.PeopleHolder> {
    private Context context;
    private RequestOptions options;

    /**
     * Starts empty, so getItemCount is 0 until setData replaces it.
     */
    private List<Workflow> points = new ArrayList<>();

    public FormWorkflowAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setData(List<Workflow> points) {
        this.points = points;
    }

    @NonNull
    @Override
    public PeopleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false, so layout params come from the RecyclerView while the
        // RecyclerView itself attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_form_workflow, viewGroup, false);
        return new PeopleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeopleHolder holder, int i) {

        Workflow workflow = points.get(i);

        // The upper line shows on every row but the first; INVISIBLE rather than GONE keeps its
        // space, so avatars stay aligned.
        if (i > 0) {
            holder.ivLineUp.setImageResource(R.mipmap.line_approval_examing);
            holder.ivLineUp.setVisibility(View.VISIBLE);
        } else {
            holder.ivLineUp.setVisibility(View.INVISIBLE);
        }

        // The lower line shows on every row but the last. With 3 steps, row 0 has only a lower
        // line, row 1 has both and row 2 has only an upper line; a single step shows neither.
        if (i < points.size() - 1) {
            holder.ivLineDown.setImageResource(R.mipmap.line_approval_examing);
            holder.ivLineDown.setVisibility(View.VISIBLE);
        } else {
            holder.ivLineDown.setVisibility(View.INVISIBLE);
        }

        // Every step gets the same status icon and line image whatever its data.
        holder.ivStatus.setImageResource(R.mipmap.icon_approval_examing);

        holder.tvName.setText(workflow.getApproverName());
        holder.tvTitle.setText(workflow.getApproverTitle());

        // The avatar falls back to the default head icon while loading and on failure.
        Glide.with(context).applyDefaultRequestOptions(options).load(workflow.getApproverAvatarUrl()).into(holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public static class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivLineUp;
        ImageView ivLineDown;
        ImageView ivStatus;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvTitle;

        public PeopleHolder(View itemView) {
            super(itemView);
            ivLineUp = itemView.findViewById(R.id.iv_approval_detail_process_line_up);
            ivLineDown = itemView.findViewById(R.id.iv_approval_detail_process_line_down);
            ivStatus = itemView.findViewById(R.id.iv_approval_detail_process_status);
            ivPhoto = itemView.findViewById(R.id.iv_approval_detail_process_photo);
            tvName = itemView.findViewById(R.id.tv_approval_detail_process_name);
            tvTitle = itemView.findViewById(R.id.tv_approval_detail_process_title);
        }
    }
}
