/*
 * Shows two user lists and an add cell in one grid. Fixed default people come first without a
 * delete icon, then chosen people who can be deleted, then a cell that opens the multi-person
 * picker for a result. Both lists come in through setters and are held by reference, so deletions
 * act on the caller's chosen list. The picker receives copies of both lists.
 */
package com.zalnonex.oemp.property.screen;

import android.app.Activity;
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
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyScreenMemberAdapter extends BaseAdapter
{

	private Activity context;
	private List<User> defaultPeople = new ArrayList<>();
	private List<User> choosePeople = new ArrayList<>();
	private LayoutInflater layoutInflater;
	/**
	 * Glide options that show the default head icon while an avatar loads and when loading fails.
	 */
	private RequestOptions options;

	/**
	 * Request code for the picker launch; the host activity gets the picker's result tagged with
	 * it.
	 */
	private int CHOOSE_PEOPLE = 500;

	public PropertyScreenMemberAdapter(Activity context)
	{

		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		options = new RequestOptions()
				.placeholder(R.mipmap.icon_head)
				.error(R.mipmap.icon_head);
	}

	public void setDefaultPeople(List<User> defaultPeople)
	{

		this.defaultPeople = defaultPeople;
	}

	public void setChoosePeople(List<User> choosePeople)
	{

		this.choosePeople = choosePeople;
	}

	@Override
	public int getCount()
	{

		// Defaults come first, then chosen people, then one add cell; e.g. 2 defaults and 3 chosen
		// give 6 cells, with positions 0–1 default, 2–4 chosen (index is position minus 2) and 5
		// the add cell.
		return defaultPeople.size() + choosePeople.size() + 1;
	}

	@Override
	public Object getItem(int i)
	{

		return null;
	}

	@Override
	public long getItemId(int i)
	{

		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{

		PeopleHolder holder;
		if (view == null)
		{

			view = layoutInflater.inflate(R.layout.item_carbon_copy_people, viewGroup, false);
			holder = new PeopleHolder(view);
			view.setTag(holder);
		} else
		{

			holder = (PeopleHolder) view.getTag();
		}
		if (position < defaultPeople.size())
		{

			User user = defaultPeople.get(position);

			Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivPhoto);
			holder.tvName.setText(user.getName());
			holder.tvTitle.setText(user.getTitle());
			holder.ivDelete.setVisibility(View.GONE);
			// Clears any listener left from when this recycled view was the add cell, so tapping a
			// listed person's photo does nothing.
			holder.ivPhoto.setOnClickListener(null);
		} else if (position < defaultPeople.size() + choosePeople.size())
		{

			User user = choosePeople.get(position - defaultPeople.size());

			Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivPhoto);
			holder.ivDelete.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{

					// Turns the grid position back into an index in choosePeople, then rebinds all
					// rows so later cells shift down by one.
					choosePeople.remove(position - defaultPeople.size());
					notifyDataSetChanged();
				}
			});
			holder.tvName.setText(user.getName());
			holder.tvTitle.setText(user.getTitle());
			holder.ivDelete.setVisibility(View.VISIBLE);
			holder.ivPhoto.setOnClickListener(null);
		} else
		{

			// Loaded without the head-icon options, so the add icon has no placeholder or error
			// image.
			Glide.with(context).load(R.mipmap.meet_icon_order_person_add).into(holder.ivPhoto);
			holder.tvName.setText("");
			holder.tvTitle.setText("");
			holder.ivDelete.setVisibility(View.GONE);
			holder.ivPhoto.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

					Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
					// Each list is wrapped in a new ArrayList because putExtra needs a
					// Serializable type, which the List interface is not; the picker gets copies
					// rather than the adapter's own lists.
					intent.putExtra("defaultPeople", new ArrayList<>(defaultPeople));
					intent.putExtra("choosePeople", new ArrayList<>(choosePeople));
					context.startActivityForResult(intent, CHOOSE_PEOPLE);
				}
			});
		}
		return view;
	}

	public class PeopleHolder extends RecyclerView.ViewHolder
	{

		ImageView ivPhoto;
		ImageView ivDelete;
		TextView tvName;
		TextView tvTitle;

		public PeopleHolder(View itemView)
		{

			super(itemView);
			ivPhoto = (ImageView) itemView.findViewById(R.id.iv_item_carbon_copy_photo);
			ivDelete = (ImageView) itemView.findViewById(R.id.iv_item_carbon_copy_delete);
			tvName = (TextView) itemView.findViewById(R.id.tv_item_carbon_copy_name);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_item_carbon_copy_title);
		}
	}
}
