/*
 * Backs a grid of at most five user cells. getCount caps the count at five, and the cell at
 * position 4 becomes a "更多" entry that opens JoinMembersActivity with the whole user list. The
 * other cells show name, title and a Glide-loaded avatar, and a tap opens PersonalActivity for
 * that user. Cells are recycled through a ViewHolder kept in each view's tag and bound by
 * ButterKnife.
 */
package com.zalnonex.oemp.myproprety.details;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.personal.PersonalActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class JoinPeopleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<User> users = new ArrayList<>();
    RequestOptions options;
    /**
     * Holds the holder for the cell being bound. getView overwrites it on every call, so it only
     * means something during that call.
     */
    private ViewHolder holder;

    public JoinPeopleAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * Keeps the caller's list object itself, which must be an ArrayList or the cast throws.
     * Callers must refresh the adapter themselves after calling this.
     */
    public void setData(List<User> list) {
        users = (ArrayList<User>) list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView!=null){
            holder = (ViewHolder) convertView.getTag() ;
        }else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_propertydetail,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Position 4 always becomes "更多". With exactly five users, the fifth user is therefore not
        // drawn here and appears only in JoinMembersActivity.
        if(position==4){
            holder.iv.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.app_icon_overtime_more).into(holder.iv);
            holder.tvName.setText("更多");
            holder.tvName.setTextColor(0xff4c88ff);
            holder.tvPosition.setVisibility(View.GONE);
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JoinMembersActivity.class);
                    // Sends every user, not just the four shown; JoinMembersActivity reads them
                    // back from the "list" extra.
                    intent.putExtra("list", users);
                    context.startActivity(intent);
                }
            });
        }else{
            holder.tvName.setText(users.get(position).getName());
            holder.tvNameBig.setText(users.get(position).getName());
            holder.tvPosition.setText(users.get(position).getTitle());
            // A null or empty avatar URL hides the image instead of loading it, and a recycled
            // cell never shows an old avatar.
            if (!TextUtils.isEmpty(users.get(position).getAvatarUrl()) && !users.get(position).getAvatarUrl().equals("")) {
                holder.iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(users.get(position).getAvatarUrl()).into(holder.iv);
            }else{
                holder.iv.setVisibility(View.GONE);
            }
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, PersonalActivity.class);
                    // position is captured when the cell is bound, so the tap opens whichever user
                    // held this slot at that time.
                    intent.putExtra("userId",users.get(position).getUserId());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Caps the count at five: 3 users give 3 cells, and 8 users give 5.
        return users.size()<=5?users.size():5;
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
