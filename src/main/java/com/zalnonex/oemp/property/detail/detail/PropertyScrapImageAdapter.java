/*
 * Shows up to three picture thumbnails in a list-style view, each cell loading its
 * FormUploadPicture file path through Glide with a placeholder used for both loading and errors. A
 * tap starts GalleryPreviewActivity with every item's path under "gallery" and the tapped index
 * under "position". Data comes in as path strings (appended or replacing) or as a
 * FormUploadPicture list that replaces the items; the caller must call notifyDataSetChanged, since
 * no setter does.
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

public class PropertyScrapImageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private RequestOptions options;
    /**
     * All pictures, possibly more than three; cells are created only for the first three.
     */
    private List<FormUploadPicture> items = new ArrayList<>();

    public PropertyScrapImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    public void addData(ArrayList<String> data) {
        List<FormUploadPicture> list = new ArrayList<>();
        for (String file : data) {
            // Each path becomes a FormUploadPicture whose second constructor argument is null.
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
        // Keeps a reference to the passed list rather than copying it, so the caller and getData
        // share the same list object.
        items = data;
    }

    public List<FormUploadPicture> getData() {
        return items;
    }

    @Override
    public int getCount() {
        // At most three cells: 7 items give 3, and 1 item gives 1.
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
        PropertyScrapImageAdapter.AppHolder appHolder = null;
        // Inflates a cell only when no view is offered for reuse; the tag carries the holder so
        // that reused views skip findViewById.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_upload_image_property, viewGroup, false);
            appHolder = new PropertyScrapImageAdapter.AppHolder(view);
            view.setTag(appHolder);
        } else {
            appHolder = (PropertyScrapImageAdapter.AppHolder) view.getTag();
        }
        // Guards items.get against an index beyond the list.
        if (position < items.size()) {
            Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position).getFilePath()).into(appHolder.ivImage);
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    ArrayList<String> arrayList = new ArrayList<>();
                    // Collects paths when the tap happens, so the preview gets the current items.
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
     * A ViewHolder subclass used only as a tag to keep the ImageView found in the cell layout.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public AppHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_item_upload_image);
        }
    }
}
