/*
 * Binds meeting rows for an UltimateViewAdapter-based list. setData either replaces the held list
 * or appends to it. Each bind fills the title, time, room, host and avatar. It then chooses the
 * state badge colours and the action icon and text by matching the item's state label. Headers and
 * footers are not used: their holder factories return null and every header id is 0. Tapping a row
 * opens MeetingDetailActivity with the meeting id. onClick answers four action view ids with a
 * toast.
 */
package com.zalnonex.oemp.meeting.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.meeting.MeetingItem;
import com.zalnonex.oemp.meeting.detail.MeetingDetailActivity;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeetingSearchAdapter extends UltimateViewAdapter<MeetingSearchAdapter.MeetingHolder> implements View.OnClickListener {
    /**
     * After a replace this is the caller's own list object, not a copy, so later appends also
     * change that list.
     */
    List<MeetingItem> list = new ArrayList<>();
    RequestOptions options;
    public Context context;

    /**
     * The context is used for inflating, Glide and resources; it must be able to start activities
     * for the row click.
     */
    public MeetingSearchAdapter(Context context) {
        this.context = context;
        // The same head icon is shown while an avatar loads and when it fails or is missing.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * isload true appends to the current rows; false swaps in data as the whole list. The caller
     * must call notifyDataSetChanged afterwards.
     */
    public void setData(List<MeetingItem> data, boolean isload) {
        if (isload)
            list.addAll(data);
        else
            this.list = data;
    }

    @Override
    public MeetingHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_urv_meeting, parent, false);
        return new MeetingHolder(itemView);
    }

    @Override
    public MeetingHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public MeetingHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingHolder holder, final int position) {
        holder.tvTheme.setText(list.get(position).getName());
        // Shown as start time, a dash, then end date, straight from the item's getters with no
        // formatting.
        holder.tvTime.setText(list.get(position).getStartAtTime() + "-" + list.get(position).getEndAtDate());
        holder.tvRoom.setText(list.get(position).getMeetingRoomName());
        holder.tvHost.setText(list.get(position).getUserName());
        // setDefaultRequestOptions applies the head-icon placeholder and error image to this load
        // into the row's photo view.
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(list.get(position).getAvatar())
                .into(holder.ivPhoto);

        /*会议状态：未开始/进行中/已结束*/
        holder.ivAction.setBackground(null);
        // This and the icon reset above are needed because holders are recycled; without them a
        // row for an ended or rejected meeting could keep the action of the row last bound in that
        // holder.
        holder.tvAction.setText("");
        // Matching is on the displayed label string; a label not listed leaves the badge icon,
        // text, colour and background from the holder's previous binding.
        switch (list.get(position).getState()) {
            case "进行中":
                holder.ivState.setBackground(context.getResources().getDrawable(R.mipmap.meet_list_point_blue));
                holder.tvState.setText("进行中");
                holder.tvState.setTextColor(Color.parseColor("#4C88FF"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_blue));

                holder.ivAction.setBackground(context.getResources().getDrawable(R.mipmap.meet_icon_list_register));
                holder.tvAction.setText(list.get(position).getButton());
                break;
            case "未开始":
                holder.ivState.setBackground(context.getResources().getDrawable(R.mipmap.meet_list_point_gray));
                holder.tvState.setText("未开始");
                holder.tvState.setTextColor(Color.parseColor("#999999"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_gray));
                // getButton must be non-null here, since equals is called on it; any text other
                // than the pending label gets the accepted icon.
                if (list.get(position).getButton().equals("待处理")) {
                    holder.ivAction.setBackground(context.getResources().getDrawable(R.mipmap.meet_icon_list_handle));
                } else {
                    holder.ivAction.setBackground(context.getResources().getDrawable(R.mipmap.meet_icon_list_accepted));
                }
                holder.tvAction.setText(list.get(position).getButton());
                break;
            // Ended, rejected and cancelled meetings get a badge but no action, so the cleared
            // icon and text stay empty.
            case "已结束":
                holder.ivState.setBackground(context.getResources().getDrawable(R.mipmap.meet_list_point_gray));
                holder.tvState.setText("已结束");
                holder.tvState.setTextColor(Color.parseColor("#999999"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_gray));
                break;
            case "待完善":
                holder.ivState.setBackground(context.getResources().getDrawable(R.mipmap.meet_list_point_green));
                holder.tvState.setText("待完善");
                holder.tvState.setTextColor(Color.parseColor("#24B266"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_green));
                holder.ivAction.setBackground(context.getResources().getDrawable(R.mipmap.meet_icon_list_supply));
                holder.tvAction.setText(list.get(position).getButton());
                break;
            case "已拒绝":
                holder.ivState.setBackground(context.getResources().getDrawable(R.mipmap.meet_list_point_red));
                holder.tvState.setText("已拒绝");
                holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_red));
                break;
            case "已取消":
                holder.ivState.setBackground(context.getResources().getDrawable(R.mipmap.meet_list_point_gray));
                holder.tvState.setText("已取消");
                holder.tvState.setTextColor(Color.parseColor("#999999"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_green));
                break;
        }

        /*点击条目进入会议详情*/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, so the id comes from whatever the
                // list holds at that index when the row is tapped.
                Intent intent = new Intent(context, MeetingDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_meeting_item_sign:/*签到*/
                Toast.makeText(context, "签到", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_meeting_item_supply:/*补充*/
                Toast.makeText(context, "补充", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_meeting_item_handle:/*待处理*/
                Toast.makeText(context, "操作", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_meeting_item_accept:/*接受*/
                Toast.makeText(context, "接受", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Caches the row's child views once per inflated row, so binding needs no repeated
     * findViewById lookups.
     */
    public static class MeetingHolder extends RecyclerView.ViewHolder {
        TextView tvTheme;
        TextView tvTime;
        TextView tvRoom;
        TextView tvHost;
        ImageView ivPhoto;

        ImageView ivState;
        TextView tvState;
        ViewGroup llState;
        ImageView ivAction;
        TextView tvAction;

        public MeetingHolder(View itemView) {
            super(itemView);
            tvTheme = itemView.findViewById(R.id.tv_theme_item_urv_meeting);
            tvTime = itemView.findViewById(R.id.tv_time_item_urv_meeting);
            tvRoom = itemView.findViewById(R.id.tv_room_item_urv_meeting);
            tvHost = itemView.findViewById(R.id.tv_name_item_urv_meeting);
            ivPhoto = itemView.findViewById(R.id.iv_photo_item_urv_meeting);

            ivState = itemView.findViewById(R.id.iv_meeting_state);
            tvState = itemView.findViewById(R.id.tv_meeting_state);
            llState = itemView.findViewById(R.id.ll_meeting_state);
            ivAction = itemView.findViewById(R.id.iv_action_item_urv_meeting);
            tvAction = itemView.findViewById(R.id.tv_action_item_urv_meeting);

        }
    }
}
