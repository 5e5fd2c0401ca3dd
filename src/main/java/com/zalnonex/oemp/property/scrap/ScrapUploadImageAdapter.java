/*
 * Grid adapter for the pictures attached to a scrap request, plus one trailing cell that opens a
 * camera-or-gallery popup. Paths from the hosting activity's results come in through addData and
 * are wrapped as FormUploadPicture objects in items, which getView draws in order. A picture cell
 * can be previewed or removed in place. The camera starts with request code 200 and the gallery
 * through ImagePicker, both on the context cast to AppCompatActivity. The adapter must therefore
 * be built with such an activity, which then receives the results.
 */
package com.zalnonex.oemp.property.scrap;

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

public class ScrapUploadImageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Backing list in display order; getCount, getView and the delete and preview clicks all read
     * it directly.
     */
    private List<FormUploadPicture> items = new ArrayList<>();
    private RequestOptions options;

    /**
     * Holder cached as each cell's tag; it uses RecyclerView.ViewHolder only to keep the two image
     * views.
     */
    public class AppHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        ImageView ivDelete;

        public AppHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_item_upload_image);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_item_upload_delete);
        }
    }

    /**
     * Appends rather than replaces: each path becomes a FormUploadPicture with a null second
     * argument, added after the existing pictures.
     */
    public void addData(ArrayList<String> data) {
        ArrayList<FormUploadPicture> strings = new ArrayList<>();
        for (String datum : data) {
            strings.add(new FormUploadPicture(datum, null));
        }

        items.addAll(strings);
    }

    /**
     * Replaces the list with new wrappers for the given paths, dropping earlier pictures.
     */
    public void setData(ArrayList<String> data) {
        ArrayList<FormUploadPicture> strings = new ArrayList<>();
        for (String datum : data) {
            strings.add(new FormUploadPicture(datum, null));
        }
        items = strings;
    }

    /**
     * Keeps the caller's list object itself, so later changes by either side are shared.
     */
    public void setData(List<FormUploadPicture> data) {
        items = data;
    }

    public List<FormUploadPicture> getData() {
        return items;
    }

    public ScrapUploadImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    // One extra cell for the "add picture" button
    @Override
    public int getCount() {
        // For example, two pictures give three cells: positions 0 and 1 show pictures and position
        // 2 shows the add button.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Only positions below items.size() map to a picture; the add cell has no item.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift when a picture is removed.
        return i;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup viewGroup) {
        final AppHolder appHolder;
        // A recycled cell already carries its holder in the tag, so inflating and the id lookups
        // happen only for new cells.
        if (itemView == null) {
            itemView = layoutInflater.inflate(R.layout.item_upload_image, viewGroup, false);
            appHolder = new AppHolder(itemView);
            itemView.setTag(appHolder);
        } else {
            appHolder = (AppHolder) itemView.getTag();
        }
        if (position < items.size()) {
            Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position).getFilePath()).into(appHolder.ivImage);
            appHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when this cell was drawn;
                    // notifyDataSetChanged then redraws every cell, so the listeners get the
                    // shifted positions.
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
            appHolder.ivDelete.setVisibility(View.VISIBLE);
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the preview on the full path list at this cell's index; tapping the
                    // second of three pictures sends position 1.
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    ArrayList<String> strings = new ArrayList<>();
                    for (FormUploadPicture item : items) {
                        strings.add(item.getFilePath());
                    }
                    intent.putStringArrayListExtra("gallery", strings);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else {
            // Trailing cell: shows the add icon and hides the delete badge, which a recycled
            // picture cell may have left visible.
            Glide.with(context).load(R.mipmap.app_pic_image_add).into(appHolder.ivImage);
            appHolder.ivDelete.setVisibility(View.GONE);
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChoosePicturePopup choosePicturePopup = new ChoosePicturePopup(context);
                    choosePicturePopup.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Code 200 equals the activity's CHOOSE_PICS, so the photo paths
                            // return there under "cameraPicList".
                            Intent intent = new Intent(context, CameraActivity.class);
                            ((AppCompatActivity)context).startActivityForResult(intent, 200);
                        }
                    });
                    choosePicturePopup.setGalleryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Multi-select gallery without folder mode or its own camera tile; the
                            // activity recognises the result through ImagePicker.shouldHandle.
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

        return itemView;
    }
}
