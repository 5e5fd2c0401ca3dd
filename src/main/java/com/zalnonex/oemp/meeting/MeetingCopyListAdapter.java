/*
 * Binds meeting items to rows of an UltimateRecyclerView list. Each row shows a theme, time, room,
 * host line and avatar, plus a coloured state badge and an optional action icon and label. setData
 * fills the backing list and getAdapterItemCount reports its size. onBindViewHolder first resets
 * the action views, then picks the badge from the item's state string and, within some states, the
 * action from its button string. Action taps launch MeetingSignInActivity or MeetingDetailActivity
 * with the item id, a tap anywhere on the row opens MeetingDetailActivity in copy mode, and
 * MeetingHolder looks its child views up once so binding only writes to them.
 */
package com.zalnonex.oemp.meeting;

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
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides adapting, the class is a click listener that maps item-layout view ids to toasts; the
 * binding code attaches its own anonymous listeners rather than this one.
 */
public class MeetingCopyListAdapter extends UltimateViewAdapter<MeetingCopyListAdapter.MeetingHolder> implements View
		.OnClickListener {
	/**
	 * Used to inflate rows, load avatars, read drawables and start activities, so every click path
	 * below depends on it being able to start an Activity.
	 */
	public Context context;
	/**
	 * Starts empty, so getAdapterItemCount returns 0 until the first setData; setData may replace
	 * it with the caller's own list object.
	 */
	List<MeetingItem> list = new ArrayList<>();
	RequestOptions options;

	public MeetingCopyListAdapter(Context context) {
		super();
		this.context = context;
		// The same head icon serves as the placeholder while an avatar loads and as the image
		// shown when loading fails.
		options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);

	}

	/**
	 * The UltimateViewAdapter header and footer hooks return null or 0, so the adapter supplies no
	 * header or footer rows of its own.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
		return null;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

	}

	@Override
	public long generateHeaderId(int position) {
		return 0;
	}

	@Override
	public MeetingHolder newFooterHolder(View view) {
		return null;
	}

	@Override
	public MeetingHolder newHeaderHolder(View view) {
		return null;
	}

	/**
	 * With showMore the new page is appended; otherwise the field is pointed at beans itself, so
	 * later appends also change the caller's list. For example, setData(a of 10 items, false) then
	 * setData(b of 10 items, true) gives a count of 20, and a holds all 20. A null beans fails in
	 * addAll when appending and makes getAdapterItemCount throw when replacing. Only the backing
	 * list changes; this method triggers no redraw.
	 */
	public void setData(List<MeetingItem> beans, boolean showMore) {
		if (showMore) list.addAll(beans);
		else list = beans;
	}

	@Override
	public MeetingHolder onCreateViewHolder(ViewGroup viewGroup) {
		// The row is inflated against the parent for layout params but not attached (false),
		// because RecyclerView attaches rows itself.
		View view = LayoutInflater.from(context).inflate(R.layout.item_urv_meeting, viewGroup, false);
		return new MeetingHolder(view);
	}

	@Override
	public int getAdapterItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(@NonNull MeetingHolder holder, int position) {
		// item is final so the click listeners created below can capture it after this method
		// returns.
		final MeetingItem item = list.get(position);

		// 标题 时间 地点
		holder.tvTheme.setText(item.getName());
		// The time line joins getStartAtTime and getEndAtDate with a dash; the host line is
		// name-department, a space, then title.
		holder.tvTime.setText(item.getStartAtTime() + "-" + item.getEndAtDate());
		holder.tvRoom.setText(item.getMeetingRoomName());
		holder.tvHost.setText(item.getUserName() + "-" + item.getDepartment() + " " + item.getTitle());

		// 头像
		Glide.with(context).setDefaultRequestOptions(options).load(item.getAvatar()).into(holder.ivPhoto);

		// Rows are recycled, so the action views are hidden and their listeners cleared before
		// each bind. Without this, a row reused from a 去签到 item would keep a visible, clickable
		// sign-in action after rebinding to an item with no action. Only the branches below make
		// them visible again.
		holder.ivAction.setVisibility(View.INVISIBLE);
		holder.tvAction.setVisibility(View.INVISIBLE);
		holder.ivAction.setOnClickListener(null);
		holder.tvAction.setOnClickListener(null);

		// getState() and getButton() must not be null, since a string switch on null throws
		// NullPointerException. A state matching no case leaves the badge views as the recycled
		// row last set them.
		switch (item.getState()) {
			case "进行中":
				holder.ivState.setImageResource(R.mipmap.meet_list_point_blue);
				holder.tvState.setText("进行中");
				holder.tvState.setTextColor(Color.parseColor("#4C88FF"));
				holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_blue));
				// In the 进行中 state the button string picks the action. 去签到 makes both icon and
				// label open MeetingSignInActivity with id and meetName. 补充资料 and 待处理 make only
				// the label open MeetingDetailActivity with state 待完善, and the first also sends
				// isSupply true. 已接受 and 已拒绝 are display-only, and any other value keeps both
				// hidden.
				switch (item.getButton()) {
					case "去签到":
						holder.ivAction.setVisibility(View.VISIBLE);
						holder.tvAction.setVisibility(View.VISIBLE);
						holder.ivAction.setImageResource(R.mipmap.meet_icon_list_register);
						holder.tvAction.setText("去签到");
						holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
						holder.ivAction.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(context, MeetingSignInActivity.class);
								intent.putExtra("id", item.getId());
								intent.putExtra("meetName", item.getName());
								context.startActivity(intent);
							}
						});
						holder.tvAction.setText(item.getButton());
						holder.tvAction.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(context, MeetingSignInActivity.class);
								intent.putExtra("id", item.getId());
								intent.putExtra("meetName", item.getName());
								context.startActivity(intent);
							}
						});
						break;
					case "补充资料":
						holder.ivAction.setVisibility(View.VISIBLE);
						holder.tvAction.setVisibility(View.VISIBLE);
						holder.ivAction.setImageResource(R.mipmap.meet_icon_list_supply);
						holder.tvAction.setText("补充资料");
						holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
						holder.tvAction.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(context, MeetingDetailActivity.class);
								intent.putExtra("isSupply", true);
								intent.putExtra("state", "待完善");
								intent.putExtra("id", item.getId());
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
							public void onClick(View view) {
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
					// Example: state 进行中 with button 已拒绝 gives a blue #4C88FF badge beside a red
					// #FF5A66 label, with no action listener, so only the row tap responds.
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

			case "未开始":
				holder.ivState.setImageResource(R.mipmap.meet_list_point_gray);
				holder.tvState.setText("未开始");
				holder.tvState.setTextColor(Color.parseColor("#999999"));
				holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_gray));
				// 未开始 uses the same button table as 进行中; only the badge differs, in grey.
				switch (item.getButton()) {
					case "去签到":
						holder.ivAction.setVisibility(View.VISIBLE);
						holder.tvAction.setVisibility(View.VISIBLE);
						holder.ivAction.setImageResource(R.mipmap.meet_icon_list_register);
						holder.tvAction.setText("去签到");
						holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));

						holder.ivAction.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(context, MeetingSignInActivity.class);
								intent.putExtra("id", item.getId());
								intent.putExtra("meetName", item.getName());
								context.startActivity(intent);
							}
						});

						holder.tvAction.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(context, MeetingSignInActivity.class);
								intent.putExtra("id", item.getId());
								intent.putExtra("meetName", item.getName());
								context.startActivity(intent);
							}
						});
						break;
					case "补充资料":
						holder.ivAction.setVisibility(View.VISIBLE);
						holder.tvAction.setVisibility(View.VISIBLE);
						holder.ivAction.setImageResource(R.mipmap.meet_icon_list_supply);
						holder.tvAction.setText("补充资料");
						holder.tvAction.setTextColor(Color.parseColor("#4C88FF"));
						holder.tvAction.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(context, MeetingDetailActivity.class);
								intent.putExtra("isSupply", true);
								intent.putExtra("state", "待完善");
								intent.putExtra("id", item.getId());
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
							public void onClick(View view) {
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

			// Cancelled meetings set only the state badge; the action views stay hidden.
			case "已取消":
				holder.ivState.setImageResource(R.mipmap.meet_list_point_gray);
				holder.tvState.setText("已取消");
				holder.tvState.setTextColor(Color.parseColor("#999999"));
				holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_gray));
				break;
			case "待完善":
				holder.ivState.setImageResource(R.mipmap.meet_list_point_green);
				holder.tvState.setText("待完善");
				holder.tvState.setTextColor(Color.parseColor("#24B266"));
				holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_green));
				// The 待完善 state offers two actions. 已拒绝 is shown without a listener, and the 补充资料
				// label opens MeetingDetailActivity in supply mode with state 待完善. Every other
				// button leaves the action hidden.
				switch (item.getButton()) {
					case "已拒绝":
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
						holder.tvAction.setFocusable(true);
						holder.tvAction.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Logger.e(">>>>>>>>>>>>>>>>>>>>");

								Intent intent = new Intent(context, MeetingDetailActivity.class);
								intent.putExtra("isSupply", true);
								intent.putExtra("state", "待完善");
								intent.putExtra("id", item.getId());
								context.startActivity(intent);
							}
						});
						break;
					default:
						holder.ivAction.setVisibility(View.INVISIBLE);
						holder.tvAction.setVisibility(View.INVISIBLE);
						break;
				}
				break;

			// Refused meetings set only the state badge; the action views stay hidden.
			case "已拒绝":
				holder.ivState.setImageResource(R.mipmap.meet_list_point_red);
				holder.tvState.setText("已拒绝");
				holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
				holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_red));
				break;

			case "已结束":
				holder.ivState.setImageResource(R.mipmap.meet_list_point_gray);
				holder.tvState.setText("已结束");
				holder.tvState.setTextColor(Color.parseColor("#999999"));
				holder.llState.setBackground(context.getResources().getDrawable(R.drawable.shape_meeting_item_gray));
				// Only the unread action is shown here; other buttons leave the action views hidden.
				if ("未读".equals(item.getButton())) {
					holder.ivAction.setVisibility(View.VISIBLE);
					holder.tvAction.setVisibility(View.VISIBLE);
					holder.ivAction.setImageResource(R.mipmap.meet_icon_list_unread);
					// Unlike the other visible actions, this one sets no click listener and no
					// label colour, so the label keeps the colour from the row's previous bind.
					holder.tvAction.setText(item.getButton());
				}
				break;
		}
		// The row tap is set for every item whatever its state. It opens MeetingDetailActivity
		// with the id, isCopy true, and the item's own state and button strings.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, MeetingDetailActivity.class);
				intent.putExtra("id", item.getId());
				intent.putExtra("isCopy", true);
				intent.putExtra("state", item.getState());
				intent.putExtra("button", item.getButton());
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Maps four item view ids to short toasts; any other id does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_meeting_item_accept:
				Toast.makeText(context, "接受", Toast.LENGTH_SHORT).show();
				break;
			case R.id.ll_meeting_item_handle:
				Toast.makeText(context, "操作", Toast.LENGTH_SHORT).show();
				break;
			case R.id.ll_meeting_item_sign:
				Toast.makeText(context, "签到", Toast.LENGTH_SHORT).show();
				break;
			case R.id.ll_meeting_item_supply:
				Toast.makeText(context, "补充", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	/**
	 * Caches the child views of one inflated item_urv_meeting row. Each lookup needs its id to
	 * exist in that layout, otherwise the field is null and the first write to it during binding
	 * throws.
	 */
	public static class MeetingHolder extends RecyclerView.ViewHolder {

		TextView tvTheme, tvTime, tvRoom, tvHost;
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
