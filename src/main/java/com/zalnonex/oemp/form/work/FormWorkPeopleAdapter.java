/*
 * Builds a grid of people, each cell with an avatar, a name and a title, and never shows more than
 * four cells. When the list holds more than four people, the fourth cell becomes a "more" tile
 * that opens WorkPeopleActivity with the whole list. Every other cell opens PersonalActivity for
 * its user. The owner sets the list through setPeopleList and must then call notifyDataSetChanged.
 * getView inflates each cell once and reuses it through the PeopleHolder stored in the view's tag.
 */
package com.zalnonex.oemp.form.work;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class FormWorkPeopleAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount works before setPeopleList is called; a null list passed in later
     * would make getCount throw.
     */
    private List<User> peopleList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private RequestOptions options;

    public FormWorkPeopleAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Avatars show the head icon both while loading and when the load fails; these options are
        // applied only to user cells, not to the more tile.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    public void setPeopleList(List<User> peopleList) {
        // Only swaps the reference; the grid redraws once the caller invokes notifyDataSetChanged.
        this.peopleList = peopleList;
    }

    @Override
    public int getCount() {
        // Caps the cell count at four: 2 people give 2 cells, 6 people give 4.
        return peopleList.size() < 4 ? peopleList.size() : 4;
    }

    @Override
    public Object getItem(int i) {
        // Not capped, so an index past the fourth cell still reaches the full list.
        return peopleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FormWorkPeopleAdapter.PeopleHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_carbon_copy_people, viewGroup, false);
            holder = new FormWorkPeopleAdapter.PeopleHolder(view);
            view.setTag(holder);
        } else {
            holder = (FormWorkPeopleAdapter.PeopleHolder) view.getTag();
        }

        // Hidden on every bind because this grid never offers deletion.
        holder.ivDelete.setVisibility(View.GONE);
        // True only at the last cell and only when there are more than four people. With 6 people
        // getCount is 4, so i == 3 passes the first test and size 6 > 4 defeats the exclusion: the
        // more tile appears and three people stay visible. With exactly 4 people, i == 3 is
        // excluded and the fourth person is shown.
        if (i >= getCount() - 1 && !(i == getCount() - 1 && peopleList.size() <= 4)) {
            Glide.with(context)
                    .load(R.mipmap.app_icon_overtime_more)
                    .into(holder.ivPhoto);
            holder.tvName.setText("更多");
            holder.tvName.setTextColor(Color.parseColor("#4C88FF"));
            // Cleared because a reused cell may still hold a user's title.
            holder.tvTitle.setText("");
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WorkPeopleActivity.class);
                    // Copied into an ArrayList so the extra is Serializable whichever List was
                    // set, and it carries every person, not only the three shown.
                    intent.putExtra("people", new ArrayList<>(peopleList));
                    context.startActivity(intent);
                }
            });
        } else {
            User user = peopleList.get(i);
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(user.getAvatarUrl())
                    .into(holder.ivPhoto);
            holder.tvName.setText(user.getName());
            holder.tvName.setTextColor(Color.parseColor("#333333"));
            holder.tvTitle.setText(user.getTitle());

            // Text, colour and listener are set again on every bind, so a reused cell never keeps
            // the previous row's click target.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonalActivity.class);
                    intent.putExtra("userId", user.getUserId());
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Although it extends RecyclerView.ViewHolder, here it only serves as the view tag holding the
     * cell's child views.
     */
    public class PeopleHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutItem;
        ImageView ivPhoto;
        ImageView ivDelete;
        TextView tvName;
        TextView tvTitle;

        public PeopleHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item_carbon_copy);
            ivPhoto = itemView.findViewById(R.id.iv_item_carbon_copy_photo);
            ivDelete = itemView.findViewById(R.id.iv_item_carbon_copy_delete);
            tvName = itemView.findViewById(R.id.tv_item_carbon_copy_name);
            tvTitle = itemView.findViewById(R.id.tv_item_carbon_copy_title);
        }
    }
}
