/*
 * Renders each meeting as a row for UltimateRecyclerView. onBindViewHolder fills in the name, time
 * span, room, host line and avatar, then picks a colored state badge from the meeting state. From
 * the button text it picks an action icon and label, along with their click targets. setData
 * replaces or extends the list that getAdapterItemCount and onBindViewHolder read by position, but
 * it does not notify the adapter, so the caller has to refresh the view afterwards. Taps start
 * MeetingDetailActivity or MeetingSignInActivity with the meeting id and mode extras, and the
 * header and footer hooks return null or 0, so only plain rows are built.
 */
package com.zalnonex.oemp.meeting;

import android.annotation.SuppressLint;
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
import com.zalnonex.oemp.meeting.detail.MeetingDetailActivity;
import com.zalnonex.oemp.meeting.signin.MeetingSignInActivity;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeetingListAdapter extends UltimateViewAdapter<MeetingListAdapter.MeetingHolder> implements View.OnClickListener {
    /**
     * Used to inflate rows, load avatars, read drawables and start the detail and sign-in screens.
     */
    public Context context;
    /**
     * Rows are read from this list by position. After setData with more false it is the caller's
     * own list object, so later appends and any outside changes act on that same object.
     */
    List<MeetingItem> list = new ArrayList<MeetingItem>();
    /**
     * Built once and applied to every avatar load: icon_head shows while loading and again when
     * the load fails.
     */
    RequestOptions options;

    public MeetingListAdapter(Context context) {
        this.context = context;
        this.options = (new RequestOptions())
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * With more true the new page is appended to the current rows, e.g. 10 shown plus 10 loaded
     * gives 20. With more false the field is pointed at the passed list and the old rows are
     * dropped. The list must be non-null: addAll throws when appending, and a null replacement
     * makes the next getAdapterItemCount throw.
     */
    public void setData(List<MeetingItem> list, boolean more) {
        if (more) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public MeetingHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies layout params for the row's root view.
        View v = LayoutInflater.from(context).inflate(R.layout.item_urv_meeting, parent, false);
        return new MeetingHolder(v);
    }

    @Override
    public MeetingHolder newFooterHolder(View view) {
        // Returns null, so this adapter builds no footer holder of its own.
        return null;
    }

    @Override
    public MeetingHolder newHeaderHolder(View view) {
        // Returns null, so this adapter builds no header holder here.
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only meeting rows, taken straight from the backing list.
        return list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MeetingHolder holder, int i) {
        // item is final so each click listener below captures the meeting bound now rather than
        // the position, and a tap opens that meeting.
        final MeetingItem item = list.get(i);
        holder.tvTheme.setText(item.getName());
        // Start time and end date are joined with a dash, e.g. start "S" and end "E" give "S-E".
        holder.tvTime.setText(item.getStartAtTime() + "-" + item.getEndAtDate());
        holder.tvRoom.setText(item.getMeetingRoomName());
        // The host line reads "name-department title", and string concatenation prints "null" for
        // any missing part.
        holder.tvHost.setText(item.getUserName() + "-" + item.getDepartment() + " " + item.getTitle());
        // Glide ties this request to the context's lifecycle and clears an earlier request on the
        // same ImageView, so a recycled row shows the new avatar or the placeholder rather than
        // the previous load.
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(item.getAvatar())
                .into(holder.ivPhoto);
        // Holders are recycled, so the action views start hidden and without listeners; each
        // branch below shows and wires only what its row needs.
        holder.ivAction.setVisibility(View.INVISIBLE);
        holder.tvAction.setVisibility(View.INVISIBLE);
        holder.ivAction.setOnClickListener(null);
        holder.tvAction.setOnClickListener(null);
        //状态
        switch (item.getState()) {
            // A null state or button throws NullPointerException, because a switch on a String
            // needs a non-null value.
            case "待完善":
                // 待完善 gets the green dot, label color and background shape, and the button text
                // then decides the action views.
                holder.ivState.setImageResource(R.mipmap.meet_list_point_green);
                holder.tvState.setText("待完善");
                holder.tvState.setTextColor(Color.parseColor("#24B266"));
                // setBackground swaps the whole badge background for the shape that matches the
                // state, so every styled state sets its own.
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_green));
                // Only 已拒绝 and 补充资料 show an action here, and every other button keeps the icon and
                // label hidden.
                switch (item.getButton()) {
                    case "已拒绝":
                        // 已拒绝 is display only: no listener is attached to the icon or the label.
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_refused);
                        holder.tvAction.setText("已拒绝");
                        holder.tvAction.setTextColor(Color.parseColor("#FF5A66"));
                        break;
                    case "补充资料":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_supply);
                        holder.tvAction.setText(item.getButton());
                        holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
                        // Of all the branches, only this one sets the label focusable.
                        holder.tvAction.setFocusable(true);
                        // The label opens the detail screen in supply mode, with isSupply true,
                        // state sent as 待完善, and the meeting id.
                        holder.tvAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //补充资料按钮
                                Intent intent = new Intent(context, MeetingDetailActivity.class);
                                intent.putExtra("isSupply", true);
                                intent.putExtra("state", "待完善");
                                intent.putExtra("id", item.getId());
                                context.startActivity(intent);
                            }
                        });
                        //非补充资料按钮
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //进入会议详情
                                Intent intent = new Intent(context, MeetingDetailActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("showSupply", true);
                                intent.putExtra("state", item.getState());
                                intent.putExtra("button", item.getButton());
                                context.startActivity(intent);
                            }
                        });
                        // Returning here skips the common row listener at the end, which would
                        // otherwise replace this showSupply listener, because a view holds only
                        // one click listener at a time.
                        return;
                    default:
                        holder.ivAction.setVisibility(View.INVISIBLE);
                        holder.tvAction.setVisibility(View.INVISIBLE);
                        break;
                }
                // Goes on to the common row listener after the switch.
                break;
            // 已取消 and 已拒绝 have no button switch, so their action views stay hidden as reset above.
            case "已取消":
                holder.ivState.setImageResource(R.mipmap.meet_list_point_gray);
                holder.tvState.setText("已取消");
                holder.tvState.setTextColor(Color.parseColor("#999999"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_gray));
                break;
            case "已拒绝":
                holder.ivState.setImageResource(R.mipmap.meet_list_point_red);
                holder.tvState.setText("已拒绝");
                holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_red));
                break;
            // 未开始 uses the same gray badge as 已取消 but still maps the button to an action.
            case "未开始":
                holder.ivState.setImageResource(R.mipmap.meet_list_point_gray);
                holder.tvState.setText("未开始");
                holder.tvState.setTextColor(Color.parseColor("#999999"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_gray));
                // Five button texts are handled here, and any other text keeps the action views
                // hidden.
                switch (item.getButton()) {
                    case "补充资料":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_supply);
                        holder.tvAction.setText("补充资料");
                        holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
                        // This is the same supply-mode launch as in 待完善, but the branch breaks
                        // instead of returning, so the row gets the common listener without
                        // showSupply.
                        holder.tvAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //补充资料按钮
                                Intent intent = new Intent(context, MeetingDetailActivity.class);
                                intent.putExtra("isSupply", true);
                                intent.putExtra("state", "待完善");
                                intent.putExtra("id", item.getId());
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case "去签到":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_register);
                        holder.tvAction.setText("去签到");
                        holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
                        // The icon and the label both open the sign-in screen with the meeting id
                        // and name, so a tap on either has the same effect.
                        holder.ivAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去签到
                                Intent intent = new Intent(context, MeetingSignInActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("meetName", item.getName());
                                context.startActivity(intent);
                            }
                        });
                        holder.tvAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去签到
                                Intent intent = new Intent(context, MeetingSignInActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("meetName", item.getName());
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case "待处理":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_handle);
                        holder.tvAction.setText("待处理");
                        holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
                        // 待处理 opens the detail screen with state 待完善 but without isSupply, so only
                        // the id and state go along.
                        holder.tvAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //待处理
                                Intent intent = new Intent(context, MeetingDetailActivity.class);
                                intent.putExtra("state", "待完善");
                                intent.putExtra("id", item.getId());
                                context.startActivity(intent);
                            }
                        });
                        break;
                    // 已接受 and 已拒绝 only show an icon and label, and neither gets a click listener.
                    case "已接受":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_accepted);
                        holder.tvAction.setText("已接受");
                        holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
                        break;
                    case "已拒绝":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_refused);
                        holder.tvAction.setText("已拒绝");
                        holder.tvAction.setTextColor(Color.parseColor("#FF5A66"));
                        break;
                    default:
                        holder.ivAction.setVisibility(View.INVISIBLE);
                        holder.tvAction.setVisibility(View.INVISIBLE);
                        break;

                }
                break;
            // 进行中 uses the blue badge, and its button handling follows 未开始 except for the 补充资料
            // case.
            case "进行中":
                holder.ivState.setImageResource(R.mipmap.meet_list_point_blue);
                holder.tvState.setText("进行中");
                holder.tvState.setTextColor(Color.parseColor("#4C88FF"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_blue));
                switch (item.getButton()) {
                    case "补充资料":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_supply);
                        holder.tvAction.setText("补充资料");
                        holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
                        holder.tvAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //补充资料按钮
                                Intent intent = new Intent(context, MeetingDetailActivity.class);
                                intent.putExtra("isSupply", true);
                                intent.putExtra("state", "待完善");
                                intent.putExtra("id", item.getId());
                                context.startActivity(intent);
                            }
                        });
                        //非补充资料按钮
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //进入会议详情
                                Intent intent = new Intent(context, MeetingDetailActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("showSupply", true);
                                intent.putExtra("state", item.getState());
                                intent.putExtra("button", item.getButton());
                                context.startActivity(intent);
                            }
                        });
                        // Returns for the same reason as in 待完善: the common row listener must not
                        // replace the showSupply listener set just above.
                        return;
                    case "去签到":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_register);
                        holder.tvAction.setText("去签到");
                        holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
                        holder.ivAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去签到
                                Intent intent = new Intent(context, MeetingSignInActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("meetName", item.getName());
                                context.startActivity(intent);
                            }
                        });
                        // Sets the label again from the button text, which in this case is always
                        // 去签到, so the text stays the same.
                        holder.tvAction.setText(item.getButton());
                        holder.tvAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去签到
                                Intent intent = new Intent(context, MeetingSignInActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("meetName", item.getName());
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case "待处理":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_handle);
                        holder.tvAction.setText("待处理");
                        holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
                        holder.tvAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //待处理
                                Intent intent = new Intent(context, MeetingDetailActivity.class);
                                intent.putExtra("state", "待完善");
                                intent.putExtra("id", item.getId());
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case "已接受":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_accepted);
                        holder.tvAction.setText("已接受");
                        holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
                        break;
                    case "已拒绝":
                        holder.ivAction.setVisibility(View.VISIBLE);
                        holder.tvAction.setVisibility(View.VISIBLE);
                        holder.ivAction.setImageResource(R.mipmap.meet_icon_list_refused);
                        holder.tvAction.setText("已拒绝");
                        holder.tvAction.setTextColor(Color.parseColor("#FF5A66"));
                        break;
                    default:
                        holder.ivAction.setVisibility(View.INVISIBLE);
                        holder.tvAction.setVisibility(View.INVISIBLE);
                        break;

                }
                break;
            // 已结束 takes the gray badge.
            case "已结束":
                holder.ivState.setImageResource(R.mipmap.meet_list_point_gray);
                holder.tvState.setText("已结束");
                holder.tvState.setTextColor(Color.parseColor("#999999"));
                holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_gray));
                // Only the 未读 button shows the icon and label. Any other button leaves them hidden.
                if ("未读".equals(item.getButton())) {
                    holder.ivAction.setVisibility(View.VISIBLE);
                    holder.tvAction.setVisibility(View.VISIBLE);
                    holder.ivAction.setImageResource(R.mipmap.meet_icon_list_unread);
                    holder.tvAction.setText(item.getButton());
                }
                break;
        }
        //非补充资料按钮
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入会议详情

                Intent intent = new Intent(context, MeetingDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("state", item.getState());
                intent.putExtra("button", item.getButton());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns the same id, 0, for every position.
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Returns null, so no header holder is built.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

    }

    /**
     * Shows a short toast chosen by the clicked view's id for the four listed item ids, and any
     * other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ll_meeting_item_accept:
                Toast.makeText(context,"接受",Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_meeting_item_sign:
                Toast.makeText(context,"签到",Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_meeting_item_supply:
                Toast.makeText(context,"补充",Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_meeting_item_handle:
                Toast.makeText(context,"操作",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Looks up the row's child views once when the row is inflated, so each bind only sets values
     * on the cached views.
     */
    public static class MeetingHolder extends RecyclerView.ViewHolder {

        TextView tvTheme, tvTime, tvRoom, tvHost, tvState, tvAction;
        ImageView ivPhoto;
        /**
         * Typed as ViewGroup because the adapter only changes its background, to the shape that
         * matches the state.
         */
        ViewGroup llState;
        ImageView ivAction,ivState;

        public MeetingHolder(View inflate) {
            super(inflate);
            tvTheme = (TextView) inflate.findViewById(R.id.tv_theme_item_urv_meeting);
            tvTime = (TextView) inflate.findViewById(R.id.tv_time_item_urv_meeting);
            tvRoom = (TextView) inflate.findViewById(R.id.tv_room_item_urv_meeting);
            tvHost = (TextView) inflate.findViewById(R.id.tv_name_item_urv_meeting);
            ivPhoto = (ImageView) inflate.findViewById(R.id.iv_photo_item_urv_meeting);
            ivState = (ImageView) inflate.findViewById(R.id.iv_meeting_state);
            tvState = (TextView) inflate.findViewById(R.id.tv_meeting_state);
            llState = (ViewGroup) inflate.findViewById(R.id.ll_meeting_state);
            ivAction = (ImageView) inflate.findViewById(R.id.iv_action_item_urv_meeting);
            tvAction = (TextView) inflate.findViewById(R.id.tv_action_item_urv_meeting);
        }
    }
}
