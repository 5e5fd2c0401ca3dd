/*
 * Feeds a grid with at most three image thumbnails taken from a list of image addresses. Each
 * getView call either reuses or inflates a cell and keeps its AppHolder in the view's tag. It then
 * loads the image with Glide, using a shared placeholder and error image, and wires a tap to open
 * GalleryPreviewActivity. The tap passes the whole list, not only the visible three, along with
 * the tapped index.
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

public class ApproveGalleryAdapter extends BaseAdapter {

    private List<String> items = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Built once in the constructor and applied to every load, so a cell shows the placeholder
     * while loading and the same picture if loading fails.
     */
    private RequestOptions options;

    /**
     * 构造函数，创建 Adapter 时用于绑定 Context 。
     *
     * @param context 上下文对象。
     */
    public ApproveGalleryAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    /** 设置数据 */
    public void setData(List<String> data) {
        this.items = data;
    }

    /** 获取数据 */
    public List<String> getData() {
        return items;
    }

    /**
     * 获得条目数量。
     *
     * @return 数据源的长度，最多 3 条。
     */
    @Override
    public int getCount() {
        // Caps the count at three: five addresses give 3 cells, two give 2, and an empty list
        // gives none.
        if (items.size() <= 3) {
            return items.size();
        }
        return 3;
    }

    /**
     * 获得某一个条目数据。该方法返回指定位置索引的数据。
     *
     * @param position 指定位置索引。
     * @return 数据源这个位置的数据。
     */
    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    /**
     * 获得某一个条目的 id。该方法返回其位置索引，即指定位置索引作为条目的 id。
     *
     * @param position 指定位置索引。
     * @return 数据源这个位置的 id，即位置索引。
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 用于绑定 {@link AppHolder} 对象，即为创建好的 View 设置数据。
     *
     * @param position    数据在条目中的位置。
     * @param convertView 缓存的 View 。
     * @param parent      适配器所在的 View 容器。
     * @return 从 convertView 复用或新创建的条目 View。
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppHolder holder;

        // A null convertView means there is no cell to reuse, so one is inflated and its holder
        // stored as the tag. Later calls read the holder back from the tag instead of searching
        // the view again.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.item_gallery_image, parent, false);
            holder = new AppHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppHolder) convertView.getTag();
        }

        Glide.with(context).applyDefaultRequestOptions(options).load(items.get(position)).into(holder.ivImage);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GalleryPreviewActivity.class);
                // Copying into an ArrayList gives putStringArrayListExtra the type it needs. With
                // five addresses, tapping the third cell sends all five and position 2.
                ArrayList<String> gallery = new ArrayList<>(items);
                intent.putStringArrayListExtra("gallery", gallery);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 用于抽象每一个条目。
     * ItemHolder 会缓存条目中所有的 View 及获取将数据设置给 View 。
     *
     * @see #getView(int position, View convertView, ViewGroup parent)
     */
    public class AppHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;

        /**
         * Serves only as the tag holder for the cell's image view; no RecyclerView works with it
         * here.
         */
        public AppHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_item_gallery_image);
        }
    }
}
