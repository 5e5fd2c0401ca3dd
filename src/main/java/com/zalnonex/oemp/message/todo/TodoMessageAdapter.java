/*
 * Renders a list of to-do messages in a RecyclerView, one card per Message. Each bind reads the
 * message's type string and decodes its JSON content into the matching bean through GsonUtils. It
 * then fills the icon, title, summary and an optional extra line from that bean. Timestamp, unread
 * dot, tag labels and the click handler are set the same way for every type. The list is filled
 * with setData or addData, and the owner must call the notify methods itself, except after
 * removeItem. Clicks go to an OnItemClickListener, which gets the message and its position at
 * click time.
 */
package com.zalnonex.oemp.message.todo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Message;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.hr.interview.HrInterviewMessage;
import com.zalnonex.oemp.hr.remind.person.HrPersonRemindMessage;
import com.zalnonex.oemp.message.bean.ApproveMessage;
import com.zalnonex.oemp.message.bean.FormDesignerMessage;
import com.zalnonex.oemp.message.bean.MeetingMessage;
import com.zalnonex.oemp.message.bean.NotificationMessage;
import com.zalnonex.oemp.message.bean.TaskMessage;
import com.zalnonex.oemp.message.bean.VoteMessage;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TodoMessageAdapter extends RecyclerView.Adapter<TodoMessageAdapter.MessageHolder> {
    /**
     * Backing list. It starts empty so addData works before any setData, and setData(List) swaps
     * in the caller's own list object, so later adds and removes change that list.
     */
    private List<Message> message = new ArrayList<>();
    private Context context;
    /**
     * Glide options are built once and used only for approve-designer icons; the same placeholder
     * image shows while loading and when loading fails.
     */
    private RequestOptions options;
    /**
     * May stay null; clicks are then ignored entirely, including the red-dot change.
     */
    private OnItemClickListener onItemClickListener;

    public TodoMessageAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends without notifying, so the caller must call a notify method afterwards or
     * RecyclerView won't show the new rows.
     */
    public void addData(List<Message> message) {
        this.message.addAll(message);
    }

    /**
     * Replaces the reference rather than the contents and doesn't notify. A null list makes
     * getItemCount report 0.
     */
    public void setData(List<Message> message) {
        this.message = message;
    }

    /**
     * Overwrites an existing index (0 to size-1) without notifying, so the caller must refresh
     * that row itself.
     */
    public void setData(Message message, int position) {
        this.message.set(position, message);
    }

    public Message getItem(int position) {
        return message.get(position);
    }

    public void removeItem(int position) {
        message.remove(position);
        // Notifies the whole data set rather than a single removal, so every visible row is
        // rebound and positions after the removed one shift down by one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return message == null ? 0 : message.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the layout params resolve for the
        // parent, while RecyclerView does the attaching itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_message_todo, parent, false);
        MessageHolder holder = new MessageHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        final Message item = message.get(position);
        String messageType = item.getMessageType();
        // messageType must not be null, since a switch on a null String throws
        // NullPointerException. A type with no case leaves icon, title and summary untouched, and
        // only the shared fields below are set.
        switch (messageType) {
            case "approve": {
                // messageContent holds JSON that each case decodes into its own bean class; the
                // three approve-style cases all use ApproveMessage.
                ApproveMessage approveMessage = GsonUtils.GsonToBean(item.getMessageContent(), ApproveMessage.class);
                holder.ivImage.setImageResource(ApproveType.getFormIcon(approveMessage.getType()));
                holder.tvTitle.setText(approveMessage.getTitle());
                holder.tvSummary.setText(approveMessage.getContent().getText());
                // Only the approve-style cases touch tvAdditional, setting it in both branches;
                // other types leave it as the layout or an earlier bind set it.
                if (approveMessage.isHurry()) {
                    holder.tvAdditional.setText(approveMessage.getHurryContent());
                    holder.tvAdditional.setVisibility(View.VISIBLE);
                } else {
                    holder.tvAdditional.setVisibility(View.GONE);
                }
                break;
            }
            case "inform": {
                NotificationMessage notificationMessage = GsonUtils.GsonToBean(item.getMessageContent(), NotificationMessage.class);
                // Without a sender type only the title is set here; the timestamp, red dot, labels
                // and click listener are still set below.
                if (notificationMessage.getSendFromType() == null) {
                    holder.tvTitle.setText(notificationMessage.getTitle());
                    break;
                }
                // The sender type picks icon and summary style. "system" wraps the sender in
                // full-width brackets in the summary colour, "manual" uses a person icon with a
                // sender prefix in blue, and any other value falls back to the system icon with
                // the sender read from the nested content object.
                switch (notificationMessage.getSendFromType()) {
                    case "system":
                        holder.ivImage.setImageResource(R.mipmap.msg_icon_notice_system);
                        holder.tvSummary.setText("［" + notificationMessage.getSendFrom() + "］");
                        holder.tvSummary.setTextColor(context.getResources().getColor(R.color.colorApprovalSummary));
                        break;
                    case "manual":
                        holder.ivImage.setImageResource(R.mipmap.msg_icon_notice_person);
                        holder.tvSummary.setText("发送方：" + notificationMessage.getSendFrom());
                        holder.tvSummary.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue));
                        break;
                    default:
                        holder.ivImage.setImageResource(R.mipmap.msg_icon_notice_system);
                        holder.tvSummary.setText(notificationMessage.getContent().getSendFrom());
                        holder.tvSummary.setTextColor(context.getResources().getColor(R.color.colorApprovalSummary));
                        break;
                }
                holder.tvTitle.setText(notificationMessage.getTitle());
                break;
            }
            case "vote": {
                VoteMessage voteMessage = GsonUtils.GsonToBean(item.getMessageContent(), VoteMessage.class);
                // vote, meeting, task, interview and remindHrMsg all follow one pattern: a fixed
                // icon key, the title, and the sender after a fixed prefix.
                holder.ivImage.setImageResource(ApproveType.getFormIcon("vote"));
                holder.tvTitle.setText(voteMessage.getTitle());
                holder.tvSummary.setText("发送方：" + voteMessage.getSendFrom());
                break;
            }
            case "meeting": {
                MeetingMessage meetingMessage = GsonUtils.GsonToBean(item.getMessageContent(), MeetingMessage.class);
                holder.ivImage.setImageResource(ApproveType.getFormIcon("meeting"));
                holder.tvTitle.setText(meetingMessage.getTitle());
                holder.tvSummary.setText("发送方：" + meetingMessage.getSendFrom());
                break;
            }
            case "task": {
                TaskMessage taskMessage = GsonUtils.GsonToBean(item.getMessageContent(), TaskMessage.class);
                holder.ivImage.setImageResource(ApproveType.getFormIcon("task"));
                holder.tvTitle.setText(taskMessage.getTitle());
                holder.tvSummary.setText("发送方：" + taskMessage.getSendFrom());
                break;
            }
            case "interview": {
                HrInterviewMessage interviewMessage = GsonUtils.GsonToBean(item.getMessageContent(), HrInterviewMessage.class);
                holder.ivImage.setImageResource(ApproveType.getFormIcon("interview"));
                holder.tvTitle.setText(interviewMessage.getTitle());
                holder.tvSummary.setText("发送方：" + interviewMessage.getSendFrom());
                break;
            }
            case "remindHrMsg": {
                HrPersonRemindMessage remindMessage = GsonUtils.GsonToBean(item.getMessageContent(), HrPersonRemindMessage.class);
                // Reuses the "interview" icon key, so these reminders get the same icon as
                // interviews.
                holder.ivImage.setImageResource(ApproveType.getFormIcon("interview"));
                holder.tvTitle.setText(remindMessage.getTitle());
                holder.tvSummary.setText("发送方：" + remindMessage.getSendFrom());
                break;
            }
            case "approve-designer": {
                FormDesignerMessage formDesignerMessage = GsonUtils.GsonToBean(item.getMessageContent(), FormDesignerMessage.class);
                holder.ivImage.setImageResource(ApproveType.getFormIcon(formDesignerMessage.getType()));
                // Glide sets its placeholder into ivImage when the request starts, replacing the
                // type icon set just above, and shows that same image if loading fails.
                Glide.with(context)
                        .setDefaultRequestOptions(options)
                        .load(formDesignerMessage.getIconPath())
                        .into(holder.ivImage);
                holder.tvTitle.setText(formDesignerMessage.getTitle());
                holder.tvSummary.setText(formDesignerMessage.getContent().getText());
                if (formDesignerMessage.isHurry()) {
                    holder.tvAdditional.setText(formDesignerMessage.getHurryContent());
                    holder.tvAdditional.setVisibility(View.VISIBLE);
                } else {
                    holder.tvAdditional.setVisibility(View.GONE);
                }
                break;
            }
            case "approve_carboncopy": {
                // Carbon-copy messages, including the designer copy below, decode as
                // ApproveMessage and render exactly like "approve".
                ApproveMessage approveMessage = GsonUtils.GsonToBean(item.getMessageContent(), ApproveMessage.class);
                holder.ivImage.setImageResource(ApproveType.getFormIcon(approveMessage.getType()));
                holder.tvTitle.setText(approveMessage.getTitle());
                holder.tvSummary.setText(approveMessage.getContent().getText());
                if (approveMessage.isHurry()) {
                    holder.tvAdditional.setText(approveMessage.getHurryContent());
                    holder.tvAdditional.setVisibility(View.VISIBLE);
                } else {
                    holder.tvAdditional.setVisibility(View.GONE);
                }
                break;
            }
            case "approve-designer-carboncopy": {
                ApproveMessage approveMessage = GsonUtils.GsonToBean(item.getMessageContent(), ApproveMessage.class);
                holder.ivImage.setImageResource(ApproveType.getFormIcon(approveMessage.getType()));
                holder.tvTitle.setText(approveMessage.getTitle());
                holder.tvSummary.setText(approveMessage.getContent().getText());
                if (approveMessage.isHurry()) {
                    holder.tvAdditional.setText(approveMessage.getHurryContent());
                    holder.tvAdditional.setVisibility(View.VISIBLE);
                } else {
                    holder.tvAdditional.setVisibility(View.GONE);
                }
                break;
            }
        }
        holder.tvTimestamp.setText(item.getMessageDate());
        // A read message hides the dot with INVISIBLE rather than GONE, so the dot keeps its space
        // and the row layout doesn't shift.
        if (!item.isRead()) {
            holder.ivRedDot.setVisibility(View.VISIBLE);
        } else {
            holder.ivRedDot.setVisibility(View.INVISIBLE);
        }
        // Clearing first stops labels piling up when a holder is bound again. Empty or null tags
        // are skipped, so tags ["a", "", "b"] give two labels.
        holder.vgLabel.removeAllViews();
        for (String label : item.getMessageTags()) {
            if (!TextUtils.isEmpty(label)) {
                addLabel(holder.vgLabel, label);
            }
        }
        // A new listener is set on each bind and captures this bind's item.
        holder.cvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Hides the dot at once without changing item.isRead(), so a later bind shows
                    // it again unless the listener marks the message read.
                    holder.ivRedDot.setVisibility(View.INVISIBLE);
                    // getLayoutPosition is read at click time, so after removeItem shifts rows the
                    // listener gets the current index rather than the one from binding.
                    onItemClickListener.onItemClick(item, holder.getLayoutPosition());
                }
            }
        });
        // The holder is not put back into RecyclerView's recycled pool, so new rows get freshly
        // inflated holders. They don't inherit a previous message's tvAdditional visibility,
        // summary colour or Glide image.
        holder.setIsRecyclable(false);
    }

    /**
     * Builds one tag chip as a plain TextView with a left margin of DisplayUtils.dp2px(context, 5)
     * and adds it to the label row. Its colour and hollow background depend on the text.
     */
    private void addLabel(ViewGroup viewGroup, String text) {
        TextView textView = new TextView(context);
        // LinearLayout params, so vgLabel is expected to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dp2px(context, 5);
        textView.setLayoutParams(layoutParams);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setText(text);
        // One tag text gets yellow and one red. The other two named cases and default are all
        // blue, so any unlisted tag looks like those two.
        switch (text) {
            case "审批":
                textView.setTextColor(context.getResources().getColor(R.color.colorApprovalYellow));
                textView.setBackground(context.getDrawable(R.drawable.shape_label_yellow_hollow));
                break;
            case "催办":
                textView.setTextColor(context.getResources().getColor(R.color.colorApprovalRed));
                textView.setBackground(context.getDrawable(R.drawable.shape_label_red_hollow));
                break;
            case "抄送":
                textView.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue));
                textView.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow));
                break;
            case "通知":
                textView.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue));
                textView.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow));
                break;
            default:
                textView.setTextColor(context.getResources().getColor(R.color.colorApprovalBlue));
                textView.setBackground(context.getDrawable(R.drawable.shape_label_blue_hollow));
                break;
        }
        viewGroup.addView(textView);
    }

    /**
     * Receives the bound message and its layout position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(Message item, int position);
    }

    /**
     * Caches the card's child views, looked up by id once per inflated item view.
     */
    public static class MessageHolder extends RecyclerView.ViewHolder {
        CardView cvMessage;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSummary;
        TextView tvAdditional;
        TextView tvTimestamp;
        ImageView ivRedDot;
        ViewGroup vgLabel;

        public MessageHolder(View itemView) {
            super(itemView);
            cvMessage = (CardView) itemView.findViewById(R.id.cv_item_message_todo);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_item_message_todo_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_message_todo_title);
            tvSummary = (TextView) itemView.findViewById(R.id.tv_item_message_todo_summary);
            tvAdditional = (TextView) itemView.findViewById(R.id.tv_item_message_todo_additional);
            tvTimestamp = (TextView) itemView.findViewById(R.id.tv_item_message_todo_timestamp);
            ivRedDot = (ImageView) itemView.findViewById(R.id.iv_item_message_todo_red_dot);
            vgLabel = (ViewGroup) itemView.findViewById(R.id.layout_item_message_todo_label);
        }
    }
}
