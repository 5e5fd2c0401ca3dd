/*
 * Backs a list of pay-form picture thumbnails with one extra trailing tile for adding more. Paths
 * come in through addData or setData and are held as FormUploadPicture objects. getView binds each
 * picture row to a Glide thumbnail, a delete button that removes the row and refreshes, and a tap
 * that opens a gallery preview. The trailing tile opens a popup offering the camera or a
 * multi-select image picker. New paths reach this adapter only when the hosting activity passes
 * them to addData.
 */
package com.zalnonex.oemp.form.pay;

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

/**
 * 付款单凭证列表适配器
 */

public class PayFormTicketImageAdapter extends BaseAdapter {
    /**
     * Must be an AppCompatActivity, because the add tile casts it to start the camera and the
     * picker. The camera request (code 200) is delivered to that activity's onActivityResult, not
     * here.
     */
    private Context context;
    /**
     * Live backing list. getData returns this same object, so a caller's edits show after the next
     * notifyDataSetChanged.
     */
    private List<FormUploadPicture> items = new ArrayList<>();
    private LayoutInflater layoutInflater;

    /**
     * Appends each path as a new picture with null as the second constructor argument. It does not
     * refresh the view, so the caller must call notifyDataSetChanged afterwards.
     */
    public void addData(ArrayList<String> items) {
        ArrayList<FormUploadPicture> pictureItems = new ArrayList<>();
        for (String item : items) {
            FormUploadPicture picture = new FormUploadPicture(item, null);
            pictureItems.add(picture);
        }
        this.items.addAll(pictureItems);

    }

    /**
     * Stores the caller's list by reference rather than copying it, so the adapter and the caller
     * share it from here on.
     */
    public void setData(ArrayList<FormUploadPicture> items) {
        this.items = items;
    }

    public List<FormUploadPicture> getData() {
        return this.items;
    }

    private RequestOptions options;

    public PayFormTicketImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The same drawable is shown while loading and after a failed load, so an unreadable path
        // looks like an empty slot.
        options = new RequestOptions().placeholder(R.mipmap.app_pic_image_placeholder_b).error(R.mipmap.app_pic_image_placeholder_b);
    }

    @Override
    public int getCount() {
        // One more than the number of pictures, to make room for the add tile. With 3 pictures the
        // count is 4, and position 3 is the add tile.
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

    private int primaryNumber = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppHolder appHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_upload_image, parent, false);
            appHolder = new AppHolder(convertView);
            convertView.setTag(appHolder);
        } else {
            appHolder = (AppHolder) convertView.getTag();
        }

        // Positions below the list size are pictures; the only other position is the trailing add
        // tile.
        if (position < items.size()) {
            Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position).getFilePath()).into(appHolder.ivImage);
            appHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this row was bound.
                    // notifyDataSetChanged then rebinds every row, so later rows get listeners for
                    // their new positions.
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });

            if (0 < primaryNumber) {
                appHolder.ivDelete.setVisibility(View.GONE);
                primaryNumber--;
            } else {
                appHolder.ivDelete.setVisibility(View.VISIBLE);
            }
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes every path plus the tapped index, so the preview can page through all
                    // pictures starting at this one.
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    ArrayList<String> photoLists = new ArrayList<>();
                    for (FormUploadPicture picture : items) {
                        photoLists.add(picture.getFilePath());
                    }
                    intent.putStringArrayListExtra("gallery", photoLists);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else {
            Glide.with(context).load(R.mipmap.app_pic_image_add).into(appHolder.ivImage);
            // A recycled view may come from a picture row, which sets the delete button visible,
            // so it has to be hidden explicitly here.
            appHolder.ivDelete.setVisibility(View.GONE);
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera option starts CameraActivity for a result with request code 200.
                    // The gallery option starts the picker in multi mode with folderMode,
                    // showCamera and enableLog all false.
                    final ChoosePicturePopup defaultPopup = new ChoosePicturePopup(context);
                    defaultPopup.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((AppCompatActivity) context).startActivityForResult(new Intent(context, CameraActivity.class),
                                    200);
                        }
                    });
                    defaultPopup.setGalleryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePicker.create((AppCompatActivity) context)
                                    .folderMode(false)
                                    .multi()
                                    .showCamera(false)
                                    .enableLog(false)
                                    .start();
                        }
                    });
                    defaultPopup.showPopupWindow();
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the two image views looked up once per inflated row; here it is used only as the row
     * view's tag.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDelete;

        public AppHolder(View v) {
            super(v);
            ivImage = v.findViewById(R.id.iv_item_upload_image);
            ivDelete = v.findViewById(R.id.iv_item_upload_delete);
        }
    }
}
