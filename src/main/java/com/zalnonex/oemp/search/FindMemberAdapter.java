/*
 * Lists the people found by a search, with the search keyword highlighted in each name and in the
 * department–title line. setData swaps in a new list and keyword without notifying the
 * RecyclerView, so the caller must refresh it. Taps on a row or on the call icon go to the
 * caller's OnItemClickListener with the user id or phone number. Taps on the message icon open a
 * private RongIM chat directly from here. A stored boolean decides whether the message icon is
 * shown.
 */
package com.zalnonex.oemp.search;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.SearchBean;
import com.zalnonex.oemp.util.FindUtils;
import com.zalnonex.oemp.util.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class FindMemberAdapter extends RecyclerView.Adapter<FindMemberAdapter.PeopleHolder> {
	private Context context;
	/**
	 * Starts empty so getItemCount returns 0 before setData is called.
	 */
	private List<SearchBean.DataBean.UsersBean> contacts = new ArrayList<>();
	private OnItemClickListener onItemClickListener;
	private RequestOptions options;
	private String keyword;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setData(List<SearchBean.DataBean.UsersBean> contacts, String keyword) {
		this.contacts = contacts;
		this.keyword = keyword;
	}

	public FindMemberAdapter(Context context) {
		this.context = context;
		// The default head icon is shown both while an avatar loads and when it fails to load.
		options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
	}

	@Override
	public PeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_contacts_people, parent, false);
		return new PeopleHolder(itemView);
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	@Override
	public void onBindViewHolder(PeopleHolder holder, int position) {
		// Final so the click listeners below can capture the row's data.
		final SearchBean.DataBean.UsersBean item = contacts.get(position);
		//头像
		Glide.with(context).applyDefaultRequestOptions(options).load(item.getAvatarUrl()).into(holder.ivPhoto);
		//名字
		holder.tvName.setText(FindUtils.findSearch(Color.parseColor("#5C99FF"), item.getName(), keyword));
		//部门职位
		holder.tvJob.setText(FindUtils.findSearch(Color.parseColor("#5C99FF"), item.getDepartment() + "——" + item.getTitle(), keyword));
		//详情
		holder.rvInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					// getAdapterPosition is read at click time, so the listener gets the row's
					// current position rather than the one it was bound at.
					onItemClickListener.onItemClick(v, item.getUserId(), holder.getAdapterPosition());
				}
			}
		});
		//消息
		holder.ivMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A chat needs a non-empty IM id; without one, a toast reports the empty field
				// instead.
				if (item.getIm() != null && !TextUtils.isEmpty(item.getIm().getId())) {
					//发起单聊会话
					RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, item.getIm().getId(), item.getName());
				} else {
					Toast.makeText(context, "IM字段为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Reads the flag "serviceConfig" from the SPUtils store of the same name, defaulting to
		// false when it is absent.
		boolean isInstalled = SPUtils.getInstance("serviceConfig").getBoolean("serviceConfig", false);
		if (!isInstalled) {//不显示消息按钮
			ViewGroup.LayoutParams params = holder.ivMessage.getLayoutParams();
			// Zero width hides the icon while keeping it in the layout.
			params.width = 0;
			holder.ivMessage.setLayoutParams(params);
		}
		//电话
		holder.ivCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					// Only hands the phone number to the listener; the adapter does not place the
					// call.
					onItemClickListener.onCallClick(item.getPhone());
				}
			}
		});
	}

	/**
	 * Caches the row's views, looked up once when the row layout is inflated.
	 */
	public static class PeopleHolder extends RecyclerView.ViewHolder {
		ImageView ivPhoto;
		ImageView ivMessage;
		ImageView ivCall;
		TextView tvName;
		TextView tvStatus;
		TextView tvJob;
		TextView tvJob2;
		RelativeLayout rvInfo;

		public PeopleHolder(View itemView) {
			super(itemView);
			rvInfo = itemView.findViewById(R.id.rv_item_contacts_people_info);
			ivPhoto = itemView.findViewById(R.id.iv_item_contacts_people_photo);
			ivMessage = itemView.findViewById(R.id.iv_item_contacts_people_message);
			ivCall = itemView.findViewById(R.id.iv_item_contacts_people_call);
			tvName = itemView.findViewById(R.id.tv_item_contacts_title_name);
			tvStatus = itemView.findViewById(R.id.tv_item_contacts_title_status);
			tvJob = itemView.findViewById(R.id.tv_item_contacts_title_job);
		}
	}

	/**
	 * Rows pass the user id and position; the call icon passes the phone number.
	 */
	public interface OnItemClickListener {
		void onItemClick(View v, String userId, int position);

		void onCallClick(String phone);
	}
}
