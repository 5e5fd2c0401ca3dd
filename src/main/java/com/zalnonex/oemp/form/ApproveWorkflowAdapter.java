/*
 * Draws an approval workflow as a vertical timeline, one row per Workflow step. Each row has a
 * status icon, line segments above and below it, approver details, a comment, the time and an
 * avatar. The line above a row takes its colour from the previous step's state, and the line below
 * takes it from the row's own state, so both halves of the joint between two rows follow the same
 * step. Tapping a row opens PersonalActivity for that step's approver. Holders are marked
 * non-recyclable, so each row keeps the line images and heights set for its own position.
 */
package com.zalnonex.oemp.form;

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
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ApproveWorkflowAdapter extends RecyclerView.Adapter<ApproveWorkflowAdapter.PointHolder> {

    /**
     * Starts empty. setData swaps in the caller's list without notifying, so the caller refreshes
     * the view.
     */
    private List<Workflow> points = new ArrayList<>();

    private Context context;
    private RequestOptions options;

    /**
     * 构造函数，创建 Adapter 时用于绑定 Context 。
     *
     * @param context 上下文对象。
     */
    public ApproveWorkflowAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /** 设置数据 */
    public void setData(List<Workflow> points) {
        this.points = points;
    }

    /**
     * 用于创建一个新的 {@link RecyclerView.ViewHolder} 对象，即创建代表每一项条目的 View 。
     *
     * @param parent   创建出的 View 会被添加到该 ViewGroup 中。
     * @param viewType 获取到的 View 类型。
     * @return 一个继承自 {@link RecyclerView.ViewHolder} 对象，用于抽象每一个条目。
     */
    @NonNull
    @Override
    public PointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_approve_workflow, null, false);
        return new PointHolder(view);
    }

    /**
     * 用于绑定 {@link RecyclerView.ViewHolder} 对象，即为创建好的 View 设置数据。
     *
     * @param holder    {@link RecyclerView.ViewHolder}。
     * @param position  数据在条目中的位置。
     */
    @Override
    public void onBindViewHolder(@NonNull PointHolder holder, int position) {
        final Workflow item;

        item = points.get(position);
        // 上端
        if (position > 0) {
            // The first step has nothing above it, so its upper line keeps the layout's image. For
            // example, with states [已通过, 审批中, 未审批], row 1 gets the agree line above from step 0.
            setLineColor(holder.ivLineUp, points.get(position - 1).getState());
        }
        // 下端
        if (position < points.size() - 1) {
            // The last step has nothing below it, so its lower line is left as inflated. In the
            // example above, row 1's lower line uses 审批中, which falls to the default examing line.
            setLineColor(holder.ivLineDown, item.getState());
        }
        // Status icons: 已通过 shows agree, 已驳回 and 已终止 show refuse, and 审批中 or any other value shows
        // examing.
        switch (item.getState()) {
            case "已通过":
                holder.ivStatus.setImageResource(R.mipmap.icon_approval_agree);
                break;
            case "已驳回":
                holder.ivStatus.setImageResource(R.mipmap.icon_approval_refuse);
                break;
            case "已终止":
                holder.ivStatus.setImageResource(R.mipmap.icon_approval_refuse);
                break;
            case "审批中":
                holder.ivStatus.setImageResource(R.mipmap.icon_approval_examing);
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
            ViewGroup.LayoutParams lp = holder.ivLineDown.getLayoutParams();
            // The lower line is lengthened to follow the comment. A 20-character comment gives 30
            // + 20 + 30 = 80 dp, which DisplayUtils.dp2px converts to pixels.
            lp.height = DisplayUtils.dp2px(context, 30 + item.getApproverComment().length() + 30);
            holder.ivLineDown.setLayoutParams(lp);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }

        holder.tvTimestamp.setText(item.getTime());
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(item.getApproverAvatarUrl())
                .into(holder.ivPhoto);

        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalActivity.class);
                // The approver value, not the displayed name, is sent as "userId" to the profile
                // screen.
                intent.putExtra("userId", item.getApprover());
                context.startActivity(intent);
            }
        });

        // Because holders are never reused, no holder is rebound at another position. The line
        // images and stretched height set above, which the other branches do not reset, therefore
        // cannot show up in a different row.
        holder.setIsRecyclable(false);
    }

    /**
     * 获得条目数量。该方法返回数据源中数据的数量，即条目数量。
     *
     * @return 所有可见被复用条目 {@link RecyclerView.ViewHolder} 的数量，即数据源的长度。
     */
    @Override
    public int getItemCount() {
        return points.size();
    }

    /**
     * 设置线的颜色
     *
     * @param iv 线所在的 ImageView
     * @param state 流程状态
     */
    private void setLineColor(ImageView iv, String state) {
        // Maps a state to a line image: 已通过 gives the agree line, 已终止 the refuse line, and 未审批 or
        // any other value, 已驳回 included, gives the examing line.
        switch (state) {
            case "已通过":
                iv.setImageResource(R.mipmap.line_approval_agree);
                break;
            case "已终止":
                iv.setImageResource(R.mipmap.line_approval_refuse);
                break;
            case "未审批":
                iv.setImageResource(R.mipmap.line_approval_examing);
                break;
            default:
                iv.setImageResource(R.mipmap.line_approval_examing);
                break;
        }
    }

    /**
     * 用于抽象每一个条目的 {@link RecyclerView.ViewHolder}。
     * ItemHolder 会缓存条目中所有的 View 及获取将数据设置给 View 。
     *
     * @see #onBindViewHolder(PointHolder, int)
     */
    public static class PointHolder extends RecyclerView.ViewHolder {

        /** item 父布局 */
        ViewGroup layoutItem;
        /** 上端线 */
        ImageView ivLineUp;
        /** 下端线 */
        ImageView ivLineDown;
        /** 状态 */
        ImageView ivStatus;
        /** 头像 */
        ImageView ivPhoto;
        /** 名称 */
        TextView tvName;
        /** 公司职务 */
        TextView tvTitle;
        /** 批语 */
        TextView tvComment;
        /** 时间 */
        TextView tvTimestamp;

        /**
         * Every view of the row is looked up once here and reused on each bind; the class is
         * static, so holders keep no reference to the adapter.
         */
        public PointHolder(View view) {
            super(view);
            layoutItem = view.findViewById(R.id.layout_item_approve_workflow);
            ivLineUp = view.findViewById(R.id.iv_approve_workflow_line_up);
            ivLineDown = view.findViewById(R.id.iv_approve_workflow_line_down);
            ivStatus = view.findViewById(R.id.iv_approve_workflow_status);
            ivPhoto = view.findViewById(R.id.iv_approve_workflow_photo);
            tvName = view.findViewById(R.id.tv_approve_workflow_name);
            tvTitle = view.findViewById(R.id.tv_approve_workflow_title);
            tvComment = view.findViewById(R.id.tv_approve_workflow_comment);
            tvTimestamp = view.findViewById(R.id.tv_approve_workflow_timestamp);
        }
    }
}
