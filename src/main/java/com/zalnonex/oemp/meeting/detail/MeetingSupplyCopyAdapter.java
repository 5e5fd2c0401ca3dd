/*
 * Backs a grid of carbon-copy people. defaultPeople are shown without a delete button,
 * choosePeople are newly picked entries that carry one, and a final add tile opens
 * MultipleChoosePeopleActivity for a result. Both setters filter choosePeople against
 * defaultPeople by user id. After setDone, picks join the defaults, the add tile goes away and at
 * most five tiles show. When there are more than five people, the fifth tile opens the full list
 * instead of showing a person.
 */
package com.zalnonex.oemp.meeting.detail;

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

public class MeetingSupplyCopyAdapter extends BaseAdapter {
    //    已传过来的抄送人
    private List<User> defaultPeople = new ArrayList<>();
    //    新添加的抄送人
    private List<User> choosePeople = new ArrayList<>();
    /**
     * Request code for the picker started from the add tile. It is 500 unless the second
     * constructor supplies another, so the host's result handling must check the same value.
     */
    private int CHOOSE_PEOPLE = 500;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The placeholder and the error image are both icon_head, so a missing or failed avatar shows
     * the default head.
     */
    private RequestOptions options;

    public MeetingSupplyCopyAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);

    }

    public MeetingSupplyCopyAdapter(Context context, int choose_people) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.CHOOSE_PEOPLE = choose_people;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);

    }

    /**
     * 设置默认抄送人
     * @param defaultPeople
     */
    public void setDefaultPeople(List<User> defaultPeople) {
        // The given list is held as is, not copied, and setDone later adds to it. Any picked
        // person whose user id matches a default is then removed; the break removes only the first
        // match per default user.
        this.defaultPeople = defaultPeople;
        for (User user : defaultPeople) {
            for (int i = 0; i < choosePeople.size(); i++) {
                if (user.getUserId().equals(choosePeople.get(i).getUserId())) {
                    choosePeople.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置新选人员
     * @param list
     */
    public void setChoosePeople(List<User> list) {
        // A fresh list replaces the old one, so earlier picks absent from the new list are
        // dropped. People already in defaultPeople are skipped by user id.
        choosePeople = new ArrayList<>();
        for (User people : list) {
            if (defaultPeople.size() > 0) {
                //    只添加不在默认抄送人中的人员
                boolean contained = false;
                for (User user : defaultPeople) {
                    if (people.getUserId().equals(user.getUserId())) {
                        contained = true;
                        break;
                    }
                }
                if (!contained) {
                    choosePeople.add(people);
                }
            } else {
                choosePeople.add(people);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取所有抄送人数据
     * @return
     */
    public List<User> getAllPeople() {
        // Defaults come first, then picks, in the order the tiles show them.
        List<User> result = new ArrayList<>();
        result.addAll(defaultPeople);
        result.addAll(choosePeople);
        return result;
    }

    /**
     * Set by setDone; when true, getCount and getView use the read-only layout with no add tile.
     */
    private boolean over;

    /**
     * Moves every pick into defaultPeople and empties choosePeople, so no shown person keeps a
     * delete button, whatever value done has. Example: 3 defaults and 2 picks become 5 defaults
     * and 0 picks.
     */
    public void setDone(boolean done) {
        this.over = done;
        this.defaultPeople.addAll(choosePeople);
        this.choosePeople.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
//        已选+增添按钮
        if (over) {
            int size = defaultPeople.size() + choosePeople.size();
            // Capped at five once done, so 8 people give 5 tiles.
            if (size > 5) {
                return 5;
            }
            return size;
        }
        // Adds one for the add tile. For example, 2 defaults and 1 pick give 4 rows, and position
        // 3 is the add tile.
        return defaultPeople.size() + choosePeople.size() + 1;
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
        // Recycled rows keep the listeners and visibility of their last binding, which is why
        // every branch resets ivDelete and the photo click listener.
        PeopleHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_carbon_copy_people,
                    parent, false);
            holder = new PeopleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PeopleHolder) convertView.getTag();
        }

        if (position < defaultPeople.size()) {
//            显示默认选中
            holder.ivDelete.setVisibility(View.GONE);
//            已完成添加抄送且抄送人数大于五个
            if (over && defaultPeople.size() > 5 && position == 4) {
                //显示更多按钮
                Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load("")
                        .into(holder.ivPhoto);
                // Position 4 is the last tile under getCount's cap of five, so with more than five
                // defaults it stands for the rest. For example, 8 defaults show users 0 to 3 plus
                // this tile, which opens MeetingCopyPeopleActivity with all 8. The empty load
                // leaves the icon_head image from options in place of a photo.
                holder.tvName.setText("\u66f4\u591a");
                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //显示全部抄送人
                        Intent intent = new Intent(context, MeetingCopyPeopleActivity.class);
                        intent.putExtra("people", new ArrayList<>(defaultPeople));
                        context.startActivity(intent);
                    }
                });
            } else {
//                显示默认抄送人信息
                User user = defaultPeople.get(position);
                Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load(user.getAvatarUrl())
                        .into(holder.ivPhoto);
                holder.tvName.setText(user.getName());
                holder.tvTitle.setText(user.getTitle());
                holder.ivDelete.setVisibility(View.GONE);
                // Clearing the listener stops a recycled more or add tile's action from firing on
                // a person tile.
                holder.ivPhoto.setOnClickListener(null);
            }

        } else if (position < (defaultPeople.size() + choosePeople.size())) {
//            显示新抄送人
            User people = choosePeople.get(position - defaultPeople.size());
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(people.getAvatarUrl())
                    .into(holder.ivPhoto);
//                点击删除按钮
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                        删除该员工
                    choosePeople.remove(position - defaultPeople.size());
                    notifyDataSetChanged();
                }
            });
            holder.tvName.setText(people.getName());
            holder.tvTitle.setText(people.getTitle());
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivPhoto.setOnClickListener(null);
        } else {
//            显示增添按钮
            Glide.with(context)
                    .load(R.mipmap.app_icon_copy_add)
                    .into(holder.ivPhoto);
            holder.tvName.setText("");
            holder.tvTitle.setText("");
            holder.ivDelete.setVisibility(View.GONE);
//                点击加号
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                        跳转抄送人选择
                    Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
                    intent.putExtra("defaultPeople", new ArrayList<>(defaultPeople));
                    // The context must be an Activity here, since it is cast to start the picker
                    // for a result.
                    intent.putExtra("choosePeople", new ArrayList<>(choosePeople));
                    ((Activity) context).startActivityForResult(intent, CHOOSE_PEOPLE);
                }
            });
        }
        return convertView;
    }

    /**
     * Used only as a row's tag; its four views are looked up once when the row is inflated.
     */
    public class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;
        TextView tvName;
        TextView tvTitle;

        public PeopleHolder(View itemView) {
            super(itemView);
            this.ivPhoto = itemView.findViewById(R.id.iv_item_carbon_copy_photo);
            this.ivDelete = itemView.findViewById(R.id.iv_item_carbon_copy_delete);
            this.tvName = itemView.findViewById(R.id.tv_item_carbon_copy_name);
            this.tvTitle = itemView.findViewById(R.id.tv_item_carbon_copy_title);
        }
    }

}
