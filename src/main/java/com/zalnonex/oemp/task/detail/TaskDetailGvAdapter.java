/*
 * Adapter for a grid of users sharing a task. getCount and getItem come straight from
 * userListBeans. getView fills a recycled or newly inflated cell through a ButterKnife ViewHolder
 * kept in the view's tag. Each user cell shows the name and title, loads the avatar with Glide and
 * opens PersonalActivity with that user's id. The optional allList is passed on only through the
 * fifth cell.
 */
package com.zalnonex.oemp.task.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.task.share.TaskShareMemberActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of share users. With allList (more than five users), the cell at index 4 is a "更多" entry
 * that opens the member screen with allList.
 */
public class TaskDetailGvAdapter extends BaseAdapter {
    private List<TaskDetailGetBean.DataBean.ShareUserListBean> userListBeans;
    private List<TaskDetailGetBean.DataBean.ShareUserListBean> allList;
    private Context context;

    /**
     * Holder of the cell currently being bound; it is shared across calls and only meaningful
     * inside getView.
     */
    private ViewHolder holder;

    public TaskDetailGvAdapter(Context context, List<TaskDetailGetBean.DataBean.ShareUserListBean> userListBeans,
                               List<TaskDetailGetBean.DataBean.ShareUserListBean> allList) {
        this.context = context;
        this.userListBeans = userListBeans;
        this.allList = allList;
    }

    @Override
    public int getCount() {
        return userListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return userListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids do not follow a user when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view != null) {
            // A recycled view already carries its holder in the tag, so the view lookups are not
            // repeated.
            holder = (ViewHolder) view.getTag();
        } else {
            // Inflated with a null parent, so the root's layout parameters from the item layout
            // are not applied against the grid.
            view = LayoutInflater.from(context).inflate(R.layout.item_gv_taskdetail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // With allList, position 4 shows the "more" cell instead of its list entry.
        if (position == 4 && allList != null) {
            holder.iv.setVisibility(View.VISIBLE);
            //第5格显示“更多”入口
            Glide.with(context).load(R.mipmap.app_icon_overtime_more).into(holder.iv);
            holder.tvName.setText("更多");
            holder.tvName.setTextColor(Color.rgb(76, 136, 255));
            holder.tvPosition.setVisibility(View.GONE);
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TaskShareMemberActivity.class);
                    // The raw cast requires allList to be an ArrayList at runtime; otherwise a
                    // ClassCastException is thrown on tap.
                    intent.putParcelableArrayListExtra("list", (ArrayList) allList);
                    context.startActivity(intent);
                }
            });
        } else {
            // The name goes to both tvName and tvNameBig; tvNameBig is not set for the more cell.
            holder.tvName.setText(userListBeans.get(position).getName());
            holder.tvNameBig.setText(userListBeans.get(position).getName());
            holder.tvPosition.setText(userListBeans.get(position).getTitle());
            // An avatar URL equal to the empty string hides the image, so the bean must supply a
            // non-null URL for this call to succeed.
            if (userListBeans.get(position).getAvatarUrl().equals("")) {
                holder.iv.setVisibility(View.GONE);
            } else {
                holder.iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(userListBeans.get(position).getAvatarUrl()).into(holder.iv);
            }
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalActivity.class);
                    // position is captured at bind time, and the user is looked up in
                    // userListBeans only when the cell is tapped.
                    intent.putExtra("userId", userListBeans.get(position).getUserId());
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
            // Fills the annotated fields from view through the matching ViewBinder for this
            // holder.
            ButterKnife.bind(this, view);
        }
    }
}
