/*
 * Shows the approval history as a list of cards, one per Workflow entry. Each card has the time,
 * approver name, title, status text, an optional comment and an avatar. The status label's colours
 * come from the raw state value, while its wording comes from the separate state text. setData
 * replaces the list without notifying the adapter, so the caller must trigger the refresh. Avatars
 * load through Glide with a shared placeholder.
 */
package com.zalnonex.oemp.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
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

import java.util.ArrayList;
import java.util.List;

public class ApproveLogAdapter extends RecyclerView.Adapter<ApproveLogAdapter.LogHolder> {

    /**
     * Starts empty so getItemCount returns 0 until setData supplies the caller's own list.
     */
    private List<Workflow> logs = new ArrayList<>();

    private Context context;
    /**
     * Shared Glide options: the default head icon is shown while an avatar loads and when it fails
     * to load.
     */
    private RequestOptions options;

    /**
     * 构造函数，创建 Adapter 时用于绑定 Context 。
     *
     * @param context  上下文对象。
     */
    public ApproveLogAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /** 设置数据 */
    public void setData(List<Workflow> logs) {
        this.logs = logs;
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
    public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_approve_log, parent, false);
        return new LogHolder(view);
    }

    /**
     * 用于绑定 {@link RecyclerView.ViewHolder} 对象，即为创建好的 View 设置数据。
     *
     * @param holder    {@link RecyclerView.ViewHolder}。
     * @param position  数据在条目中的位置。
     */
    @Override
    public void onBindViewHolder(@NonNull LogHolder holder, int position) {
        Workflow item;

        item = logs.get(position);
        holder.tvDate.setText(item.getTime());
        holder.tvName.setText(item.getApproverName());
        holder.tvTitle.setText(item.getApproverTitle());
        holder.tvStatusText.setText(item.getStateText());
        // Both branches set visibility because holders are reused. A row that showed a comment
        // must be hidden again when it is rebound to an entry without one.
        if (!TextUtils.isEmpty(item.getApproverComment())) {
            holder.tvComment.setText(item.getApproverComment());
            holder.tvComment.setVisibility(View.VISIBLE);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }

        // The colour pair is picked from getState, not from the displayed text. "已撤销" is grey,
        // "已驳回" is red, and every other state value is blue. Each branch sets both text and
        // background colour, so a reused row never keeps the previous entry's colours.
        switch (item.getState()) {
            case "已撤销":
                holder.tvStatusText.setTextColor(context.getResources().getColor(R.color.colorApprovalGrey));
                holder.tvStatusText.setBackgroundColor(context.getResources().getColor(R.color.colorApprovalGreyBg));
                break;
            case "已驳回":
                holder.tvStatusText.setTextColor(context.getResources().getColor(R.color.colorApprovalRed));
                holder.tvStatusText.setBackgroundColor(context.getResources().getColor(R.color.colorApprovalRedBg));
                break;
            default:
                holder.tvStatusText.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue));
                holder.tvStatusText.setBackgroundColor(context.getResources().getColor(R.color.colorApprovalBlueBg));
                break;
        }

        // Glide ties the load to this image view, so rebinding a reused row replaces the earlier
        // request for it.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(item.getApproverAvatarUrl())
                .into(holder.ivPhoto);
    }

    /**
     * 获得条目数量。该方法返回数据源中数据的数量，即条目数量。
     *
     * @return 所有可见被复用条目 {@link RecyclerView.ViewHolder} 的数量，即数据源的长度。
     */
    @Override
    public int getItemCount() {
        return logs.size();
    }

    /**
     * 用于抽象每一个条目的 {@link RecyclerView.ViewHolder}。
     * ItemHolder 会缓存条目中所有的 View 及获取将数据设置给 View 。
     *
     * @see #onBindViewHolder(LogHolder, int)
     */
    public static class LogHolder extends RecyclerView.ViewHolder {

        /** 卡片 */
        CardView cvItem;
        /** 日期 */
        TextView tvDate;
        /** 审批人头像 */
        ImageView ivPhoto;
        /** 审批人名字 */
        TextView tvName;
        /** 审批人职务 */
        TextView tvTitle;
        /** 状态 */
        TextView tvStatusText;
        /** 意见 */
        TextView tvComment;

        /**
         * Each view of the card is looked up once here and reused on every bind; the class is
         * static, so holders keep no reference to the adapter.
         */
        public LogHolder(View view) {
            super(view);
            cvItem = view.findViewById(R.id.cv_item_approval_log);
            tvDate = view.findViewById(R.id.tv_item_approve_log_date);
            tvName = view.findViewById(R.id.tv_item_approve_log_name);
            tvTitle = view.findViewById(R.id.tv_item_approve_log_title);
            tvStatusText = view.findViewById(R.id.tv_item_approve_log_status_text);
            tvComment = view.findViewById(R.id.tv_item_approve_log_comment);
            ivPhoto = view.findViewById(R.id.iv_item_approve_log_photo);
        }
    }
}
