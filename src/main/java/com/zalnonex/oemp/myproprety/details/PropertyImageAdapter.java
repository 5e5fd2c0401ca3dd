/*
 * Shows up to three property pictures from file paths with Glide, and opens a gallery preview when
 * one is tapped. Callers append paths, replace them, or hand over a list of FormUploadPicture, all
 * into one shared items list. getView draws from that list, and the tap handler reads the whole
 * list, so the gallery can hold more pictures than the cells show.
 */
package com.zalnonex.oemp.myproprety.details;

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

public class PropertyImageAdapter extends BaseAdapter {

    private Context context;
    private List<FormUploadPicture> items = new ArrayList();
    private LayoutInflater layoutInflater;
    private RequestOptions options;

    public PropertyImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // One placeholder drawable serves both while a picture loads and when its load fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    /**
     * Appends after the current pictures instead of replacing them; nothing here asks the view to
     * redraw, so the caller must refresh it.
     */
    public void addData(ArrayList<String> paths) {
        List<FormUploadPicture> data = new ArrayList<>();
        for (String path : paths) {
            data.add(new FormUploadPicture(path, null));
        }
        items.addAll(data);
    }

    public void setData(ArrayList<String> paths) {
        List<FormUploadPicture> data = new ArrayList<>();
        for (String path : paths) {
            data.add(new FormUploadPicture(path, null));
        }
        this.items = data;
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear on the next redraw.
     */
    public void setData(List<FormUploadPicture> data) {
        this.items = data;
    }

    public List<FormUploadPicture> getData() {
        return items;
    }

    @Override
    public int getCount() {
        // Caps visible cells at three: five pictures give 3, two give 2, an empty list gives 0.
        return items.size() > 3 ? 3 : items.size();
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
        AppHolder holder = null;
        // A recycled cell carries its holder in the view tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_upload_image_property, parent, false);
            holder = new AppHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppHolder) convertView.getTag();
        }
        if (position < items.size()) {
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(items.get(position).getFilePath())
                    .into(holder.ivImage);
            // The listener is set again on each bind, so a recycled cell opens the gallery at the
            // position it now shows.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    ArrayList<String> paths = new ArrayList<>();
                    for (FormUploadPicture picture : items) {
                        paths.add(picture.getFilePath());
                    }
                    // Sends every path plus the tapped index; tapping the second cell of five
                    // pictures passes all five paths and position 1.
                    intent.putStringArrayListExtra("gallery", paths);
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
