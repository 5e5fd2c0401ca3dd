/*
 * Grid adapter that shows the pictures picked for one log entry, followed by one extra "add" cell.
 * Tapping a picture opens a preview of all pictures at that position, and its delete button
 * removes it. Tapping the add cell first reports this adapter's entry index to the listener. It
 * then offers either the camera (request code 200) or a multi-select gallery picker, both started
 * on the host activity, which handles the results.
 */
package com.zalnonex.oemp.log.add;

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
import com.zalnonex.oemp.view.ChoosePicturePopup;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class LogUploadImageAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;

    private List<FormUploadPicture> items = new ArrayList<>();

    private RequestOptions options;

    /**
     * Entry index this grid belongs to, -1 until setIndex is called. It is reported before picking
     * so the host knows which entry should receive the new pictures.
     */
    private int index = -1;

    public interface OnIndexListener {
        void getIndex(int index);
    }

    public OnIndexListener indexListener;

    public LogUploadImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    /**
     * Wraps each path as a FormUploadPicture without an OSS key and appends it without notifying.
     */
    public void addData(ArrayList<String> items) {
        ArrayList<FormUploadPicture> list = new ArrayList<>();
        for (String s : items)
            list.add(new FormUploadPicture(s, null));
        this.items.addAll(list);
    }

    /**
     * Builds a new list from paths, unlike the List<FormUploadPicture> overload, which keeps the
     * caller's list by reference.
     */
    public void setData(ArrayList<String> items) {
        ArrayList<FormUploadPicture> list = new ArrayList<>();
        for (String s : items)
            list.add(new FormUploadPicture(s, null));
        this.items = list;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setData(List<FormUploadPicture> items) {
        this.items = items;
    }

    public List<FormUploadPicture> getData() {
        return this.items;
    }

    @Override
    public int getCount() {
        // One extra cell for the add button: with 3 pictures there are 4 cells, and position 3 is
        // the add cell.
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
        // Holders are stored in the view tag so a recycled view reuses its lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_upload_image, parent, false);
            holder = new AppHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppHolder) convertView.getTag();
        }
        if (position < items.size()) {
            Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position).getFilePath()).into(holder.ivImage);

            // Removes by the position captured at bind time; notifyDataSetChanged rebinds every
            // cell, so later cells get their new positions.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
            // Made visible again because a recycled view may previously have been the add cell,
            // whose delete button is hidden.
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview receives every picture path, not only the tapped one, plus the
                    // tapped position.
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    ArrayList<String> gallery = new ArrayList<>();
                    for (FormUploadPicture each : items)
                        gallery.add(each.getFilePath());
                    intent.putStringArrayListExtra("gallery", gallery);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else {
            Glide.with(context).load(R.mipmap.app_pic_image_add).into(holder.ivImage);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expects setOnIndexListener to have been called before the add cell is
                    // tapped.
                    indexListener.getIndex(index);
                    ChoosePicturePopup choosePicturePopup = new ChoosePicturePopup(context);
                    // Both listeners cast the context to AppCompatActivity, so the adapter must be
                    // created with such an activity.
                    choosePicturePopup.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((AppCompatActivity) context).startActivityForResult(new Intent(context, CameraActivity.class), 200);
                        }
                    });
                    choosePicturePopup.setGalleryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Multi-select picker without folder mode or a camera tile.
                            ImagePicker.create((AppCompatActivity) context)
                                    .folderMode(false)
                                    .multi()
                                    .showCamera(false)
                                    .enableLog(false)
                                    .start();
                        }
                    });
                    choosePicturePopup.showPopupWindow();
                }
            });
        }
        return convertView;
    }

    public void setOnIndexListener(OnIndexListener onIndexListener) {
        indexListener = onIndexListener;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the two views; it lives in the convertView tag.
     */
    public class AppHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        ImageView ivDelete;

        public AppHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_item_upload_image);
            ivDelete = view.findViewById(R.id.iv_item_upload_delete);
        }
    }
}
