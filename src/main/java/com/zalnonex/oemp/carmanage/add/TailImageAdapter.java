/*
 * Shows picture thumbnails in an AdapterView, with one extra "add" cell after them. File paths
 * come in through addData or setData, are wrapped as FormUploadPicture, and are drawn with Glide.
 * Tapping a thumbnail opens a preview of all current paths; tapping its delete icon removes it.
 * The add cell offers the camera or the gallery, but this adapter gets no result back, so the host
 * must feed new paths in and call notifyDataSetChanged.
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

/**
 * 选择图片适配器，并加载数据
 */
public class TailImageAdapter extends BaseAdapter {
  /**
   * Passed to the listener when the add cell is tapped; it holds Java's default 0 unless code in
   * this package assigns it.
   */
  int PIC_PIC;
  private Context context;
  /**
   * Shared placeholder and error image for thumbnails; the add icon is loaded without these
   * options.
   */
  private RequestOptions options;
  private List<FormUploadPicture> items = new ArrayList<>();
  private LayoutInflater layoutInflater;
  /**
   * The context must be an AppCompatActivity, because both add-cell actions cast it to one.
   */
  public TailImageAdapter(Context context) {
    this.context = context;
    layoutInflater = LayoutInflater.from(context);
    options = new RequestOptions()
      .placeholder(R.mipmap.app_pic_image_placeholder_b)
      .error(R.mipmap.app_pic_image_placeholder_b);
  }

  /////////////////////////////////////内部接口////////////////////////////////////////////////////
  public interface OnItemClickListener {
    /**
     * Receives PIC_PIC, not the tapped position.
     */
    void onItemClick(int position);
  }
  private OnItemClickListener onItemClickListener;
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
/////////////////////////////////////添加数据////////////////////////////////////////////////////////
  public void addData(ArrayList<String> filePaths) {
    ArrayList<FormUploadPicture> pictures = new ArrayList<FormUploadPicture>();
    for (String filePath : filePaths) {
      pictures.add(new FormUploadPicture(filePath, null));
    }
    items.addAll(pictures);
  }

  public void setData(ArrayList<String> filePaths) {
    ArrayList<FormUploadPicture> pictures = new ArrayList<FormUploadPicture>();
    for (String filePath : filePaths) {
      pictures.add(new FormUploadPicture(filePath, null));
    }
    items = pictures;
  }

  /**
   * Stores the caller's list itself, so later deletes here change that same list.
   */
  public void setData(List<FormUploadPicture> pictures) {
    items = pictures;
  }

  /**
   * Returns the live list, which does not include the add cell.
   */
  public List<FormUploadPicture> getData() {
    return items;
  }

  @Override
  public int getCount() {
    // The extra cell is the add button; for example, 3 pictures give 4 cells, with positions 0–2
    // as thumbnails and 3 as add.
    return items.size() + 1;
  }

  @Override
  public Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position doubles as the id.
    return i;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    AppHolder holder;
    // Inflate only when there is no recycled view; otherwise reuse the holder stored in the tag.
    if (view == null) {
      view = layoutInflater.inflate(R.layout.item_upload_image, parent, false);
      holder = new AppHolder(view);
      view.setTag(holder);
    } else {
      holder = (AppHolder) view.getTag();
    }
    if (position < items.size()) {
      Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position).getFilePath()).into(holder.ivImage);
      holder.ivDelete.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Removes by the position captured at bind time; notifyDataSetChanged then rebinds every
          // cell so later cells get their shifted positions.
          items.remove(position);
          notifyDataSetChanged();
        }
      });
      // Must be reset here because a recycled view may come from the add cell, where it was
      // hidden.
      holder.ivDelete.setVisibility(View.VISIBLE);
      holder.ivImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(context, GalleryPreviewActivity.class);
          // The path list is rebuilt on each click so the preview matches the current items.
          ArrayList<String> arrayList = new ArrayList<>();
          for (FormUploadPicture picture : items) {
            arrayList.add(picture.getFilePath());
          }
          intent.putStringArrayListExtra("gallery", arrayList);
          intent.putExtra("position", position);
          context.startActivity(intent);
        }
      });
    } else {
      //点击增加图片
      Glide.with(context).load(R.mipmap.app_pic_image_add).into(holder.ivImage);
      holder.ivDelete.setVisibility(View.GONE);
      holder.ivImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The listener is optional; the popup opens whether or not one is set.
          if (onItemClickListener != null) {
            onItemClickListener.onItemClick(PIC_PIC);
          }
          //弹出选择图片框
          ChoosePicturePopup popup = new ChoosePicturePopup(context);
          // The camera result goes to the host activity with request code 400, not to this
          // adapter.
          popup.setCameraListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              ((AppCompatActivity) context).startActivityForResult(new Intent(context, CameraActivity.class), 400);
            }
          });
          popup.setGalleryListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              // Multi-select, with folder mode and the picker's own camera turned off.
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
    return view;
  }

  /**
   * Caches both image views so findViewById runs once per inflated view.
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
}
