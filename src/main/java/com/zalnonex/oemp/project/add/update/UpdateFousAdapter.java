/*
 * ListView adapter that shows users as read-only rows of avatar, name and title, taken from
 * choosePeople. The caller supplies lists through the setters, and the adapter keeps the passed
 * reference rather than a copy, so later changes to that list appear after notifyDataSetChanged.
 * getAllPeople hands out a fresh ArrayList, so callers can edit the result without touching the
 * adapter. Row views are reused through a PeopleHolder stored as the view's tag, and avatars load
 * through Glide with icon_head as placeholder and error image.
 */
package com.zalnonex.oemp.project.add.update;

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

public class UpdateFousAdapter extends BaseAdapter {
    private UpdateProjectActivity context;
    private LayoutInflater layoutInflater;
    private RequestOptions options;

    private List<User> defaultPeople = new ArrayList<>();//一开始的人
    /**
     * Starts as an empty list, so getCount returns zero until setChoosePeople is called.
     */
    private List<User> choosePeople = new ArrayList<>();//选择的人

    private int CHOOSE_SOUPEOPLE = 600;

    public UpdateFousAdapter(UpdateProjectActivity context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setDefaultPeople(List<User> defaultPeople) {
        this.defaultPeople = defaultPeople;
    }

    public void setChoosePeople(List<User> choosePeople) {
        this.choosePeople = choosePeople;
    }

    //获得所有选择的人
    public List<User> getAllPeople(){
        // The copy has the same User objects in the same order; only the list itself is new.
        List<User> users = new ArrayList<>();
        users.addAll(choosePeople);
        return users;
    }

    @Override
    public int getCount() {
        return choosePeople.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PeopleHolder holder;
        // A new row is inflated and tagged with its holder only when no recycled view is offered;
        // otherwise the tag is reused instead of repeating the findViewById lookups.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_update_project_people_no_delete,viewGroup,false);
            holder = new PeopleHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder  = (PeopleHolder) convertView.getTag();
        }

        // Guards against a position past the current list size, in which case the recycled row is
        // returned unchanged.
        if(i<choosePeople.size()){
            final User user = choosePeople.get(i);
            // Glide replaces any earlier load on this reused ImageView, so a recycled row does not
            // keep the previous user's avatar.
            Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivPhoto);
            holder.tvName.setText(user.getName());
            holder.tvTitle.setText(user.getTitle());
            // The listener is cleared on every bind, so rows stay display-only even when recycled.
            holder.ivPhoto.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Caches the photo, name and title views of one row.
     */
    public class PeopleHolder extends RecyclerView.ViewHolder{

        ImageView ivPhoto;
        TextView tvName;
        TextView tvTitle;

        public PeopleHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_item_carbon_copy_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_carbon_copy_name);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_carbon_copy_title);
        }
    }
}
