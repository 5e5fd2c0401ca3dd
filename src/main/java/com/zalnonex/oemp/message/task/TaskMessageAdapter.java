/*
 * Binds task messages to RecyclerView cards. Each Message carries JSON content that is parsed into
 * a TaskMessage bean on every bind to get the title and summary text; the date and read flag come
 * from the Message itself. setData replaces the rows and addData extends them, and the owner must
 * then call notifyDataSetChanged. A tap passes the message and its position to the registered
 * listener and then hides the unread dot on that card.
 */
package com.zalnonex.oemp.message.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Message;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskMessageAdapter extends RecyclerView.Adapter<TaskMessageAdapter.MessageHolder> {

    private Context context;
    /**
     * Starts empty. setData stores the caller's list itself, so a later addData appends to that
     * same list object.
     */
    private List<Message> message = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public TaskMessageAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addData(List<Message> message) {
        this.message.addAll(message);
    }

    public void setData(List<Message> message) {
        this.message = message;
    }

    @Override
    public int getItemCount() {
        // A null list from setData yields zero rows instead of throwing.
        return null == message ? 0 : message.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, viewGroup, false);
        MessageHolder holder = new MessageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        Message item = message.get(position);
        // Parsed on every bind; the title and summary text come from this bean and not from
        // Message.
        com.zalnonex.oemp.bean.TaskMessage taskMessageBean = GsonUtils.GsonToBean(item.getMessageContent(),
                com.zalnonex.oemp.bean.TaskMessage.class);
        holder.ivImage.setImageResource(R.mipmap.list_icon_remind);
        holder.tvTitle.setText(taskMessageBean.getTitle());
        holder.tvSummary.setText(taskMessageBean.getContent().getText());
        holder.tvTimestamp.setText(item.getMessageDate());
        // Unread rows show the dot. Read rows use INVISIBLE, so the dot keeps its space and the
        // text does not shift.
        if (!item.isRead()) {
            holder.ivRedDot.setVisibility(View.VISIBLE);
        } else {
            holder.ivRedDot.setVisibility(View.INVISIBLE);
        }

        // Each bind sets a new click listener on the card, replacing the one left from the row the
        // recycled cell showed before.
        holder.cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    // getLayoutPosition is read at click time rather than taken from the bind-time
                    // position, so it reflects the row's current place.
                    onItemClickListener.onItemClick(item, holder.getLayoutPosition());
                }
                // Hides the dot in the view only. The Message's read flag is left as it is, and
                // the next bind sets the dot from that flag.
                holder.ivRedDot.setVisibility(View.GONE);
            }
        });
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        // 任务消息卡片
        CardView cvMessage;
        // 消息图标
        ImageView ivImage;
        // 消息标题
        TextView tvTitle;
        // 消息摘要
        TextView tvSummary;
        // 消息时间
        TextView tvTimestamp;
        // 消息未读标识
        ImageView ivRedDot;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            cvMessage = itemView.findViewById(R.id.cv_item_message);
            ivImage = itemView.findViewById(R.id.iv_item_message_image);
            tvTitle = itemView.findViewById(R.id.tv_item_message_title);
            tvSummary = itemView.findViewById(R.id.tv_item_message_summary);
            tvTimestamp = itemView.findViewById(R.id.tv_item_message_timestamp);
            ivRedDot = itemView.findViewById(R.id.iv_item_message_red_dot);
        }
    }

    /**
     * Receives the tapped Message and its layout position. It is registered through
     * setOnItemClickListener, and taps do nothing for the listener while none is set.
     */
    public interface OnItemClickListener {

        void onItemClick(Message message, int position);
    }
}
