/*
 * Shows image paths or URLs as thumbnails and opens GalleryPreviewActivity on tap, passing the
 * whole list and the tapped index. setData appends to the internal list and does not notify.
 */
package com.zalnonex.oemp.form;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 图集　adapter
 */
public class GalleryListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned and never replaced; it is typed as ArrayList because putStringArrayListExtra takes
     * that type.
     */
    private ArrayList<String> items = new ArrayList<>();

    private LayoutInflater layoutInflater;
    private RequestOptions options;

    public GalleryListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    public void setData(List<String> list) {
        // Appends, so calling with [a] and then [b] leaves [a, b].
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        AppHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_gallery_image, viewGroup, false);
            holder = new AppHolder(view);
            view.setTag(holder);
        } else {
            holder = (AppHolder) view.getTag();
        }

        // Each entry goes to Glide as it is; the placeholder shows while loading and on error.
        Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position)).into(holder.ivImage);

        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GalleryPreviewActivity.class);
                // The whole list is sent along with the index, so the preview opens at the tapped
                // image; tapping the third thumbnail sends position 2.
                intent.putStringArrayListExtra("gallery", items);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Caches the row's single image view.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public AppHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_item_gallery_image);
        }
    }
}
