/*
 * Lists up to three pictures from stored file paths, loading each with Glide and launching a
 * gallery preview on tap. The items list is filled by appending or replacing paths, or by taking a
 * FormUploadPicture list directly. Drawing uses only the capped count, but the tap handler passes
 * every stored path, so the preview may page past the third picture.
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

public class PropertyScrapImageAdapter extends BaseAdapter{

    private Context context;
    private List<FormUploadPicture> items = new ArrayList();
    private LayoutInflater layoutInflater;
    private RequestOptions options;

    public PropertyScrapImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The same placeholder drawable covers both the loading state and a failed load.
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    /**
     * Adds the new paths after existing ones; the caller must trigger a redraw for them to appear.
     */
    public void addData(ArrayList<String> paths) {
        List<FormUploadPicture> data = new ArrayList<>();
        for (String path : paths) {
            data.add(new FormUploadPicture(path, null));
        }
        items.addAll(data);
    }

    /**
     * Replaces all pictures with new FormUploadPicture wrappers, one per path, in the given order.
     */
    public void setData(ArrayList<String> paths) {
        List<FormUploadPicture> data = new ArrayList<>();
        for (String path : paths) {
            data.add(new FormUploadPicture(path, null));
        }
        this.items = data;
    }

    /**
     * Keeps a reference to the given list rather than copying it, so outside edits change what is
     * drawn.
     */
    public void setData(List<FormUploadPicture> data) {
        this.items = data;
    }

    public List<FormUploadPicture> getData() {
        return items;
    }

    @Override
    public int getCount() {
        // At most three cells: eight pictures give 3, one gives 1, none gives 0.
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
        // Only a new cell is inflated and given a holder; recycled cells get their holder back
        // from the tag.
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
            // Rebinding the listener each time keeps a reused cell tied to its current position.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    ArrayList<String> paths = new ArrayList<>();
                    for (FormUploadPicture picture : items) {
                        paths.add(picture.getFilePath());
                    }
                    // The whole path list goes out with the tapped index, e.g. four pictures and a
                    // tap on the third cell send four paths and position 2.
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
