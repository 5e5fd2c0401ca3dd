/*
 * Shows people rows with name, department and title, an attendance badge and an avatar, and tracks
 * a multiple choice across two lists: default people, who show a gray check and cannot be toggled,
 * and chosen people, whom a row tap adds or removes. The host sets both lists, may merge or drop
 * users in bulk, and reads the live lists back through the getters. Each bind restyles the
 * recycled row and redraws its icon from the lists, so bulk changes show once rows are rebound.
 * Each tap reports the user, the position and the resulting choice to the listener.
 */
package com.zalnonex.oemp.form.choose.people;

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
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoosePeopleNameAdapter extends RecyclerView.Adapter<MultipleChoosePeopleNameAdapter.PeopleHolder> {

    private Context context;
    /**
     * Avatar request options: the head icon shows while loading and when loading fails.
     */
    private RequestOptions options;
    private List<User> contacts;
    private List<User> defaultPeople;
    private List<User> choosePeople;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(User user, int position, boolean isChoose);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDefaultPeople(List<User> defaultPeople) {
        // Copies the input, so later merges, taps and removals leave the caller's list untouched.
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<User> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    /**
     * Adds each user whose id is in neither the chosen nor the default list. With chosen {A},
     * default {B} and input {A, B, C, C}, only one C is added, because the second C is then found
     * among the chosen.
     */
    public void addChoosePeople(List<User> users) {
        for (User u : users) {
            boolean check = false;
            for (int index1 = 0; index1 < choosePeople.size(); index1++) {
                if (u.getUserId().equals(choosePeople.get(index1).getUserId())) {
                    check = true;
                    break;
                }
            }
            for (int index2 = 0; index2 < defaultPeople.size(); index2++) {
                if (u.getUserId().equals(defaultPeople.get(index2).getUserId())) {
                    check = true;
                    break;
                }
            }
            if (!check) {
                choosePeople.add(u);
            }
        }
    }

    /**
     * For each given user, removes the first chosen entry with the same id; ids not present are
     * ignored.
     */
    public void removeChoosePeople(List<User> users) {
        for (int index1 = 0; index1 < users.size(); index1++) {
            for (int index2 = 0; index2 < choosePeople.size(); index2++) {
                if (users.get(index1).getUserId().equals(choosePeople.get(index2).getUserId())) {
                    choosePeople.remove(index2);
                    break;
                }
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so caller changes alter what rows show and what
     * is counted.
     */
    public List<User> getDefaultPeople() {
        return defaultPeople;
    }

    public List<User> getChoosePeople() {
        return choosePeople;
    }

    public MultipleChoosePeopleNameAdapter(Context context) {
        contacts = new ArrayList<>();
        defaultPeople = new ArrayList<>();
        choosePeople = new ArrayList<>();
        this.context = context;
        this.options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * Keeps the reference; addData then appends to this same list, so the caller's list grows too.
     */
    public void setData(List<User> contacts) {
        this.contacts = contacts;
    }

    public void addData(List<User> contacts) {
        this.contacts.addAll(contacts);
    }

    /**
     * Sums both lists, each null-safe: 2 default plus 3 chosen gives 5. addChoosePeople and row
     * taps never put a default id into the chosen list, so users added that way count once.
     */
    public int getChoosePeopleCount() {
        return (defaultPeople == null ? 0 : defaultPeople.size()) + (choosePeople == null ? 0 : choosePeople.size());
    }

    @Override
    public PeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_choose_people_person, parent, false);
        return new PeopleHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(PeopleHolder holder, final int position) {
        final User item = contacts.get(position);
        holder.tvName.setText(item.getName());
        holder.tvTitle.setText(item.getDepartment() + " - " + item.getTitle());
        holder.tvStatus.setText(item.getAttendanceState());
        // An empty or null state hides the badge with INVISIBLE, which keeps its space in the row
        // layout.
        if (TextUtils.isEmpty(item.getAttendanceState())) {
            holder.tvStatus.setVisibility(View.INVISIBLE);
        } else {
            // The first listed state gets the red badge; the other two listed states and any other
            // value get the blue badge.
            switch (item.getAttendanceState()) {
                case "请假":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_red));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsRed));
                    break;
                case "出差":
                case "外勤":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                default:
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
            }
            holder.tvStatus.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind because holders are recycled; it captures the
        // user bound now.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default people stay selected and cannot be toggled
                for (User u : defaultPeople)
                    if (u.getUserId().equals(item.getUserId())) {
                        // A default person only refreshes the gray icon and is reported as chosen;
                        // neither list changes.
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                        return;
                    }
                // A person already chosen is removed and reported as not chosen; returning right
                // after the removal stops the index loop from running on the shrunk list.
                for (int index = 0; index < choosePeople.size(); index++)
                    if (choosePeople.get(index).getUserId().equals(item.getUserId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        choosePeople.remove(index);
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), false);
                        return;
                    }
                // Reached only for a person in neither list, who is added and reported as chosen.
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                choosePeople.add(item);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
            }
        });

        // The chosen state is drawn first and the default check runs last, so the gray icon wins
        // for a person in both lists.
        boolean check = false;
        for (User u : choosePeople) {
            if (u.getUserId().equals(item.getUserId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                check = true;
                break;
            }
        }
        if (!check) {
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        }
        for (User u : defaultPeople) {
            if (u.getUserId().equals(item.getUserId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                break;
            }
        }

        // Loads the avatar URL into the photo view with the head icon placeholder.
        Glide.with(context).applyDefaultRequestOptions(options).load(item.getAvatarUrl()).into(holder.ivPhoto);
    }

    public static class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivChoose, ivPhoto;
        RelativeLayout rvInfo;
        TextView tvName, tvTitle, tvStatus;

        public PeopleHolder(View itemView) {
            super(itemView);
            ivChoose = itemView.findViewById(R.id.iv_item_multiple_choose_people_choose);
            rvInfo = itemView.findViewById(R.id.rv_item_multiple_choose_people_info);
            ivPhoto = itemView.findViewById(R.id.iv_item_multiple_choose_people_photo);
            tvName = itemView.findViewById(R.id.tv_item_multiple_choose_people_name);
            tvStatus = itemView.findViewById(R.id.tv_item_multiple_choose_people_status);
            tvTitle = itemView.findViewById(R.id.tv_item_multiple_choose_people_title);
        }
    }
}
