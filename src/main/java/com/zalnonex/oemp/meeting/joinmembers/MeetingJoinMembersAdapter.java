/*
 * Shows people in three ordered segments: fixed members without a delete button, newly added
 * people with one, and a trailing add row when enableAdd is set. Tapping a person opens their
 * profile by user id. The add row starts the multiple-choice people screen, passing copies of both
 * lists, with request code 500 on the host activity. The host activity must feed the result back
 * through setAddData. Removing an added person calls notifyDataSetChanged, which the host activity
 * observes.
 */
package com.zalnonex.oemp.meeting.joinmembers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class MeetingJoinMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Fixed members set by setData; they are shown first and cannot be deleted here.
     */
    List<User> defaultItems = new ArrayList<>();
    /**
     * People added during this screen; setAddData keeps it free of duplicates by equals.
     */
    List<User> addItems = new ArrayList<>();
    RequestOptions options;

    public MeetingJoinMembersAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    final int TYPE_NORMAL = 1;
    final int TYPE_ADD = 2;
    /**
     * Must match the request code the host activity checks in onActivityResult.
     */
    final int CHOOSE_PEOPLE = 500;
    boolean enableAdd = false;

    public void setData(ArrayList<User> users) {
        // Stores the caller's list without copying it and does not notify.
        this.defaultItems = users;
    }

    public void setEnableAdd(boolean enableAdd) {
        this.enableAdd = enableAdd;
    }

    public void setAddData(ArrayList<User> users) {
        // A null or empty input is a no-op. Otherwise it appends only users not already present,
        // keeping earlier picks, and it does not notify.
        if (users == null || users.size() == 0) return;
        for (User user : users) {
            if (!addItems.contains(user))
                addItems.add(user);
        }
    }

    public List<String> getAddIds() {
        List<String> ids = new ArrayList<>();
        // Returns ids in addItems order, or a new empty list when nothing was added.
        if (addItems == null || addItems.size() == 0) return new ArrayList<>();
        for (User user : addItems) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    public List<User> getAddItems() {
        return addItems;
    }

    public List<User> getDefaultItems() {
        return defaultItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        // The view type selects the layout: a person row or the add row. Because the parent is
        // null, layout parameters from the parent are not applied to the inflated root.
        switch (i) {
            case TYPE_NORMAL:
                View view = from.inflate(R.layout.item_meeting_join_numbers, null, false);
                holder = new ChooseHolder(view);
                break;
            case TYPE_ADD:
                View view1 = from.inflate(R.layout.item_meeting_join_numbers_add, null, false);
                holder = new AddHolder(view1);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Example: 2 fixed members, 1 added person and enableAdd give 4 rows. Positions 0 and 1
        // are fixed members, position 2 is the added person and position 3 is the add row.
        if (i < defaultItems.size()) {
            ChooseHolder chooseHolder = (ChooseHolder) holder;
            // Holders are reused across segments, so the delete button must be hidden again for
            // fixed members.
            chooseHolder.tvDelete.setVisibility(View.GONE);
            final User peopleBean = defaultItems.get(i);
            chooseHolder.tvName.setText(peopleBean.getName());
            chooseHolder.tvJob.setText(peopleBean.getTitle());
            // Without an avatar URL, the name is shown in a text badge in place of the photo.
            if (TextUtils.isEmpty(peopleBean.getAvatarUrl())) {
                chooseHolder.tvNameIcon.setVisibility(View.VISIBLE);
                chooseHolder.ivPhoto.setVisibility(View.INVISIBLE);
                chooseHolder.tvNameIcon.setText(peopleBean.getName());
            } else {
                chooseHolder.tvNameIcon.setVisibility(View.INVISIBLE);
                chooseHolder.ivPhoto.setVisibility(View.VISIBLE);
                Glide.with(context).setDefaultRequestOptions(options).load(peopleBean.getAvatarUrl()).into(chooseHolder.ivPhoto);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalActivity.class);
                    intent.putExtra("userId", peopleBean.getUserId());
                    context.startActivity(intent);
                }
            });
        } else if (i < defaultItems.size() + addItems.size()) {
            final ChooseHolder chooseHolder = (ChooseHolder) holder;
            chooseHolder.tvDelete.setVisibility(View.VISIBLE);
            // Subtracts the number of fixed members to turn the row position into an index into
            // addItems.
            final User peopleBean = addItems.get(i - (defaultItems == null ? 0 : defaultItems.size()));
            chooseHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by object rather than by position, so the captured user is removed
                    // even if positions have shifted.
                    addItems.remove(peopleBean);
                    notifyDataSetChanged();
                }
            });
            chooseHolder.tvName.setText(peopleBean.getName());
            chooseHolder.tvJob.setText(peopleBean.getTitle());
            if (TextUtils.isEmpty(peopleBean.getAvatarUrl())) {
                chooseHolder.tvNameIcon.setVisibility(View.VISIBLE);
                chooseHolder.ivPhoto.setVisibility(View.INVISIBLE);
                chooseHolder.tvNameIcon.setText(peopleBean.getName());
            } else {
                chooseHolder.tvNameIcon.setVisibility(View.INVISIBLE);
                chooseHolder.ivPhoto.setVisibility(View.VISIBLE);
                Glide.with(context).setDefaultRequestOptions(options).load(peopleBean.getAvatarUrl()).into(chooseHolder.ivPhoto);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalActivity.class);
                    intent.putExtra("userId", peopleBean.getUserId());
                    context.startActivity(intent);
                }
            });
        } else if (i == defaultItems.size() + addItems.size()) {
            AddHolder addHolder = (AddHolder) holder;
            addHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
                    // Both lists are passed as new ArrayList copies, so the chooser works on
                    // snapshots.
                    intent.putExtra("defaultPeople", new ArrayList<>(defaultItems));
                    intent.putExtra("choosePeople", new ArrayList<>(addItems));
                    // Logs the currently added people as JSON before the chooser opens.
                    Logger.e(GsonUtils.GsonToString(addItems));
                    ((Activity) context).startActivityForResult(intent, CHOOSE_PEOPLE);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count plus added count, plus one for the add row only when enableAdd is set. Null
        // lists count as zero.
        return enableAdd ? (defaultItems == null ? 0 : defaultItems.size()) + (addItems == null ? 0 : addItems.size()) + 1 : (defaultItems == null ? 0 : defaultItems.size()) + (addItems == null ? 0 : addItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from the combined person count onward is the add row, which exists only
        // when enableAdd adds that extra slot.
        if (position < (defaultItems == null ? 0 : defaultItems.size()) + (addItems == null ? 0 : addItems.size()))
            return TYPE_NORMAL;
        else
            return TYPE_ADD;
    }

    /**
     * Used for both fixed and added people; onBindViewHolder toggles the delete button by segment.
     */
    public class ChooseHolder extends RecyclerView.ViewHolder {
        TextView tvNameIcon, tvName, tvJob, tvDelete;
        ImageView ivPhoto;

        public ChooseHolder(@NonNull View itemView) {
            super(itemView);
            tvNameIcon = itemView.findViewById(R.id.tv_name_icon_meeting_join_members);
            ivPhoto = itemView.findViewById(R.id.iv_photo_meeting_join_members);
            tvName = itemView.findViewById(R.id.tv_name_meeting_join_members);
            tvJob = itemView.findViewById(R.id.tv_job_meeting_join_members);
            tvDelete = itemView.findViewById(R.id.tv_delete_meeting_join_members);
        }
    }

    public class AddHolder extends RecyclerView.ViewHolder {

        LinearLayout root;

        public AddHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root_meeting_join_members_add);
        }
    }
}
