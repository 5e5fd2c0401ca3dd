/*
 * Backs the member list of a meeting form. The host and recorder are held first in defaultPeople
 * and cannot be deleted from the row, people picked in the chooser follow in choosePeople, and one
 * trailing cell opens the chooser. addHost and addRecorder move a user out of the picked list into
 * the fixed list, and the delete methods keep the entry while the user still holds the other role.
 * getView maps each position into one of these three ranges, and getAllPeople returns the members
 * in the same order.
 */
package com.zalnonex.oemp.meeting.appoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;

import java.util.ArrayList;
import java.util.List;

public class MeetingAppointMembersAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private RequestOptions options;
    /**
     * host and recorder hold the current roles; setChoosePeople strips them from incoming
     * selections and each delete method checks against the other role.
     */
    private User recorder;
    private User host;
    private List<User> defaultPeople = new ArrayList<>();//始终放在最前面的数据
    private List<User> choosePeople = new ArrayList<>();//选择的抄送人
    /**
     * Request code for the chooser; the result comes back to the hosting Activity's
     * onActivityResult with this value.
     */
    private int CHOOSE_PEOPLE = 500;

    public MeetingAppointMembersAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void addHost(User user) {
        host = user;
        // The duplicate check uses User.equals, so a host who is already listed as recorder stays
        // one entry, but host is still set first.
        if (defaultPeople.contains(host))
            return;
        // A user promoted to host leaves the picked list so they don't appear twice.
        if (choosePeople.contains(host))
            choosePeople.remove(host);
        defaultPeople.add(host);
        notifyDataSetChanged();
    }

    public void deleteHost(User user) {
        // The role is cleared before the check, so a retained entry no longer counts as host for
        // later calls.
        host = null;
        if (recorder != null && user.equals(recorder))//如果主持人也是记录人，删除主持人后，默认列表保留记录人
            return;
        defaultPeople.remove(user);
        notifyDataSetChanged();
    }

    public void addRecorder(User user) {
        recorder = user;
        if (defaultPeople.contains(recorder))
            return;
        if (choosePeople.contains(recorder))
            choosePeople.remove(recorder);
        defaultPeople.add(recorder);
        notifyDataSetChanged();
    }

    public void deleteRecorder(User user) {
        // Mirrors deleteHost; recorder is cleared even when the entry stays because the user is
        // still host.
        recorder = null;
        if (host != null && user.equals(host))//如果主持人也是记录人，删除记录人后，默认列表保留主持人
            return;
        defaultPeople.remove(user);
        notifyDataSetChanged();
    }

    /**
     * The caller's list is edited in place and then kept by reference, so later deletions from the
     * row also change that list.
     */
    public void setChoosePeople(List<User> people) {
        if (people.contains(recorder))
            people.remove(recorder);
        if (people.contains(host))
            people.remove(host);
        choosePeople = people;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list with the defaults first and the picked people after, so editing the result
     * doesn't change the adapter.
     */
    public List<User> getAllPeople() {
        List<User> users = new ArrayList<>();
        users.addAll(defaultPeople);
        users.addAll(choosePeople);
        return users;
    }

    @Override
    public int getCount() {
        // One extra position for the add cell: with 2 defaults and 3 picked there are 6 rows, 0–1
        // defaults, 2–4 picked, 5 add.
        return defaultPeople.size() + choosePeople.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Item data isn't exposed per position; getAllPeople is the accessor for the members.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeopleHolder viewHolder;
        // Recycled rows carry a PeopleHolder in their tag, so each branch below resets the
        // visibility, text and click listeners a row may keep from an earlier binding.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_carbon_copy_people, parent, false);
            viewHolder = new PeopleHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PeopleHolder) convertView.getTag();
        }

        if (position < defaultPeople.size()) {
            User user = defaultPeople.get(position);
            Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(viewHolder.ivPhoto);
            viewHolder.tvName.setText(user.getName());
            viewHolder.tvTitle.setText(user.getTitle());
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.ivPhoto.setOnClickListener(null);
        } else if (position < defaultPeople.size() + choosePeople.size()) {
            // Picked rows are offset by the default count: with 2 defaults, position 3 maps to
            // choosePeople index 1.
            final User user = choosePeople.get(position - defaultPeople.size());
            Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(viewHolder.ivPhoto);
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is computed from the position at bind time; notifyDataSetChanged
                    // rebinds every row, so the indices line up again after each removal.
                    choosePeople.remove(position - defaultPeople.size());
                    notifyDataSetChanged();
                }
            });
            viewHolder.tvName.setText(user.getName());
            viewHolder.tvTitle.setText(user.getTitle());
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            viewHolder.ivPhoto.setOnClickListener(null);
        } else {
            // The add cell loads its icon without the avatar placeholder options.
            Glide.with(context).load(R.mipmap.app_icon_copy_add).into(viewHolder.ivPhoto);
            viewHolder.tvName.setText("");
            viewHolder.tvTitle.setText("");
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
                    // The chooser gets copies of both lists; the cast below requires the context
                    // to be an Activity.
                    intent.putExtra("defaultPeople", new ArrayList<>(defaultPeople));
                    intent.putExtra("choosePeople", new ArrayList<>(choosePeople));
                    ((Activity) context).startActivityForResult(intent, CHOOSE_PEOPLE);
                }
            });
        }
        return convertView;
    }

    /**
     * Subclasses RecyclerView.ViewHolder only to hold the four views; here it serves as the tag
     * for ListView-style recycling.
     */
    public class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;
        TextView tvName;
        TextView tvTitle;

        public PeopleHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_item_carbon_copy_photo);
            ivDelete = itemView.findViewById(R.id.iv_item_carbon_copy_delete);
            tvName = itemView.findViewById(R.id.tv_item_carbon_copy_name);
            tvTitle = itemView.findViewById(R.id.tv_item_carbon_copy_title);
        }
    }
}
