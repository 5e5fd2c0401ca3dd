/*
 * Renders an approval workflow as a vertical list of steps, one row per WorkflowBean with approver
 * name, title, optional comment, time, avatar and a status icon. Connector lines between rows are
 * coloured by step state, and the line below a row is stretched when that row has a comment.
 * Tapping a row opens PersonalActivity for that approver. The list comes from setData, and holders
 * are marked non-recyclable.
 */
package com.zalnonex.oemp.hr.interview;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HrInterviewWorkflowAdapter extends RecyclerView.Adapter<HrInterviewWorkflowAdapter.PointHolder> {

    private Context context;

    //图片加载选项
    private RequestOptions options;

    //相关成员数据
    private List<HrInterviewInfoBean.DataBean.WorkflowBean> points = new ArrayList<>();

    public HrInterviewWorkflowAdapter(Context context) {
        this.context = context;
        // Shared Glide options that show icon_head while an avatar loads and when it fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);

    }

    /**
     * Keeps the given list by reference and requests no refresh, so rows change only after the
     * caller notifies the adapter. A null list makes getItemCount throw.
     */
    public void setData(List<HrInterviewInfoBean.DataBean.WorkflowBean> points) {
        this.points = points;
    }

    @NonNull
    @Override
    public PointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_approve_workflow, null, false);
        PointHolder holder = new PointHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PointHolder holder, int position) {
        final HrInterviewInfoBean.DataBean.WorkflowBean item = points.get(position);
        //线条颜色
        if (position > 0) {
            // The line above a row takes the previous row's state, and the line below takes the
            // row's own state, so both halves of a connector match. For example, if row 0 is
            // approved, row 0's lower line and row 1's upper line both use line_approval_agree.
            // The first row's upper line and the last row's lower line keep the layout's image.
            setLineColor(holder.ivLineUp, points.get(position - 1).getState());
        }
        if (position < points.size() - 1) {
            setLineColor(holder.ivLineDown, item.getState());
        }
        //状态图标
        switch (item.getState()) {
            // Only the exact "not passed" and "passed" strings get the refuse and agree icons, and
            // any other state shows the in-progress icon. A null state throws NullPointerException
            // here or in setLineColor.
            case "未通过":
                holder.ivStatus.setImageResource(R.mipmap.icon_approval_refuse);
                break;
            case "已通过":
                holder.ivStatus.setImageResource(R.mipmap.icon_approval_agree);
                break;
            default:
                holder.ivStatus.setImageResource(R.mipmap.icon_approval_examing);
                break;
        }

        holder.tvName.setText(item.getApproverName());
        holder.tvTitle.setText(item.getApproverTitle());

        if (!TextUtils.isEmpty(item.getApproverComment())) {
            holder.tvComment.setText(item.getApproverComment());
            holder.tvComment.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.ivLineDown.getLayoutParams();
            // Stretches the lower line to fit the comment: 60 dp plus one dp per comment
            // character, so a 20-character comment gives dp2px(context, 80). Rows without a
            // comment do not reset this height. Because the holder is marked non-recyclable at the
            // end of binding, a stretched height is never reused for another item.
            params.height = DisplayUtils.dp2px(context, 30 + 30 + item.getApproverComment().length());
            holder.ivLineDown.setLayoutParams(params);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }

        holder.tvTimestamp.setText(item.getTime());

        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(item.getApproverAvatarUrl())
                .into(holder.ivPhoto);
        // Opens the approver's personal page, passing getApprover() as the "userId" extra.
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("userId", item.getApprover());
                context.startActivity(intent);
            }
        });
        //复用控制
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    /**
     * 设置线条颜色
     */
    private void setLineColor(ImageView view, String state) {
        // Chooses the connector image: agree for passed, refuse for not passed, the in-progress
        // line for anything else.
        switch (state) {
            case "已通过":
                view.setImageResource(R.mipmap.line_approval_agree);
                break;
            case "未通过":
                view.setImageResource(R.mipmap.line_approval_refuse);
                break;
            default:
                view.setImageResource(R.mipmap.line_approval_examing);
                break;
        }
    }

    /**
     * Holds the row's views, looked up once by id from item_approve_workflow.
     */
    public static class PointHolder extends RecyclerView.ViewHolder {
        ImageView ivLineUp;
        ImageView ivLineDown;
        ImageView ivPhoto;
        ImageView ivStatus;
        TextView tvName;
        TextView tvTitle;
        TextView tvComment;
        TextView tvTimestamp;
        ViewGroup layoutItem;

        public PointHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item_approve_workflow);
            ivLineUp = itemView.findViewById(R.id.iv_approve_workflow_line_up);
            ivLineDown = itemView.findViewById(R.id.iv_approve_workflow_line_down);
            ivStatus = itemView.findViewById(R.id.iv_approve_workflow_status);
            ivPhoto = itemView.findViewById(R.id.iv_approve_workflow_photo);
            tvName = itemView.findViewById(R.id.tv_approve_workflow_name);
            tvTitle = itemView.findViewById(R.id.tv_approve_workflow_title);
            tvComment = itemView.findViewById(R.id.tv_approve_workflow_comment);
            tvTimestamp = itemView.findViewById(R.id.tv_approve_workflow_timestamp);
        }
    }

}
