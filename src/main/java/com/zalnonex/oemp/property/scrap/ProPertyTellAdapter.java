/*
 * Backs the carbon-copy people shown on ScrapPropretyActivity. Cells come from two lists, fixed
 * default people followed by people the user picked, and end with one extra "add" cell. Default
 * cells are read-only and picked cells can be deleted in place. Tapping the add cell opens
 * MultipleChoosePeopleActivity with copies of both lists; the activity is started from the host
 * activity so that the result returns there. getAllPeople merges both lists.
 */
package com.zalnonex.oemp.property.scrap;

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
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProPertyTellAdapter extends BaseAdapter {

    private List<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();
    private ScrapPropretyActivity context;
    private LayoutInflater layoutInflater;
    /**
     * Request code sent with the people-picker launch; startActivityForResult hands it back to
     * ScrapPropretyActivity with the result.
     */
    private int CHOOSE_SOUPEOPLE = 500;
    private RequestOptions options;

    public ProPertyTellAdapter(ScrapPropretyActivity context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setDefaultPeople(List<User> defaultPeople) {
        // A null list is ignored and the previous list kept. Otherwise the caller's list is stored
        // as is, not copied.
        if (defaultPeople == null) return;
        this.defaultPeople = defaultPeople;
    }

    public void setChoosePeople(List<User> choosePeople) {
        if (choosePeople == null) return;
        this.choosePeople = choosePeople;
    }

    public List<User> getAllPeople() {
        // Returns a new list with defaults first, then picked people. Changing it does not affect
        // the adapter.
        List<User> users = new ArrayList<>();
        users.addAll(defaultPeople);
        users.addAll(choosePeople);
        return users;
    }

    @Override
    public int getCount() {
        // The +1 is the trailing add cell. For example, 2 defaults and 3 picked give 6 cells: 0–1
        // default, 2–4 picked, 5 add.
        return defaultPeople.size() + choosePeople.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeopleHolder holder;
        // A new cell gets a holder stored in its tag, and a reused cell returns that holder.
        // Because cells are recycled, each branch below resets every widget it touches.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_carbon_copy_people, parent, false);
            holder=new PeopleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PeopleHolder) convertView.getTag();
        }

        if (position < defaultPeople.size()) {
            User data = defaultPeople.get(position);
            //加载头像图片
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(data.getAvatarUrl())
                    .into(holder.ivPhoto);
            holder.tvName.setText(data.getName());
            holder.tvTitle.setText(data.getTitle());
            holder.ivDelete.setVisibility(View.GONE);
            // Cleared because a recycled cell may still carry the add cell's click listener.
            holder.ivPhoto.setOnClickListener(null);


        } else if (position < defaultPeople.size() + choosePeople.size()) {
            // Picked indices are offset by the number of defaults: with 2 defaults, position 3
            // maps to choosePeople index 1.
            User data = choosePeople.get(position - defaultPeople.size());
            //加载头像图片
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(data.getAvatarUrl())
                    .into(holder.ivPhoto);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. notifyDataSetChanged rebinds every
                    // cell, so each delete button gets its updated position.
                    choosePeople.remove(position - defaultPeople.size());
                    notifyDataSetChanged();
                }
            });
            holder.tvName.setText(data.getName());
            holder.tvTitle.setText(data.getTitle());
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivPhoto.setOnClickListener(null);
        } else {
            // Add cell: the texts are blanked and the delete button hidden, since this cell may be
            // recycled from a person cell.
            Glide.with(context).load(R.mipmap.app_icon_copy_add).into(holder.ivPhoto);
            holder.tvName.setText("");
            holder.tvTitle.setText("");
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
                    // Both lists are copied into ArrayLists for the intent extras, so the picker
                    // gets its own copies.
                    intent.putExtra("defaultPeople", new ArrayList<>(defaultPeople));
                    intent.putExtra("choosePeople", new ArrayList<>(choosePeople));
                    Logger.e(GsonUtils.GsonToString(defaultPeople));
                    context.startActivityForResult(intent, CHOOSE_SOUPEOPLE);
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the four widgets of one cell. It extends RecyclerView.ViewHolder but is used here
     * only as the tag on convertView.
     */
    public class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;
        TextView tvName;
        TextView tvTitle;

        public PeopleHolder(View view) {
            super(view);
            //初始化控件
            ivPhoto = (ImageView) view.findViewById(R.id.iv_item_carbon_copy_photo);
            ivDelete = (ImageView) view.findViewById(R.id.iv_item_carbon_copy_delete);
            tvName = (TextView) view.findViewById(R.id.tv_item_carbon_copy_name);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_carbon_copy_title);
        }
    }
}
