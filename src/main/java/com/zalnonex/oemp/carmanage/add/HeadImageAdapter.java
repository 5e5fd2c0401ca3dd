/*
 * Backs a list of head-photo cells. Each FormUploadPicture is shown through Glide with a delete
 * button and opens GalleryPreviewActivity when tapped. One extra trailing cell acts as the add
 * button. Tapping it notifies the listener with PIC_PIC and then shows a ChoosePicturePopup. Its
 * camera option starts CameraActivity for result with request code 200, and its gallery option
 * opens a multi-select ImagePicker. The context must be an AppCompatActivity for those launches to
 * work.
 */
package com.zalnonex.oemp.carmanage.add;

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

public class HeadImageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Each entry is one picture cell; the add cell is not stored here.
     */
    private List<FormUploadPicture> items = new ArrayList<>();
    private RequestOptions options;

    public HeadImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The placeholder is shown while an image loads and also when loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    /**
     * Package-private value passed to the listener; it is 0 unless code in this package sets it.
     */
    int PIC_PIC;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){

        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Appends the paths, each wrapped with a null second argument, after the existing items.
     */
    public void addData(ArrayList<String> data) {
        ArrayList<FormUploadPicture> items = new ArrayList<>();
        for (String str : data) {
            items.add(new FormUploadPicture(str, null));
        }
        this.items.addAll(items);
    }

    /**
     * Replaces the items with a new list built from the paths.
     */
    public void setData(ArrayList<String> data) {
        ArrayList<FormUploadPicture> items = new ArrayList<>();
        for (String str : data) {
            items.add(new FormUploadPicture(str, null));
        }
        this.items = items;
    }

    /**
     * Keeps the caller's list itself, so later deletions in this adapter change that list too.
     */
    public void setData(List<FormUploadPicture> data) {
        this.items = data;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<FormUploadPicture> getData() {
        return items;
    }

    @Override
    public int getCount() {
        // One more than the item count for the add cell; with no items, only the add cell is
        // shown.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below items.size(); the add cell has no item.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppHolder appHolder;
        // A recycled row reuses the holder stored in its tag instead of looking up views again.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_upload_image, parent, false);
            appHolder = new AppHolder(convertView);
            convertView.setTag(appHolder);
        } else {
            appHolder = (AppHolder) convertView.getTag();
        }

        // Positions below items.size() are pictures, and the position equal to it is the add cell.
        // Example: with 2 items, positions 0 and 1 are pictures and 2 is the add cell.
        if (position < items.size()) {

            Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position).getFilePath()).into(appHolder.ivImage);

            // Listeners are set again on every bind, so the captured position matches the current
            // list when delete is tapped.
            appHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
            // Set on both branches because recycled rows can move between picture and add cells.
            appHolder.ivDelete.setVisibility(View.VISIBLE);
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes every picture path plus the tapped index, so the preview can open at
                    // that picture.
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);

                    ArrayList<String> imgUrls = new ArrayList<>();
                    for (FormUploadPicture item : items) {
                        imgUrls.add(item.getFilePath());
                    }

                    intent.putStringArrayListExtra("gallery", imgUrls);
                    intent.putExtra("position", position);

                    context.startActivity(intent);
                }
            });
        } else {
            // The add icon loads without the placeholder options.
            Glide.with(context).load(R.mipmap.app_pic_image_add).into(appHolder.ivImage);
            appHolder.ivDelete.setVisibility(View.GONE);
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is notified first, before the popup opens.
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(PIC_PIC);
                    }
                    //初始化弹框并监听激活事件
                    ChoosePicturePopup popup = new ChoosePicturePopup(context);
                    // The result for request code 200 comes back to the hosting activity, not to
                    // this adapter.
                    popup.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((AppCompatActivity) context).startActivityForResult(new Intent(context, CameraActivity.class), 200);
                        }
                    });
                    popup.setGalleryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens ImagePicker for multiple selection, without folder mode and
                            // without its own camera entry.
                            ImagePicker.create((AppCompatActivity) context)
                                    .folderMode(false)
                                    .multi()
                                    .showCamera(false)
                                    .enableLog(false)
                                    .start();
                        }
                    });
                    popup.showPopupWindow();
                }
            });
        }
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the two image views; it is kept in the row's
     * tag.
     */
    public class AppHolder extends RecyclerView.ViewHolder {

        ImageView ivImage, ivDelete;

        public AppHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.iv_item_upload_image);
            ivDelete = (ImageView) view.findViewById(R.id.iv_item_upload_delete);
        }
    }
    /**
     * Receives the PIC_PIC value when the add cell is tapped.
     */
    public interface OnItemClickListener{
        public  void onItemClick(int i);
    }
}
