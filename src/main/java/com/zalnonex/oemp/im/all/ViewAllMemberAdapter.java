/*
 * Binds group members to rows with a name, avatar and message and call buttons, and groups the
 * rows under sticky headers keyed by the first letter of each name's pinyin. getPinyin maps every
 * name to that letter or '#', and getHeaderId, onBindHeaderViewHolder and getHeadlinePosition all
 * use it, so headers and jumps match only if the list was sorted the same way beforehand. Row and
 * call taps go out through OnItemClickListener, while the message button opens a RongIM private
 * chat directly.
 */
package com.zalnonex.oemp.im.all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.im.GroupMember;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ViewAllMemberAdapter extends RecyclerView.Adapter<ViewAllMemberAdapter.PeopleHolder> implements StickyRecyclerHeadersAdapter<ViewAllMemberAdapter.TitleHolder> {

    private List<GroupMember> contacts;
    private Context context;
    private RequestOptions options;

    private OnItemClickListener onItemClickListener;

    public ViewAllMemberAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list as given, without copying, so its order is the display order.
     */
    public void setData(List<GroupMember> data) {
        contacts = data;
    }

    @Override
    public PeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_group_view_all_member, parent, false);
        return new PeopleHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(final PeopleHolder holder, int position) {
        final GroupMember item = contacts.get(position);
        holder.tvName.setText(item.getName());


        // Listeners are set anew on each bind so they capture this row's member;
        // holder.getAdapterPosition() is read at tap time.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, item, holder.getAdapterPosition());
                }

            }
        });

        holder.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, item.getUserId(), item.getName());
            }
        });

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // onCallClick is called with the member's user id.
                    onItemClickListener.onCallClick( item.getUserId());
                }
            }
        });

        // The message button is hidden on the current user's own row and shown again otherwise,
        // since recycled holders keep their last visibility.
        if (item.getUserId().equals(RongIM.getInstance().getCurrentUserId())) {
            holder.ivMessage.setVisibility(View.GONE);
        } else {
            holder.ivMessage.setVisibility(View.VISIBLE);
        }

        // Avatar comes from getPortraitUri, with icon_head as placeholder and error image.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(item.getPortraitUri())
                .into(holder.ivPhoto);
    }

    /**
     * Checks emptiness before substring(0, 1), which would throw on an empty string; anything not
     * starting with an uppercase A–Z letter becomes '#'.
     */
    private String getPinyin(String name) {

        String pinyin = Pinyin.toPinyin(name, " ");
        if (TextUtils.isEmpty(pinyin)) {
            pinyin = "#";
        }
        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))) {
            pinyin = "#";
        }
        return pinyin;
    }

    /**
     * Uses the letter's char value as the id, e.g. 'B' gives 66 and '#' gives 35; the
     * sticky-header decoration puts adjacent rows with equal ids under one header.
     */
    @Override
    public long getHeaderId(int position) {

        return getPinyin(contacts.get(position).getName()).charAt(0);
    }

    @Override
    public TitleHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_title, parent, false);
        return new TitleHolder(view);
    }

    /**
     * Every row in a group maps to the same letter, so the letter of the given row becomes the
     * header text.
     */
    @Override
    public void onBindHeaderViewHolder(TitleHolder holder, int position) {
        String letter = getPinyin(contacts.get(position).getName()).substring(0, 1);
        holder.tvTitle.setText(letter);
    }

    /**
     * Returns the first index whose letter equals the given one, -1 when none does, and 0 when no
     * data is set. For rows with letters A, B, B, a lookup of "B" returns 1.
     */
    public int getHeadlinePosition(String letter) {
        if (contacts == null) {
            return 0;
        }
        int index = -1;
        for (int i = 0; i < contacts.size(); i++) {
            String c = getPinyin(contacts.get(i).getName()).substring(0, 1);
            if (letter.equals(c)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Holds the header text view that shows the group letter.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_contacts_title);
        }
    }

    /**
     * Caches the row views looked up by id from item_im_group_view_all_member.
     */
    public static class PeopleHolder extends RecyclerView.ViewHolder {
        RelativeLayout rvInfo;
        ImageView ivPhoto;
        ImageView ivMessage;
        ImageView ivCall;
        TextView tvName;
        TextView tvStatus;
        TextView tvJob;

        public PeopleHolder(View itemView) {
            super(itemView);
            rvInfo = itemView.findViewById(R.id.rv_item_contacts_people_info);
            ivPhoto = itemView.findViewById(R.id.iv_item_contacts_people_photo);
            ivMessage = itemView.findViewById(R.id.iv_item_contacts_people_message);
            ivCall = itemView.findViewById(R.id.iv_item_contacts_people_call);
            tvName = itemView.findViewById(R.id.tv_item_contacts_title_name);
            tvStatus = itemView.findViewById(R.id.tv_item_contacts_title_status);
            tvJob = itemView.findViewById(R.id.tv_item_contacts_title_job);
        }
    }

    /**
     * onItemClick gets the tapped view, the member and its adapter position.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, GroupMember data, int position);

        void onCallClick(String phone);
    }

}
