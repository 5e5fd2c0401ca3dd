/*
 * Lists carbon-copy recipients on a detail screen, showing only the first five unless expanded.
 * setData and setExpand change state without refreshing, so the list redraws only on the caller's
 * next notifyDataSetChanged. Tapping a row opens PersonalActivity for that user's id.
 */
package com.zalnonex.oemp.form;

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

public class DetailCopyAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater layoutInflater;
    private RequestOptions options;

    private List<User> users = new ArrayList<>();
    /**
     * False shows at most five rows; true shows all of them.
     */
    private boolean expand = false;

    public DetailCopyAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setData(List<User> users) {
        // Keeps the caller's list reference; null is allowed and gives zero rows.
        this.users = users;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    @Override
    public int getCount() {
        // Null gives 0, and an expanded list or one with fewer than five users gives the full
        // size; otherwise the count is capped at 5. For example, 8 users show 5 collapsed and 8
        // expanded, while 3 users show 3 either way.
        return users == null ? 0 : (expand || users.size() < 5 ? users.size() : 5);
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        PeopleHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_approval_detail_copy, viewGroup, false);
            holder = new PeopleHolder(view);
            view.setTag(holder);
        } else {
            holder = (PeopleHolder) view.getTag();
        }

        // Final so the click listener can read it; each bind replaces the listener, so a recycled
        // row opens the user it now shows.
        final User user = users.get(i);
        holder.tvName.setText(user.getName());
        holder.tvTitle.setText(user.getTitle());
        Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivPhoto);
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalActivity.class);
                // Passes only the user id, under the key "userId".
                intent.putExtra("userId", user.getUserId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Caches the row container and its three child views.
     */
    public static class PeopleHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutItem;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvTitle;

        public PeopleHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item_approval_detail_copy);
            ivPhoto = itemView.findViewById(R.id.iv_item_approval_detail_copy_photo);
            tvName = itemView.findViewById(R.id.tv_item_approval_detail_copy_name);
            tvTitle = itemView.findViewById(R.id.tv_item_approval_detail_copy_title);
        }
    }
}
