/*
 * A BaseAdapter that lists carbon-copy recipients. The fixed default people come first, then the
 * people the user chose, each with a delete icon, and a last cell that opens
 * MultipleChoosePeopleActivity. That activity is started for a result with request code
 * CHOOSE_PEOPLE and receives copies of both lists. Both lists are replaced by setters that do not
 * notify the adapter.
 */
package com.zalnonex.oemp.form.pay;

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

public class PayFormCopyerAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater layoutInflater;
    private RequestOptions options;
    /**
     * Request code used when starting the chooser. It is 0 until setDefaultPeople sets it.
     */
    private int CHOOSE_PEOPLE;

    private List<User> defaultPeople = new ArrayList<User>();
    private List<User> choosePeople = new ArrayList<User>();

    public PayFormCopyerAdapter(Activity context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    public void setDefaultPeople(List<User> defaultPeople, int CHOOSE_PEOPLE) {
        this.defaultPeople = defaultPeople;
        this.CHOOSE_PEOPLE = CHOOSE_PEOPLE;
    }

    public void setChoosePeople(List<User> choosePeople) {
        this.choosePeople = choosePeople;
    }

    /**
     * For example, 2 default and 3 chosen people give 6 cells: positions 0–1 are defaults, 2–4 are
     * chosen and 5 is the add cell.
     */
    @Override
    public int getCount() {
        //+1是由于最后一个item是添加人员
        return defaultPeople.size() + choosePeople.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PeopleHolder holder;
        // Keeps the holder in the view's tag, so a recycled view skips the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_carbon_copy_people, parent, false);
            holder = new PeopleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PeopleHolder) convertView.getTag();
        }
        if (position < defaultPeople.size()) {
            User defaultUser = defaultPeople.get(position);
            Glide.with(context).applyDefaultRequestOptions(options).load(defaultUser.getAvatarUrl()).into(holder.ivPhoto);
            holder.tvName.setText(defaultUser.getName());
            holder.tvTitle.setText(defaultUser.getTitle());
            // Default people cannot be removed. The photo listener is cleared because a recycled
            // view may still carry the add cell's listener.
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(null);
        } else if(position < defaultPeople.size() + choosePeople.size()) {
            User user = choosePeople.get(position - defaultPeople.size());
            Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivPhoto);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the cell back into the chosen list using the position captured at bind
                    // time. For example, with 2 defaults, position 3 removes choosePeople[1].
                    // notifyDataSetChanged then rebinds every cell, so the listeners get fresh
                    // positions.
                    choosePeople.remove(position - defaultPeople.size());
                    notifyDataSetChanged();
                }
            });
            holder.tvName.setText(user.getName());
            holder.tvTitle.setText(user.getTitle());
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivPhoto.setOnClickListener(null);
        }else {
            // The add cell loads its icon without the avatar placeholder options. Its texts are
            // cleared because the view may be reused from a person cell.
            Glide.with(context).load(R.mipmap.app_icon_copy_add).into(holder.ivPhoto);
            holder.tvName.setText("");
            holder.tvTitle.setText("");
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent choosePeople = new Intent(context, MultipleChoosePeopleActivity.class);
                    // Passes copies of the lists, so the chooser gets a snapshot rather than this
                    // adapter's lists.
                    choosePeople.putExtra("defaultPeople",new ArrayList<User>(defaultPeople));
                    choosePeople.putExtra("choosePeople", new ArrayList<User>(PayFormCopyerAdapter.this.choosePeople));
                    context.startActivityForResult(choosePeople, CHOOSE_PEOPLE);
                }
            });
        }
        return convertView;
    }

    /**
     * Only used as a cache of the four child views for getView, not as a RecyclerView holder.
     */
    public class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto, ivDelete;
        TextView tvName, tvTitle;

        public PeopleHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_item_carbon_copy_photo);
            ivDelete = itemView.findViewById(R.id.iv_item_carbon_copy_delete);
            tvName = itemView.findViewById(R.id.tv_item_carbon_copy_name);
            tvTitle = itemView.findViewById(R.id.tv_item_carbon_copy_title);
        }
    }
}
