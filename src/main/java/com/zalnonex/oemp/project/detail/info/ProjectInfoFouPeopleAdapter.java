/*
 * Feeds a grid of project followers, showing at most five cells from the list given to setData.
 * When there are five or more followers, the fifth cell is a "more" entry that opens
 * ProjectFouMembersActivity with the whole list. Every other cell shows one follower's name, title
 * and avatar and opens PersonalActivity for that user. Cell views are reused through the
 * ViewHolder kept in each view's tag.
 */
package com.zalnonex.oemp.project.detail.info;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.personal.PersonalActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProjectInfoFouPeopleAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProjectInFoBean.DataBean.AttentionBean> users = new ArrayList<>();
    RequestOptions options;
    public ProjectInfoFouPeopleAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setData(List<ProjectInFoBean.DataBean.AttentionBean> users) {
        // The list must be an ArrayList, both for this cast and because the "more" click passes it
        // as a parcelable array list; any other List type throws ClassCastException here.
        this.users = (ArrayList<ProjectInFoBean.DataBean.AttentionBean>) users;
    }

    @Override
    public int getCount() {
        // Caps the count at five: 3 followers give 3 cells, and 8 followers give 5.
        if (users.size() <= 5) {
            return users.size();
        } else {
            return 5;
        }
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Refers only to the holder of the cell getView is building at the moment, and is reassigned
     * on every call.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view != null) {
            // A recycled view brings its holder in the tag that was set when it was first inflated
            // below.
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv_taskdetail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }


        // Position 4 exists only when the count reached five, so it always means "more". With
        // exactly 5 followers the fifth person is not drawn here and is reached through the list
        // screen.
        if (i == 4) {
            holder.iv.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.app_icon_overtime_more).into(holder.iv);
            holder.tvName.setText("更多");
            holder.tvName.setTextColor(0xff4c88ff);
            holder.tvPosition.setVisibility(View.GONE);


            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, ProjectFouMembersActivity.class);
                    // Sends every follower, not just the four shown in the grid.
                    intent.putParcelableArrayListExtra("list", users);
                    context.startActivity(intent);
                }
            });
        } else {


            holder.tvName.setText(users.get(i).getName());
            holder.tvNameBig.setText(users.get(i).getName());
            holder.tvPosition.setText(users.get(i).getTitle());
            // An empty avatar URL hides the image view instead of loading anything.
            if (users.get(i).getAvatarUrl().equals("")) {
                holder.iv.setVisibility(View.GONE);
            } else {
                holder.iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(users.get(i).getAvatarUrl()).into(holder.iv);
            }
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // i is final, so the listener reads the user at this cell's position when it
                    // is clicked.
                    Intent intent = new Intent(context, PersonalActivity.class).putExtra("userId", users.get(i).getUserId());
                    context.startActivity(intent);
                }
            });
        }


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name_big_item_gv_taskdetail)
        TextView tvNameBig;
        @BindView(R.id.iv_item_gv_taskdetail)
        CircleImageView iv;
        @BindView(R.id.tv_name_item_gv_taskdetail)
        TextView tvName;
        @BindView(R.id.tv_position_item_gv_taskdetail)
        TextView tvPosition;
        @BindView(R.id.layout_item_approval_detail_copy)
        RelativeLayout rl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
