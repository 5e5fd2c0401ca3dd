/*
 * Shows picked picture paths as thumbnails, followed by one trailing "add" cell. Paths are wrapped
 * as FormUploadPicture objects with a null second argument. addData appends to the list, setData
 * replaces it, and getData hands out the live list. getView loads each thumbnail with Glide. The
 * delete icon removes that item, and tapping a thumbnail opens GalleryPreviewActivity with every
 * path and the tapped index. The add cell opens a popup that starts either CameraActivity (request
 * code 200) or a multi-select picker. Both are started on the context cast to AppCompatActivity,
 * so the adapter must be built with such an activity, which also receives the results.
 */
package com.zalnonex.oemp.form;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.view.ChoosePicturePopup;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：图片上传适配器
 **/

public class UploadImageAdapter extends BaseAdapter {

    /**
     * The list is shared rather than copied: getData returns this same object, and deletes in
     * getView change it in place.
     */
    private List<FormUploadPicture> items = new ArrayList<>();

    private LayoutInflater layoutInflater;

    private Context context;

    private RequestOptions options;

    public UploadImageAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The same image serves as placeholder and error image, so a picture that is still loading
        // looks the same as one that failed.
        options = new RequestOptions().placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    /**
     * Nothing here calls notifyDataSetChanged, so the caller must refresh the view after adding.
     */
    public void addData(ArrayList<String> inPaths){
        List<FormUploadPicture> newPicture = new ArrayList<>();
        for (String path : inPaths){
            FormUploadPicture picture = new FormUploadPicture(path, null);
            newPicture.add(picture);
        }
        items.addAll(newPicture);
    }

    public void setData(ArrayList<String> inPaths){
        List<FormUploadPicture> newPicture = new ArrayList<>();
        for (String path : inPaths){
            FormUploadPicture picture = new FormUploadPicture(path, null);
            newPicture.add(picture);
        }
        // This replaces the reference, so a list obtained earlier from getData no longer tracks
        // the adapter.
        items = newPicture;
    }

    public void setData(List<FormUploadPicture> inPaths){
        // The caller's list is kept as-is, so removals made through the delete icon show up in it.
        items = inPaths;
    }

    public List<FormUploadPicture> getData(){
        return items;
    }

    @Override
    public int getCount() {
        // one extra cell for the "add picture" button
        return items.size() + 1;
    }

    /**
     * Only positions below items.size() have an item; the last cell counted by getCount is the add
     * cell and has none.
     */
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift down after a delete.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AppHolder holder;
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_upload_image, parent, false);
            holder = new AppHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppHolder) convertView.getTag();
        }
        // With 3 items, positions 0 to 2 are thumbnails and position 3 is the add cell.
        if (position < items.size()){
            Glide.with(context).applyDefaultRequestOptions(options)
                    .load(items.get(position).getFilePath()).into(holder.ivImage);
            // Listeners are reset on every bind because a recycled view keeps the old ones. The
            // captured position is then refreshed by notifyDataSetChanged.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
            // This must be set again because a recycled view may last have been the add cell,
            // which hid the icon.
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    // The path list is built at click time, so it reflects any deletions made
                    // since the bind.
                    ArrayList<String> paths = new ArrayList<>();
                    for (FormUploadPicture picture : items){
                        paths.add(picture.getFilePath());
                    }
                    intent.putStringArrayListExtra("gallery", paths);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else {
            Glide.with(context).load(R.mipmap.app_pic_image_add).into(holder.ivImage);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    ChoosePicturePopup popup = new ChoosePicturePopup(context);
                    popup.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((AppCompatActivity)context).startActivityForResult(
                                    new Intent(context, CameraActivity.class), 200);
                        }
                    });
                    popup.setGalleryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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

    public class AppHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        ImageView ivDelete;

        public AppHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_item_upload_image);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_item_upload_delete);
        }
    }

}
