/*
 * Shows people in three bands: fixed default members first, then members the user picked, then one
 * add tile at the end when adding is enabled. Tapping any member opens their personal page, and
 * picked members can also be removed with a delete control. The add tile launches the people
 * chooser for a result and passes both current lists, so the chooser can see who is already in.
 * setAddData merges picked users in, skipping any already present, and getAddIds turns the picks
 * into a list of user ids.
 */
package com.zalnonex.oemp.log.statistics;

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

public class LogFilterMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<User> defaultItems = new ArrayList<>();//已有的参会人
    List<User> addItems = new ArrayList<>();//自己选择的参会人

    /**
     * View types: TYPE_NORMAL for any person row, TYPE_ADD for the trailing add tile.
     */
    final int TYPE_NORMAL = 1;
    final int TYPE_ADD = 2;
    private Context context;
    RequestOptions options;
    /**
     * Request code used when the chooser is started, so the host activity receives the result
     * under 500.
     */
    final int CHOOSE_PEOPLE = 500;
    /**
     * Off by default, so the add tile appears only after setEnableAdd(true).
     */
    boolean enableAdd = false;

    public LogFilterMemberAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    public void setData(ArrayList<User> data) {
        // Replaces the default list with the caller's list itself and does not notify, so callers
        // must refresh the view.
        defaultItems = data;
    }

    public void setEnableAdd(boolean enableAdd) {
        this.enableAdd = enableAdd;
    }

    /**
     * Merges picked users into addItems, ignoring null or empty input and any user already
     * contained by User.equals; e.g. existing [A, B] plus [B, C] gives [A, B, C]. Existing picks
     * are never removed here.
     */
    public void setAddData(ArrayList<User> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (User user : data) {
            if (!addItems.contains(user)) {
                addItems.add(user);
            }
        }
    }

    /**
     * Collects the user id of each pick in order; with no picks it returns a new empty list.
     */
    public List<String> getAddIds() {
        List<String> ids = new ArrayList<>();
        if (addItems != null && addItems.size() != 0) {
            for (User user : addItems) {
                ids.add(user.getUserId());
            }
        } else {
            return new ArrayList<>();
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_NORMAL:
                View view1 = inflater.inflate(R.layout.item_meeting_join_numbers, null, false);
                return new ChooseHolder(view1);
            case TYPE_ADD:
                View view2 = inflater.inflate(R.layout.item_meeting_join_numbers_add, null, false);
                return new AddHolder(view2);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions map to bands by offset: with 2 defaults and 3 picks, 0–1 are defaults, 2–4 are
        // picks, and 5 is the add tile when it is enabled.
        if (position < defaultItems.size()) {//默认参与人
            ChooseHolder chooseHolder = (ChooseHolder) holder;
            // Default members cannot be removed, so their delete control is hidden.
            chooseHolder.tvDelete.setVisibility(View.GONE);
            User peopleBean = defaultItems.get(position);
            chooseHolder.tvName.setText(peopleBean.getName());
            chooseHolder.tvJob.setText(peopleBean.getTitle());
            // With no avatar URL the name text stands in for the photo; INVISIBLE keeps the hidden
            // view's space so rows line up.
            if (TextUtils.isEmpty(peopleBean.getAvatarUrl())) {
                chooseHolder.tvNameIcon.setVisibility(View.VISIBLE);
                chooseHolder.ivPhoto.setVisibility(View.INVISIBLE);
                chooseHolder.tvNameIcon.setText(peopleBean.getName());

            } else {
                chooseHolder.tvNameIcon.setVisibility(View.INVISIBLE);
                chooseHolder.ivPhoto.setVisibility(View.VISIBLE);
                Glide.with(context).setDefaultRequestOptions(options).load(peopleBean.getAvatarUrl()).into(chooseHolder.ivPhoto);
            }
            // Tapping a member opens their personal page by user id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonalActivity.class);
                    intent.putExtra("userId", peopleBean.getUserId());
                    context.startActivity(intent);
                }
            });
        } else if (position < defaultItems.size() + addItems.size()) {//手动添加的参与人
            ChooseHolder chooseHolder = (ChooseHolder) holder;
            chooseHolder.tvDelete.setVisibility(View.VISIBLE);
            // Picks are indexed after the defaults, e.g. position 3 with 2 defaults reads
            // addItems[1].
            User peopleBean = addItems.get(position - (defaultItems == null ? 0 : defaultItems.size()));
            chooseHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes this user from the picks and redraws every row, since every later
                    // position shifts down by one.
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
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonalActivity.class);
                    intent.putExtra("userId", peopleBean.getUserId());
                    context.startActivity(intent);
                }
            });
        } else if (position == defaultItems.size() + addItems.size()) {//跳转到多选列表添加按钮
            AddHolder addHolder = (AddHolder) holder;
            addHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
                    // Both lists are copied into new ArrayLists, so later edits to the adapter's
                    // lists do not change what goes into the intent.
                    ArrayList<User> list1 = new ArrayList(defaultItems);
                    intent.putExtra("defaultPeople", list1);
                    ArrayList<User> list2 = new ArrayList(addItems);
                    intent.putExtra("choosePeople", list2);
                    Logger.e(GsonUtils.GsonToString(addItems));
                    ((Activity) context).startActivityForResult(intent, CHOOSE_PEOPLE);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // With adding enabled there is one extra item for the add tile; e.g. 2 defaults and 3
        // picks give 6 items, or 5 without the tile.
        if (enableAdd) {
            return (defaultItems == null ? 0 : defaultItems.size()) + (addItems == null ? 0 : addItems.size()) + 1;
        } else {
            return (defaultItems == null ? 0 : defaultItems.size()) + (addItems == null ? 0 : addItems.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the people rows is the add tile; with enableAdd false no such position
        // exists.
        if (position < (defaultItems == null ? 0 : defaultItems.size()) + (addItems == null ? 0 : addItems.size())) {
            return TYPE_NORMAL;
        } else {
            return TYPE_ADD;
        }
    }

    /**
     * Holds the add tile's clickable root.
     */
    public class AddHolder extends RecyclerView.ViewHolder {

        LinearLayout root;

        public AddHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root_meeting_join_members_add);
        }
    }

    /**
     * Holds a person row's fallback name text, photo, name, job title and delete control; default
     * and picked members both use it.
     */
    public class ChooseHolder extends RecyclerView.ViewHolder {

        TextView tvNameIcon;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvJob;
        TextView tvDelete;

        public ChooseHolder(View itemView) {
            super(itemView);
            tvNameIcon = itemView.findViewById(R.id.tv_name_icon_meeting_join_members);
            ivPhoto = itemView.findViewById(R.id.iv_photo_meeting_join_members);
            tvName = itemView.findViewById(R.id.tv_name_meeting_join_members);
            tvJob = itemView.findViewById(R.id.tv_job_meeting_join_members);
            tvDelete = itemView.findViewById(R.id.tv_delete_meeting_join_members);
        }
    }
}
