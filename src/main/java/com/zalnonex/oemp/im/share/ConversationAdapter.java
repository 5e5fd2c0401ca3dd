/*
 * Lists conversations in a RecyclerView, showing each one's name and avatar from
 * RongUserInfoManager's cache. A tapped row's conversation is reported to an OnItemClickListener.
 * setData swaps in a whole new list and redraws every row.
 */
package com.zalnonex.oemp.im.share;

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

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationHolder> {
    private List<Conversation> conversations = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Glide options per row type. Each uses the same image as placeholder and error, so a loading
     * or failed avatar shows the default user or group head.
     */
    private RequestOptions userOptions;
    private RequestOptions groupOptions;

    public ConversationAdapter(Context context) {
        this.context = context;
        userOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        groupOptions = new RequestOptions()
                .placeholder(R.mipmap.msg_list_icon_group_head)
                .error(R.mipmap.msg_list_icon_group_head);
    }

    /**
     * Must be called before any row is tapped, because the click handler calls the listener
     * directly.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the given list itself rather than a copy. notifyDataSetChanged rebinds all rows,
     * since no finer change set is computed.
     */
    public void setData(List<Conversation> data) {
        this.conversations = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ConversationHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_share_conversation, viewGroup, false);
        return new ConversationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationHolder conversationHolder, int i) {
        Conversation conversation = conversations.get(i);
        // Only GROUP and PRIVATE conversations get a title and avatar set here.
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            conversationHolder.tvTitle.setText(groupInfo.getName());
            // Group rows always load the bundled group-head resource; only the name comes from the
            // cached Group.
            Glide.with(context).setDefaultRequestOptions(groupOptions).load(R.mipmap.msg_list_icon_group_head).into(conversationHolder.ivAvatar);

        } else if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            conversationHolder.tvTitle.setText(userInfo.getName());
            // Private rows load the user's portrait URI, and if that load fails Glide shows the
            // default head from userOptions.
            Glide.with(context).setDefaultRequestOptions(userOptions).load(userInfo.getPortraitUri()).into(conversationHolder.ivAvatar);
        }

        // The listener is set again on every bind, so a recycled holder reports the conversation
        // now at its position, not one it showed earlier.
        conversationHolder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(conversation);
            }
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Holds the row's root layout, which receives clicks, plus the avatar and title views, looked
     * up once per inflated row.
     */
    public class ConversationHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutRoot;
        ImageView ivAvatar;
        TextView tvTitle;

        public ConversationHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_item_share);
            ivAvatar = itemView.findViewById(R.id.iv_item_share_avatar);
            tvTitle = itemView.findViewById(R.id.tv_item_share_title);
        }
    }

    interface OnItemClickListener {
        void onClick(Conversation conversation);
    }
}
