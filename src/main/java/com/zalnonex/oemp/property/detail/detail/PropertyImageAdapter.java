/*
 * Adapts a list of FormUploadPicture items to image cells for a list-style view, showing at most
 * three. Each cell loads its file path with Glide, using one placeholder image both while loading
 * and on error. Tapping a cell opens GalleryPreviewActivity with the paths of all items, not only
 * the three shown, and the tapped position. Items can be appended or replaced from path strings,
 * or replaced by a FormUploadPicture list. None of these setters call notifyDataSetChanged.
 */
package com.zalnonex.oemp.property.detail.detail;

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
    private LayoutInflater layoutInflater;
    private RequestOptions options;
    /**
     * Holds every picture, which may be more than three; only the first three get cells.
     */
    private List<FormUploadPicture> items = new ArrayList<>();

    public PropertyImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    public void addData(ArrayList<String> data) {
        List<FormUploadPicture> list = new ArrayList<>();
        for (String file : data) {
            // Each path string is wrapped as a FormUploadPicture whose second constructor argument
            // is null.
            list.add(new FormUploadPicture(file, null));
        }
        items.addAll(list);
    }

    public void setData(ArrayList<String> data) {
        List<FormUploadPicture> list = new ArrayList<>();
        for (String file : data) {
            list.add(new FormUploadPicture(file, null));
        }
        items = list;
    }

    public void setData(List<FormUploadPicture> data) {
        // Stores the caller's list itself, so later changes made through either reference affect
        // what this adapter shows and what getData returns.
        items = data;
    }

    public List<FormUploadPicture> getData() {
        return items;
    }

    @Override
    public int getCount() {
        // Caps the cell count at three: 5 items give 3 cells, and 2 items give 2.
        return items.size() <= 3 ? items.size() : 3;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PropertyImageAdapter.AppHolder appHolder = null;
        // A new cell is inflated only when there is no view to reuse; its holder is stored as the
        // tag and read back on reuse.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_upload_image_property, viewGroup, false);
            appHolder = new PropertyImageAdapter.AppHolder(view);
            view.setTag(appHolder);
        } else {
            appHolder = (PropertyImageAdapter.AppHolder) view.getTag();
        }
        // Keeps items.get in range when position falls outside the list.
        if (position < items.size()) {
            Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position).getFilePath()).into(appHolder.ivImage);
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    ArrayList<String> arrayList = new ArrayList<>();
                    // The path list is built at tap time, so it reflects the items as they are
                    // when tapped.
                    for (FormUploadPicture file : items) {
                        arrayList.add(file.getFilePath());
                    }
                    intent.putStringArrayListExtra("gallery", arrayList);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Extends RecyclerView.ViewHolder only to keep the ImageView reference; it is stored as a view
     * tag here.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public AppHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_item_upload_image);
        }
    }
}
