/*
 * Shows a list of users as selectable rows when creating a group, each row with name, department
 * and title, an attendance badge, an avatar and a check icon. Two selection sets are kept and
 * matched by user id: default members, drawn with a gray check and never unchecked by a tap, and
 * chosen members, which a row tap toggles and which the add and remove methods change in bulk. A
 * tap updates the chosen set before the listener hears about it.
 */
package com.zalnonex.oemp.im.share.creategroup;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class CreateGroupNameAdapter extends RecyclerView.Adapter<CreateGroupNameAdapter.PeopleHolder> {

    private Context context;
    /**
     * Rows being displayed; starts as an empty list so addData works even if setData was never
     * called.
     */
    private List<User> contacts = new ArrayList<>();
    /**
     * Members that are preselected and locked; their rows always show the gray check, even if they
     * are also in choosePeople.
     */
    private List<User> defaultPeople = new ArrayList<>();
    /**
     * Members the user has picked; row taps and the add and remove methods change this list in
     * place.
     */
    private List<User> choosePeople = new ArrayList<>();
    private RequestOptions options;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * selected is true both when a user is added and when a default member is tapped, since
         * default members stay selected.
         */
        void onItemClick(User user, int position, boolean selected);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CreateGroupNameAdapter(Context context) {
        this.context = context;
        // Placeholder and error use the same head icon, so a row shows it while loading and when
        // the avatar fails to load.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setDefaultPeople(List<User> users) {
        // Stores a copy, so later changes to the caller's list do not change the locked set.
        defaultPeople = new ArrayList<>(users);
    }

    public void setChoosePeople(List<User> users) {
        choosePeople = new ArrayList<>(users);
    }

    /**
     * Adds each user whose id is in neither set, so defaults never enter choosePeople here.
     * Example: defaults {A}, chosen {B}, input [A, B, C, C] gives chosen {B, C}, because the
     * second C is found in choosePeople after the first was added.
     */
    public void addChoosePeople(List<User> users) {
        for (User user : users) {
            boolean flag = false;
            for (int i = 0; i < choosePeople.size(); i++) {
                if (user.getUserId().equals(choosePeople.get(i).getUserId())) {
                    flag = true;
                    break;
                }
            }
            for (int i = 0; i < defaultPeople.size(); i++) {
                if (user.getUserId().equals(defaultPeople.get(i).getUserId())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                choosePeople.add(user);
            }
        }
    }

    /**
     * Removes at most one entry per input user, breaking right after the removal so the shifted
     * indexes are not walked further; users not chosen are ignored and defaults are never touched.
     */
    public void removeChoosePeople(List<User> users) {
        for (int i = 0; i < users.size(); i++) {
            for (int j = 0; j < choosePeople.size(); j++) {
                if (users.get(i).getUserId().equals(choosePeople.get(j).getUserId())) {
                    choosePeople.remove(j);
                    break;
                }
            }
        }
    }

    public List<User> getDefaultPeople() {
        // Returns the live list, so callers that change it change the adapter's state.
        return defaultPeople;
    }

    public List<User> getChoosePeople() {
        return choosePeople;
    }

    public void setData(List<User> list) {
        // Keeps the caller's list itself, so addData appends into that same list; with null,
        // getItemCount reports 0 but addData would throw a NullPointerException.
        this.contacts = list;
    }

    public void addData(List<User> list) {
        this.contacts.addAll(list);
    }

    /**
     * Total selected is defaults plus chosen, for example 2 defaults and 3 chosen give 5.
     */
    public int getChoosePeopleCount() {
        int count = 0;
        if (defaultPeople != null) {
            count += defaultPeople.size();
        }
        if (choosePeople != null) {
            count += choosePeople.size();
        }
        return count;
    }

    @NonNull
    @Override
    public PeopleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_choose_people_person, viewGroup, false);
        return new PeopleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeopleHolder peopleHolder, int i) {
        final User item = contacts.get(i);
        peopleHolder.tvName.setText(item.getName());
        // String concatenation turns a null department or title into the text "null".
        peopleHolder.tvTitle.setText(item.getDepartment() + " - " + item.getTitle());
        peopleHolder.tvStatus.setText(item.getAttendanceState());
        if (TextUtils.isEmpty(item.getAttendanceState())) {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a state
            // line up.
            peopleHolder.tvStatus.setVisibility(View.INVISIBLE);
        } else {
            // Only the first listed state gets red styling; the other two listed states and any
            // other text all get the same blue styling.
            switch (item.getAttendanceState()) {
                case "请假":
                    peopleHolder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_red));
                    peopleHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsRed));
                    break;
                case "出差":
                    peopleHolder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    peopleHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                case "外勤":
                    peopleHolder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    peopleHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                default:
                    peopleHolder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    peopleHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
            }
            // Visibility is set back explicitly because a recycled holder may have been hidden by
            // an earlier row.
            peopleHolder.tvStatus.setVisibility(View.VISIBLE);
        }

        // Each bind replaces the click listener so it captures this row's item.
        peopleHolder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default members stay checked and cannot be toggled
                for (User user : defaultPeople) {
                    if (user.getUserId().equals(item.getUserId())) {
                        // A default member keeps the gray icon and is reported as selected without
                        // changing either set.
                        peopleHolder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, peopleHolder.getAdapterPosition(), true);
                        }
                        return;
                    }
                }
                for (int i = 0; i < choosePeople.size(); i++) {
                    if (choosePeople.get(i).getUserId().equals(item.getUserId())) {
                        peopleHolder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        // The entry is removed before the callback so the listener sees the
                        // updated choosePeople.
                        choosePeople.remove(i);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, peopleHolder.getAdapterPosition(), false);
                        }
                        return;
                    }
                }
                // No match in either set, so the user becomes chosen.
                peopleHolder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                choosePeople.add(item);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, peopleHolder.getAdapterPosition(), true);
                }
            }
        });

        // The icon is recomputed on every bind because holders are reused; the defaults loop runs
        // last so the gray icon overrides the chosen one.
        boolean flag = false;
        for (User user : choosePeople) {
            if (user.getUserId().equals(item.getUserId())) {
                flag = true;
                break;
            }
        }
        if (flag) {
            peopleHolder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
        } else {
            peopleHolder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        }
        for (User user : defaultPeople) {
            if (user.getUserId().equals(item.getUserId())) {
                peopleHolder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                break;
            }
        }
        // Loads the avatar with the shared options, so the head icon covers both loading and
        // failure.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(item.getAvatarUrl())
                .into(peopleHolder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public static class PeopleHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on each bind.
         */
        ImageView ivChoose;
        RelativeLayout rvInfo;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvStatus;
        TextView tvTitle;

        public PeopleHolder(@NonNull View view) {
            super(view);
            ivChoose = view.findViewById(R.id.iv_item_multiple_choose_people_choose);
            rvInfo = view.findViewById(R.id.rv_item_multiple_choose_people_info);
            ivPhoto = view.findViewById(R.id.iv_item_multiple_choose_people_photo);
            tvName = view.findViewById(R.id.tv_item_multiple_choose_people_name);
            tvStatus = view.findViewById(R.id.tv_item_multiple_choose_people_status);
            tvTitle = view.findViewById(R.id.tv_item_multiple_choose_people_title);
        }
    }
}
