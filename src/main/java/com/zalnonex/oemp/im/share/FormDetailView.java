/*
 * A RelativeLayout that inflates a form-detail item layout into itself and exposes setters for its
 * label image, title, content text and click handler. Each constructor stores the Context before
 * calling init, because init needs it for the inflater and later for Glide.
 */
package com.zalnonex.oemp.im.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;

public class FormDetailView extends RelativeLayout {
    private Context context;
    private RequestOptions options;

    private ImageView ivLabel;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvClick;
    private ViewGroup layoutView;

    public FormDetailView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FormDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FormDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // One placeholder image serves as both placeholder and error, so a slow or failed label
        // load shows it.
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.item_im_form_detail, this, true);

        layoutView = findViewById(R.id.layout_im_item_form_detail_view);
        ivLabel = findViewById(R.id.iv_im_item_form_detail_label);
        tvTitle = findViewById(R.id.tv_im_item_form_detail_title);
        tvContent = findViewById(R.id.tv_im_item_form_detail_content);
        tvClick = findViewById(R.id.tv_im_item_form_detail_click);
    }

    /**
     * The load runs asynchronously through Glide; the placeholder stays until the image arrives or
     * is replaced by the error image.
     */
    public void setIvLabel(String url) {
        Glide.with(context).setDefaultRequestOptions(options).load(url).into(ivLabel);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    /**
     * The handler goes on the layout container, so a tap anywhere inside it fires, not only on the
     * title or label.
     */
    public void setClick(View.OnClickListener onClick) {
        layoutView.setOnClickListener(onClick);
    }
}
