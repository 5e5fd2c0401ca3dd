/*
 * Draws each FormToolbarMoreItem of the toolbar's more menu as a card with an icon and a title,
 * and gives the card the item's own click listener. The item list is held by reference and read by
 * position. A non-empty icon URL wins over the local drawable resource, and an optional colour
 * string recolours the title.
 */
package com.zalnonex.oemp.form;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;

import java.util.List;

/**
 * 表单工具栏 更多菜单 adapter
 */

public class FormToolbarMoreAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private RequestOptions options;
    /**
     * The caller's list, kept by reference; getCount reads it directly, so it must not be null.
     */
    private List<FormToolbarMoreItem> list;

    public FormToolbarMoreAdapter (Context context, List<FormToolbarMoreItem> items) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = items;

        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FormToolbarMoreItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_form_toolbar_more, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        FormToolbarMoreItem item = list.get(position);
        // A non-empty icon URL is loaded through Glide with the placeholder; otherwise getImage()
        // is used directly as a resource id.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            Glide.with(context).applyDefaultRequestOptions(options).load(item.getIconUrl()).into(holder.image);
        } else {
            holder.image.setImageResource(item.getImage());
        }
        holder.title.setText(item.getTitle());
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for unknown ones; a null or empty value leaves the current
        // colour as it is.
        if (!TextUtils.isEmpty(item.getTitleColor())) holder.title.setTextColor(Color.parseColor(item.getTitleColor()));

        // Set on every bind, so a recycled card acts for the item it now shows; a null listener
        // leaves the card without a click action.
        holder.cvCard.setOnClickListener(item.getOnClickListener());

        return view;
    }

    /**
     * Caches the card, title and icon views of one menu cell.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cvCard;
        public TextView title;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            cvCard = itemView.findViewById(R.id.cv_item_form_toolbar_more);
            title = itemView.findViewById(R.id.tv_item_form_toolbar_more_title);
            image = itemView.findViewById(R.id.iv_item_form_toolbar_more_img);
        }
    }
}
