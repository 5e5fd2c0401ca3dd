/*
 * Backs a RecyclerView that lists two groups of Post entries as one list: a default group first,
 * then a chosen group. The host and recorder setters put their Post into the default group,
 * pulling it out of the chosen group if it is there. The matching delete methods drop it unless
 * the same Post still holds the other role. setDefaultPeople and setChoosePeople keep the two
 * groups apart by matching getId(), and getAllPeople returns both groups joined in display order.
 */
package com.zalnonex.oemp.receipt.choose.post;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.HeadlineHolder> {
	private Context context;
	/**
	 * This group is rendered first and holds the host, the recorder and whatever list
	 * setDefaultPeople supplies.
	 */
	private List<Post> defaultPeople = new ArrayList<>();
	private List<Post> choosePeople = new ArrayList<>();
	/**
	 * The host and recorder fields record which Post holds each role, so deleting one role can
	 * tell whether the same Post still holds the other.
	 */
	private Post host;
	private Post recorder;

	public PostAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置发起人
	 *
	 * @param user
	 */
	public void addHost(Post user) {
		host = user;
		// If the Post is already shown as default, only the role field changes and no redraw is
		// requested.
		if (defaultPeople.contains(user)) {
			return;
		}
		// Moving the Post from the chosen group to the default group keeps it listed once while
		// lifting it into the top section.
		if (choosePeople.contains(user)) {
			defaultPeople.add(user);
			choosePeople.remove(user);
			notifyDataSetChanged();
			return;
		}
		defaultPeople.add(user);
		notifyDataSetChanged();
	}

	public void deleteHost(Post user) {
		host = null;
		// When the same Post is also the recorder it must stay in the default group. user must be
		// non-null, since equals is called on it.
		if (recorder != null && user.equals(recorder)) {
			return;
		}
		defaultPeople.remove(user);
		notifyDataSetChanged();
	}

	public void addRecorder(Post user) {
		recorder = user;
		if (defaultPeople.contains(user)) {
			return;
		}
		if (choosePeople.contains(user)) {
			defaultPeople.add(user);
			choosePeople.remove(user);
			notifyDataSetChanged();
			return;
		}
		defaultPeople.add(user);
		notifyDataSetChanged();
	}

	public void deleteRecorder(Post user) {
		recorder = null;
		// The host check mirrors deleteHost: a Post that still holds the host role stays listed.
		if (host != null && user.equals(host)) {
			return;
		}
		defaultPeople.remove(user);
		notifyDataSetChanged();
	}

	/**
	 * 删除已选择的人
	 *
	 * @param list
	 */
	public void removeChoosePeople(List<Post> list) {
		// For each Post in list, only the first chosen entry with the same getId() is removed. No
		// redraw is requested here, so the caller must trigger one.
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < choosePeople.size(); j++) {
				if (list.get(i).getId().equals(choosePeople.get(j).getId())) {
					choosePeople.remove(j);
					break;
				}
			}
		}
	}

	/**
	 * 发起人和记录人
	 *
	 * @param defaultPeople
	 */
	public void setDefaultPeople(List<Post> defaultPeople) {
		// The given list is stored itself, not copied, so later changes the caller makes to it
		// change what is shown.
		this.defaultPeople = defaultPeople;

		// Drops chosen entries whose id appears in the new default list, so no Post shows in both
		// sections.
		for (Post post : defaultPeople) {
			for (int i = 0; i < choosePeople.size(); i++) {
				if (post.getId().equals(choosePeople.get(i).getId())) {
					choosePeople.remove(i);
					break;
				}
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * @param choosePeople 已选择的人
	 */
	public void setChoosePeople(List<Post> choosePeople) {
		// Rebuilds the chosen group from scratch and skips any Post whose getId() matches a
		// default entry; for example, defaults {1} and input {1,2} leave the chosen group as {2}.
		this.choosePeople = new ArrayList<>();
		for (Post post : choosePeople) {
			if (defaultPeople.size() > 0) {
				boolean isDefault = false;
				for (Post post1 : defaultPeople) {
					if (post.getId().equals(post1.getId())) {
						isDefault = true;
						break;
					}
				}
				if (!isDefault) {
					this.choosePeople.add(post);
				}
			} else {
				this.choosePeople.add(post);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns a fresh list, so changes to it don't affect the adapter.
	 */
	public List<Post> getAllPeople() {
		List<Post> companyContacts = new ArrayList<>();
		companyContacts.addAll(defaultPeople);
		companyContacts.addAll(choosePeople);
		return companyContacts;
	}

	@NonNull
	@Override
	public HeadlineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.receipt_choose_post_item, parent, false);
		return new HeadlineHolder(itemView);
	}

	@Override
	public int getItemCount() {
		// For example, 3 default entries plus 2 chosen entries give 5 rows.
		return defaultPeople.size() + choosePeople.size();
	}

	@Override
	public void onBindViewHolder(HeadlineHolder holder, int position) {
		Post bean;
		// Positions below defaultPeople.size() map directly; with 3 default entries, position 4
		// maps to choosePeople index 1.
		if (position < defaultPeople.size()) {
			bean = defaultPeople.get(position);
			holder.tvName.setText(bean.getName());
			// Clearing the listener stops a recycled holder from keeping an earlier click handler.
			holder.ivPhoto.setOnClickListener(null);
		} else if (position < defaultPeople.size() + choosePeople.size()) {
			bean = choosePeople.get(position - defaultPeople.size());
			holder.tvName.setText(bean.getName());

			holder.ivPhoto.setOnClickListener(null);
		} else {
			holder.tvName.setText("");
		}
	}

	public static class HeadlineHolder extends RecyclerView.ViewHolder {
		TextView tvName;
		RelativeLayout relative;
		ImageView ivPhoto;

		public HeadlineHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.choose_company_text);
			relative = itemView.findViewById(R.id.choose_relative);
			ivPhoto = itemView.findViewById(R.id.choose_icon);
		}
	}
}
