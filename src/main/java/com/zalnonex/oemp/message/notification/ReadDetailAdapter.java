/*
 * Feeds a GridView one cell per Reader: the avatar is loaded through Glide, and the name and title
 * are shown below it. The caller replaces the list wholesale with setList and must then call
 * notifyDataSetChanged. Cells are recycled, and each cell's holder is stored in the view's tag so
 * its child views are looked up only once.
 */
package com.zalnonex.oemp.message.notification;

import android.content.Context;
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
import com.zalnonex.oemp.bean.Reader;

import java.util.ArrayList;
import java.util.List;

public class ReadDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private RequestOptions options;
    /**
     * Starts empty, so getCount returns 0 before any data arrives. setList stores the caller's
     * list without copying, so later changes to that list show on the next redraw.
     */
    private List<Reader> list = new ArrayList<>();

    public ReadDetailAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The same default head icon is shown while an avatar loads and when loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setList(List<Reader> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot rather than to a particular
        // reader once the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReaderHolder holder;
        // Inflates only when the GridView offers no recycled cell. Otherwise it reuses the holder
        // saved in the tag, so findViewById runs once per cell view.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.item_read_detail_reader, parent, false);
            holder = new ReaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReaderHolder) convertView.getTag();
        }
        Reader reader = list.get(position);

        // Every bind loads into the recycled ImageView again, and Glide replaces any pending
        // request on that view, so a reused cell does not keep the previous reader's avatar.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(reader.getAvatarUrl())
                .into(holder.ivPhoto);
        holder.tvName.setText(reader.getName());
        holder.tvTitle.setText(reader.getTitle());

        return convertView;
    }

    /**
     * Used here only as a holder of child views for a BaseAdapter. It lives in the view tag and is
     * not managed by a RecyclerView.
     */
    public class ReaderHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName, tvTitle;

        public ReaderHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_item_reader_photo);
            tvName = itemView.findViewById(R.id.tv_item_reader_name);
            tvTitle = itemView.findViewById(R.id.tv_item_reader_title);
        }
    }
}
