/*
 * Adapts a list of User objects to a grid of person tiles, reusing the carbon-copy person item
 * layout with its delete icon hidden. getView recycles rows through a PeopleHolder stored in the
 * view tag, loads each avatar with Glide and opens PersonalActivity for the tapped user.
 * setPeopleList replaces the whole list, and the caller must call notifyDataSetChanged afterwards.
 */
package com.zalnonex.oemp.form.work;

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
import com.zalnonex.oemp.personal.PersonalActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkPeopleShowAdapter extends BaseAdapter {
    private RequestOptions options;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Starts empty so getCount returns 0 before setPeopleList is called.
     */
    private List<User> peopleList = new ArrayList<>();


    public WorkPeopleShowAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The same head icon stands in while the avatar loads and when loading fails.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    /**
     * Keeps the given list reference itself and does not refresh the grid.
     */
    public void setPeopleList(List<User> peopleList) {
        this.peopleList = peopleList;
    }

    @Override
    public int getCount() {
        return peopleList.size();
    }

    @Override
    public Object getItem(int position) {
        return peopleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeopleHolder holder;
        // A new row is inflated and its holder cached in the tag once; recycled rows fetch that
        // holder instead of repeating the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_carbon_copy_people, parent, false);
            holder = new PeopleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PeopleHolder) convertView.getTag();
        }

        final User user = peopleList.get(position);
        // Hidden on every bind, recycled rows included, since this grid offers no removal.
        holder.ivDelete.setVisibility(View.GONE);

        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(user.getAvatarUrl())
                .into(holder.ivPhoto);
        holder.tvName.setText(user.getName());
        holder.tvTitle.setText(user.getTitle());
        // A new listener is set on each bind so a recycled row opens the user now at this
        // position, not the one it showed before.
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("userId", user.getUserId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only as a container for the looked-up child views; this
     * adapter is a plain BaseAdapter.
     */
    public class PeopleHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto, ivDelete;
        TextView tvName, tvTitle;
        ViewGroup layoutItem;

        public PeopleHolder(View itemView) {
            super(itemView);
            layoutItem = (ViewGroup) itemView.findViewById(R.id.layout_item_carbon_copy);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_item_carbon_copy_photo);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_item_carbon_copy_delete);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_carbon_copy_name);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_carbon_copy_title);
        }
    }
}
