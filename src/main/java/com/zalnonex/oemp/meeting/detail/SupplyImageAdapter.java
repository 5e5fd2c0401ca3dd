/*
 * Shows picked pictures as cells, each with an optional delete icon, followed by an "add" cell
 * while the adapter is not marked done. Tapping a picture opens a full-screen preview of every
 * path. Tapping the add cell opens a popup that asks for the camera or storage permission and then
 * starts the camera screen or a multi-select image picker. Those results go to the host activity,
 * not to this adapter. New paths reach the adapter only through addData or setData. The context
 * must be an AppCompatActivity, because the permission, camera and picker calls cast it.
 */
package com.zalnonex.oemp.meeting.detail;

import android.Manifest;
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
import com.zalnonex.oemp.util.PermissionsUtils;
import com.zalnonex.oemp.view.ChoosePicturePopup;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class SupplyImageAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private RequestOptions options;
    /**
     * When true the adapter is read-only: getCount drops the add cell and getView hides every
     * delete icon.
     */
    private boolean over;
    private List<FormUploadPicture> items = new ArrayList<>();
    /**
     * Single-permission arrays handed to PermissionsUtils before the gallery picker and the camera
     * are opened.
     */
    String[] store = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] camera = {Manifest.permission.CAMERA};

    public SupplyImageAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    /**
     * Wraps each path in a FormUploadPicture with no second value and appends it. It does not
     * notify, so the caller must call notifyDataSetChanged for the grid to update.
     */
    public void addData(ArrayList<String> list) {
        ArrayList<FormUploadPicture> add = new ArrayList<>();
        for (String l : list) {
            FormUploadPicture picture = new FormUploadPicture(l, null);
            add.add(picture);
        }
        items.addAll(add);
    }

    public void setData(ArrayList<String> list) {
        ArrayList<FormUploadPicture> add = new ArrayList<>();
        for (String l : list) {
            FormUploadPicture picture = new FormUploadPicture(l, null);
            add.add(picture);
        }
        // Replaces the whole list with freshly built wrappers, dropping any earlier pictures,
        // including ones added through addData.
        this.items = add;
    }

    public void setData(List<FormUploadPicture> items) {
        // Keeps the caller's list object itself, so later taps on a delete icon remove entries
        // from that same list.
        this.items = items;
    }

    public void setDone(boolean over) {
        this.over = over;
    }

    public List<FormUploadPicture> getData() {
        return items;
    }

    @Override
    public int getCount() {
        // Adds one slot for the add cell unless done. For example, 3 pictures give 4 cells, and
        // position 3 is the add cell.
        if (over)
            return items.size();
        else
            return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below items.size() have an item; the add cell's position has none.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppHolder appHolder;
        // Standard view reuse: a fresh view gets a holder stored in its tag, and a recycled view
        // reads its holder back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_upload_image, parent, false);
            appHolder = new AppHolder(convertView);
            convertView.setTag(appHolder);
        } else {
            appHolder = (AppHolder) convertView.getTag();
        }
        // Positions below the list size are pictures; the single position past them is the add
        // cell.
        if (position < items.size()) {
            Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position).getFilePath()).into(appHolder.ivImage);
            if (over) {
                appHolder.ivDelete.setVisibility(View.GONE);
            } else {
                appHolder.ivDelete.setVisibility(View.VISIBLE);
                appHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes by the position captured at bind time. notifyDataSetChanged
                        // rebinds every cell, so the other listeners get current positions again.
                        items.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    // The preview receives every path plus the tapped index, so it can open on the
                    // tapped picture.
                    ArrayList<String> list = new ArrayList<>();
                    for (FormUploadPicture picture : items) {
                        list.add(picture.getFilePath());
                    }
                    intent.putStringArrayListExtra("gallery", list);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else {
            // A recycled picture view may still show its delete icon, so the add cell hides it
            // explicitly.
            appHolder.ivDelete.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.app_pic_image_add).into(appHolder.ivImage);
            appHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ChoosePicturePopup popup = new ChoosePicturePopup(context);
                    popup.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            PermissionsUtils.getInstance().chekPermissions((AppCompatActivity) context, camera, new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void passPermissons() {
                                    // Request code 200 is handled in the host activity's
                                    // onActivityResult; this adapter never sees the photo.
                                    Intent intent = new Intent(context, CameraActivity.class);
                                    ((AppCompatActivity) context).startActivityForResult(intent, 200);
                                }

                                @Override
                                public void forbitPermissons() {
                                    // On denial the popup is closed and nothing is launched.
                                    popup.dismiss();
                                }
                            });
                        }
                    });
                    popup.setGalleryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionsUtils.getInstance().chekPermissions((AppCompatActivity) context, store, new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void passPermissons() {
                                    // Multi-select from a flat image list, capped at 9 and with no
                                    // camera tile; the chosen images are returned to the host
                                    // activity.
                                    ImagePicker.create((AppCompatActivity) context)
                                            .folderMode(false)
                                            .multi()
                                            .limit(9)
                                            .showCamera(false)
                                            .enableLog(false)
                                            .start();
                                }

                                @Override
                                public void forbitPermissons() {
                                    popup.dismiss();
                                }
                            });
                        }
                    });
                    popup.showPopupWindow();
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the two image views for a cell. It is kept in the view's tag rather than used by a
     * RecyclerView.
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
