/*
 * Shows picked image paths as a list of cells followed by one extra "add" cell. Paths arrive
 * through addData, which appends, or setData, which replaces. Each path is wrapped in a
 * FormUploadPicture with a null second argument. getView loads each path with Glide and wires two
 * actions on it: delete removes the path and refreshes the list, and tapping the image opens
 * GalleryPreviewActivity at that index. The trailing cell starts CameraActivity for a result with
 * request code 200, which PropertyDetailActivity receives.
 */
package com.zalnonex.oemp.property.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.GalleryPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckImageAdapter extends BaseAdapter {

    private RequestOptions options;
    private Context context;
    private List<FormUploadPicture> items = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public CheckImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The same placeholder image is shown while a picture loads and when loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    /**
     * A null list is ignored. Neither addData nor setData calls notifyDataSetChanged, so the
     * caller must refresh the view afterwards.
     */
    public void addData(ArrayList<String> list) {
        if (list == null) {
            return;
        }
        List<FormUploadPicture> listP = new ArrayList<>();
        for (String item : list) {
            listP.add(new FormUploadPicture(item, null));
        }
        items.addAll(listP);
    }

    public void setData(ArrayList<String> list){
        if (list == null) {
            return;
        }
        List<FormUploadPicture> listP = new ArrayList<>();
        for (String item : list) {
            listP.add(new FormUploadPicture(item, null));
        }
        // This replaces the list reference, so a list obtained earlier from getData stops tracking
        // the adapter.
        items=listP;
    }

    /**
     * Returns the live backing list, so edits made by the caller change what the adapter shows.
     */
    public List<FormUploadPicture> getData() {
        return items;
    }

    @Override
    public int getCount() {
        // The extra slot is the add cell. For example, 3 images give a count of 4: positions 0–2
        // show images and position 3 shows the add button.
        return items.size() + 1;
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
        AppHolder holder;
        // Recycled views carry their holder in the tag. Listeners and visibility are set again on
        // every bind because a reused view may now stand for another position or for the add cell.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_upload_image, parent, false);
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
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the position captured at bind time. notifyDataSetChanged rebinds
                    // every cell, so the remaining cells capture their new positions.
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path list is rebuilt from the items at click time, so the preview
                    // reflects any deletions made earlier.
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    for (FormUploadPicture item : items) {
                        list.add(item.getFilePath());
                    }
                    intent.putStringArrayListExtra("gallery", list);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else {
            // trailing cell: "add picture" button that opens the camera
            holder.ivDelete.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.mipmap.app_pic_image_add)
                    .into(holder.ivImage);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter's context to be an AppCompatActivity. The
                    // request code 200 is the one PropertyDetailActivity.onActivityResult checks
                    // for.
                    Intent intent = new Intent(context, CameraActivity.class);
                    ((AppCompatActivity) context).startActivityForResult(intent, 200);
                }
            });
        }
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the two image views. The adapter keeps it in
     * the row's tag.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivDelete;

        public AppHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_item_upload_image);
            ivDelete = itemView.findViewById(R.id.iv_item_upload_delete);
        }
    }

}
