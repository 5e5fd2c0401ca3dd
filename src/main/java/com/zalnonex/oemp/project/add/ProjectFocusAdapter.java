/*
 * Shows the people chosen as project followers in a list, plus one trailing add cell that opens
 * ProjectChoosePeopleActivity with request code 600. The adapter keeps the lists it is given
 * rather than copies, so a delete tap removes that user from the caller's list and redraws.
 * getAllPeople hands out a copy of the chosen list.
 */
package com.zalnonex.oemp.project.add;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 项目关注人Adapter
 */

public class ProjectFocusAdapter extends BaseAdapter {

    private List<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();

    private LayoutInflater layoutInflater;
    private AddProjectActivity context;
    private RequestOptions options;

    private int CHOOSE_SOUPEOPLE = 600;

    public ProjectFocusAdapter(AddProjectActivity context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // The default avatar is shown while a photo loads and when it fails.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    public void setDefaultPeople(List<User> defaultPeople) {
        this.defaultPeople = defaultPeople;
    }

    public void setChoosePeople(List<User> choosePeople) {
        // The list itself is kept, not a copy, so removals made here change the caller's list.
        this.choosePeople = choosePeople;
    }

    //    获得已选择者的副本
    public List<User> getAllPeople() {
        List<User> list = new ArrayList<>();
        list.addAll(choosePeople);
        return list;
    }

    @Override
    public int getCount() {
        // The extra position is the add cell; with 2 chosen people the count is 3 and position 2
        // is the add cell.
        return choosePeople.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PeopleHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_carbon_copy_people, parent, false);
            holder = new PeopleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PeopleHolder) convertView.getTag();
        }
        // Positions below the list size show a person; the last position shows the add cell.
        if (position < choosePeople.size()) {
            final User user = choosePeople.get(position);
            Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivPhoto);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by position works because the list is rebuilt by
                    // notifyDataSetChanged right afterwards, which rebinds every row with fresh
                    // positions.
                    choosePeople.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.tvName.setText(user.getName());
            holder.tvTitle.setText(user.getTitle());
            holder.ivDelete.setVisibility(View.VISIBLE);
            // A recycled view may still carry the add cell's listener, so it is cleared for person
            // rows.
            holder.ivPhoto.setOnClickListener(null);
        } else {
            Glide.with(context).load(R.mipmap.app_icon_copy_add).into(holder.ivPhoto);
            holder.tvName.setText("");
            holder.tvTitle.setText("");
            // Text and the delete icon are cleared because the view may have been recycled from a
            // person row.
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.onResume();
                    Intent intent = new Intent(context, ProjectChoosePeopleActivity.class);
                    // Both lists are copied into ArrayLists so they can travel as Serializable
                    // extras to the picker screen.
                    intent.putExtra("defaultPeople", new ArrayList<>(defaultPeople));
                    intent.putExtra("choosePeople", new ArrayList<>(choosePeople));
                    context.startActivityForResult(intent, CHOOSE_SOUPEOPLE);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row views and is stored as the view tag, so recycled rows skip findViewById.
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
