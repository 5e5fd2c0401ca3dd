/*
 * Feeds a GridView with thumbnails of a work log's pictures, loading each path through Glide with
 * one shared placeholder and error image, and opening GalleryPreviewActivity on tap. The list can
 * be filled from plain path strings, which are wrapped as FormUploadPicture objects, or replaced
 * with a ready list. getCount caps the grid at three cells, but a tap still hands the gallery
 * every path in the list.
 */
package com.zalnonex.oemp.log.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.GalleryPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * name: LogImageAdapter
 * description: 工作日志详情图片适配器
 */
public class LogImageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<FormUploadPicture> items = new ArrayList<>();
    /**
     * Built once in the constructor and applied to every load, so a loading or failed image shows
     * the same placeholder.
     */
    private RequestOptions options;

    public LogImageAdapter(Context context) {
        super();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    /**
     * Wraps each path as a FormUploadPicture with a null second argument and appends them; an
     * empty list adds nothing.
     */
    public void addData(ArrayList<String> items) {
        List<FormUploadPicture> list = new ArrayList<>();
        for (String item : items) {
            list.add(new FormUploadPicture(item, null));
        }
        this.items.addAll(list);
    }

    public void setData(ArrayList<String> items) {
        ArrayList<FormUploadPicture> list = new ArrayList<>();
        for (String item : items) {
            list.add(new FormUploadPicture(item, null));
        }
        this.items = list;
    }

    /**
     * Stores the given list itself; an ArrayList<String> argument resolves to the overload above
     * instead.
     */
    public void setData(List<FormUploadPicture> items) {
        this.items = items;
    }

    public List<FormUploadPicture> getData() {
        return items;
    }

    @Override
    public int getCount() {
        // Shows at most three cells: five pictures give 3, two pictures give 2, and none gives 0.
        return items.size() <= 3 ? items.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the recycled view's tag, so findViewById runs only when a
        // new row is inflated.
        AppHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_upload_image_log, parent, false);
            holder = new AppHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppHolder) convertView.getTag();
        }

        // When position is outside the list, the recycled view keeps its previous image and
        // listener.
        if (position < items.size()) {
            final String url = items.get(position).getFilePath();
            Glide.with(context).applyDefaultRequestOptions(options).load(url).into(holder.ivImage);

            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    // Paths are collected at tap time, with position marking the tapped picture;
                    // tapping the third of five pictures opens the gallery at index 2 of all five
                    // paths.
                    ArrayList<String> urls = new ArrayList<>();
                    for (FormUploadPicture item: items) {
                        urls.add(item.getFilePath());
                    }
                    intent.putStringArrayListExtra("gallery", urls);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    public class AppHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;

        public AppHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_item_upload_image);
        }
    }
}
