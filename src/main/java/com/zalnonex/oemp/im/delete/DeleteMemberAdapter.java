/*
 * Shows sorted group members with photo, name, call icon and tick icon, and keeps the ticked
 * members in its own choosePeople list. Tapping a row's info area toggles that member, matched by
 * userId, and reports the new selection size through OnItemClickListener. The call icon reports
 * the userId part before '@'. The header methods fold each name to a pinyin key whose first
 * character, a letter or '#', becomes the sticky section title, and getHeadlinePosition finds the
 * first row for a letter, so setData expects a list sorted on that same key.
 */
package com.zalnonex.oemp.im.delete;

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

import java.util.ArrayList;
import java.util.List;

public class DeleteMemberAdapter extends RecyclerView.Adapter<DeleteMemberAdapter.PeopleHolder> implements StickyRecyclerHeadersAdapter<DeleteMemberAdapter.TitleHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<GroupMember> contacts;
    /**
     * Membership is decided by userId rather than object identity, and getChoosePeople hands out
     * this same list object.
     */
    private List<GroupMember> choosePeople = new ArrayList<>();

    private RequestOptions options;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DeleteMemberAdapter(Context context) {
        this.context = context;

        // The default head icon is shown both while a portrait loads and when loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setData(List<GroupMember> contacts) {
        // Keeps the given list reference as is; rows and headers read it by position.
        this.contacts = contacts;
    }

    public int getChoosePeopleCount() {
        return choosePeople.size();
    }

    public List<GroupMember> getChoosePeople() {
        return choosePeople;
    }

    @Override
    public PeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_group_delete_member, parent, false);
        PeopleHolder holder = new PeopleHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(PeopleHolder holder, int position) {
        final GroupMember g = contacts.get(position);

        holder.tvName.setText(g.getName());

        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If a member with the same userId is already chosen, it is removed and the
                // unselected icon is shown. Otherwise the member is added and the check icon is
                // shown. Both branches report the new selection size.
                boolean isExit = false;
                for (int i = 0; i < choosePeople.size(); i++) {
                    GroupMember p = choosePeople.get(i);
                    if (g.getUserId().equals(p.getUserId())) {
                        choosePeople.remove(i);
                        isExit = true;
                        break;
                    }
                }

                if (isExit) {
                    holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(choosePeople.size());
                    }
                } else {
                    choosePeople.add(g);
                    holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(choosePeople.size());
                    }
                }
            }
        });

        holder.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Takes the text before the first '@', for example "12345@host" gives "12345".
                    // A userId without '@' is passed whole.
                    String[] strings = g.getUserId().split("@");
                    onItemClickListener.onCallClick(strings[0]);
                }
            }
        });

        Glide.with(context).applyDefaultRequestOptions(options).load(g.getPortraitUri()).into(holder.ivPhoto);
        // The icon is reset first and switched to the check mark only if this member's userId is
        // in the selection, so the row always matches choosePeople.
        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));

        for (int i = 0; i < choosePeople.size(); i++) {
            GroupMember p = choosePeople.get(i);
            if (g.getUserId().equals(p.getUserId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                break;
            }
        }

        // RecyclerView will not put this holder back into its pool for reuse at another position.
        holder.setIsRecyclable(false);
    }

    /**
     * Builds the grouping key: the name's pinyin with words separated by spaces. It becomes "#"
     * when the result is empty or its first character is not an uppercase A–Z letter.
     */
    private String getPinyin(String data) {
        String sortString = Pinyin.toPinyin(data, " ");

        if (TextUtils.isEmpty(sortString)) {
            sortString = "#";
        }

        if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(sortString.substring(0, 1))) {
            sortString = "#";
        }

        return sortString;
    }

    @Override
    public long getHeaderId(int position) {
        String s = getPinyin(contacts.get(position).getName());
        // The header id is the key's first character code, for example 'A' gives 65 and '#' gives
        // 35, so consecutive rows with the same initial share one header.
        return s.charAt(0);
    }

    @Override
    public TitleHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_title, parent, false);
        TitleHolder holder = new TitleHolder(view);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(TitleHolder viewholder, int position) {
        String s = getPinyin(contacts.get(position).getName());
        s = s.substring(0, 1);

        viewholder.tvTitle.setText(s);
    }

    /**
     * Returns the index of the first row whose key starts with str, -1 when no row does, and 0
     * while no data has been set. Every call scans the rows from the top.
     */
    public int getHeadlinePosition(String str) {
        if (contacts == null) {
            return 0;
        }
        for (int i = 0; i < contacts.size(); i++) {
            String s = getPinyin(contacts.get(i).getName());
            s = s.substring(0, 1);
            if (str.equals(s)) {
                return i;
            }
        }
        return -1;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_contacts_title);
        }
    }

    public static class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto; // 头像
        RelativeLayout rvInfo; // 联系人信息
        TextView tvName; // 名字
        TextView tvStatus; // 在线状态
        TextView tvJob; // 职位
        ImageView ivMessage; // 发信息
        ImageView ivCall; // 拨打电话
        /**
         * Tick icon, switched between the unselected and checkbox drawables.
         */
        ImageView ivChoose;

        public PeopleHolder(View itemView) {
            super(itemView);
            rvInfo = itemView.findViewById(R.id.rv_item_contacts_people_info);
            ivPhoto = itemView.findViewById(R.id.iv_item_contacts_people_photo);
            ivMessage = itemView.findViewById(R.id.iv_item_contacts_people_message);
            ivCall = itemView.findViewById(R.id.iv_item_contacts_people_call);
            tvName = itemView.findViewById(R.id.tv_item_contacts_title_name);
            tvStatus = itemView.findViewById(R.id.tv_item_contacts_title_status);
            tvJob = itemView.findViewById(R.id.tv_item_contacts_title_job);
            ivChoose = itemView.findViewById(R.id.iv_item_multiple_choose_people_choose);
        }
    }

    /**
     * Callbacks to the hosting screen. onItemClick receives the selection size after each toggle,
     * and onCallClick the userId part before '@'.
     */
    public interface OnItemClickListener {
        void onItemClick(int count);

        void onCallClick(String phone);
    }
}
