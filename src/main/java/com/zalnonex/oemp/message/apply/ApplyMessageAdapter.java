/*
 * Binds approval Messages into card rows. On every bind it parses each row's JSON messageContent
 * into ApproveMessage to fill the icon, title, applicant, current approver, urgent tag, coloured
 * status label, timestamp and unread dot. The bulk setters only change the backing list, and the
 * fragment calls notifyDataSetChanged afterwards. The single-row setter notifies on its own. Card
 * taps go out through OnItemClickListener with the bound Message and its current layout position.
 */
package com.zalnonex.oemp.message.apply;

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
import com.zalnonex.oemp.bean.Message;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.message.bean.ApproveMessage;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器 - 审批消息
 */
public class ApplyMessageAdapter extends RecyclerView.Adapter<ApplyMessageAdapter.MessageHolder> {

    /**
     * Starts as an empty list, so addData works before any setData. setData(list) stores the
     * caller's list itself, so later addData and set calls change that same list object. A null
     * list is counted as zero rows by getItemCount.
     */
    private List<Message> message = new ArrayList<>();

    private Context context;

    private RequestOptions options;

    private OnItemClickListener onItemClickListener;

    /**
     * Optional. While it is unset, card taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 添加数据
     *
     * @param list 消息列表
     */
    public void addData(List<Message> list) {
        // Does not notify. The caller must refresh the view, as showList does with
        // notifyDataSetChanged.
        this.message.addAll(list);
    }

    /**
     * 改变数据
     *
     * @param list 消息列表
     */
    public void setData(List<Message> list) {
        // Swaps the reference without notifying. The caller is responsible for the refresh.
        this.message = list;
    }

    /**
     * 改变一条数据
     *
     * @param message 消息
     * @param index   位置
     */
    public void setData(Message message, int index) {
        // The message is passed as a change payload. This adapter does not override the payload
        // overload of onBindViewHolder, so the whole row is rebound.
        this.message.set(index, message);
        notifyItemChanged(index, message);
    }

    /**
     * 获取一项数据
     *
     * @param position 位置
     */
    public Message getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to size-1. ApplyMessage only calls it with
        // indices below getItemCount.
        return message.get(position);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public ApplyMessageAdapter(Context context) {
        this.context = context;
        // The same placeholder image is shown while loading and when loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b) // 图片加载出来前，显示的图片
                .error(R.mipmap.app_pic_image_placeholder_b); //图片加载失败后，显示的图片
    }

    @Override
    public int getItemCount() {
        return message == null ? 0 : message.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_message_apply, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageHolder holder, int position) {
        final Message item = message.get(position);
        // The JSON content is parsed again on every bind; nothing is cached per row.
        ApproveMessage approveMessage = GsonUtils.GsonToBean(item.getMessageContent(), ApproveMessage.class);

        // 加载表单图标
        if (TextUtils.isEmpty(approveMessage.getIconPath())) {
            holder.ivImage.setImageResource(ApproveType.getFormIcon(approveMessage.getType()));
        } else {
            Glide.with(context).setDefaultRequestOptions(options).load(approveMessage.getIconPath()).into(holder.ivImage);
        }
        holder.tvTitle.setText(approveMessage.getTitle()); // 标题
        holder.tvProposer.setText(approveMessage.getContent().getText()); // 申请人
        // The approver line appears only in the in-progress state "审批中". For example, an approver
        // title of X is shown as "审批至 • X".
        if ("审批中".equals(approveMessage.getApplicationState())) {
            holder.tvPoint.setText("审批至 • " + approveMessage.getApproverTitle()); // 审批位置
            holder.tvPoint.setVisibility(View.VISIBLE); // 审批位置可见
        } else {
            holder.tvPoint.setVisibility(View.GONE); // 审批位置不可见
        }
        if (approveMessage.isHurry()) {
            holder.tvHurry.setVisibility(View.VISIBLE); // 加急标签可见
        } else {
            holder.tvHurry.setVisibility(View.GONE); // 加急标签不可见
        }
        // The state string picks the label style. In-progress is yellow; approved, carbon-copy and
        // any unlisted state are blue; rejected and terminated are red; revoked is grey. The label
        // text is the raw state string.
        switch (approveMessage.getApplicationState()) {
            case "审批中":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_yellow_hollow)); // 黄色中空圆角矩形
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalYellow)); // 黄色
                break;
            case "已通过":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow)); // 蓝色中空圆角矩形
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue)); // 蓝色
                break;
            case "已驳回":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_red_hollow)); // 红色中空圆角矩形
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalRed)); // 红色
                break;
            case "已终止":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_red_hollow)); // 红色中空圆角矩形
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalRed)); // 红色
                break;
            case "已撤销":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_grey_hollow)); // 灰色中空圆角矩形
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalGrey)); // 灰色
                break;
            case "抄送":
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow)); // 蓝色中空圆角矩形
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue)); // 蓝色
                break;
            default:
                holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow)); // 蓝色中空圆角矩形
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue)); // 蓝色
                break;
        }
        holder.tvStatus.setText(approveMessage.getApplicationState()); // 填写状态
        holder.tvTimestamp.setText(item.getMessageDate()); // 时间

        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows keep the same
        // layout.
        if (!item.isRead()) { // 如果未读,显示小红点
            holder.ivRedDot.setVisibility(View.VISIBLE);
        } else {
            holder.ivRedDot.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on each bind. getLayoutPosition is read at click time, so the
        // reported position reflects the current layout, not the position at bind time.
        holder.cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, holder.getLayoutPosition());
                }
            }
        });
        // Marks this holder as not recyclable, so RecyclerView does not reuse its views for other
        // positions.
        holder.setIsRecyclable(false);
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    public static class MessageHolder extends RecyclerView.ViewHolder {
        CardView cvMessage;

        ImageView ivImage;
        TextView tvTitle;
        TextView tvProposer;
        TextView tvPoint;
        TextView tvHurry;
        TextView tvStatus;
        TextView tvTimestamp;
        ImageView ivRedDot;

        public MessageHolder(View itemView) {
            super(itemView);
            cvMessage = itemView.findViewById(R.id.cv_item_message_apply);
            ivImage = itemView.findViewById(R.id.iv_item_message_apply_image);
            tvTitle = itemView.findViewById(R.id.tv_item_message_apply_title);
            tvProposer = itemView.findViewById(R.id.tv_item_message_apply_proposer);
            tvPoint = itemView.findViewById(R.id.tv_item_message_apply_point);
            tvHurry = itemView.findViewById(R.id.tv_item_message_apply_hurry);
            tvStatus = itemView.findViewById(R.id.tv_item_message_apply_status);
            tvTimestamp = itemView.findViewById(R.id.tv_item_message_apply_timestamp);
            ivRedDot = itemView.findViewById(R.id.iv_item_message_apply_red_dot);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Message item, int position);
    }

}
