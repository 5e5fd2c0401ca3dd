/*
 * A RelativeLayout compound view for a form entry. init inflates the entry item layout into this
 * view and caches its child views. The public setters then fill the label image through Glide, set
 * the title and content text, and attach a click handler. All three constructors set the context
 * field first, because init depends on it.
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

public class FormEntryView extends RelativeLayout {
    private Context context;
    private RequestOptions options;

    private ImageView ivLabel;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvClick;
    private ViewGroup layoutView;

    public FormEntryView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FormEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FormEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Placeholder and error share one drawable, so the label shows it both while loading and
        // when the URL cannot be loaded.
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes this view the parent, which is why findViewById
        // on this view finds the children right after.
        inflater.inflate(R.layout.item_im_form_entry, this, true);
        layoutView = findViewById(R.id.layout_im_item_form_entry_view);
        ivLabel = findViewById(R.id.iv_im_item_form_entry_label);
        tvTitle = findViewById(R.id.tv_im_item_form_entry_title);
        tvContent = findViewById(R.id.tv_im_item_form_entry_content);
        tvClick = findViewById(R.id.tv_im_item_form_entry_click);
    }

    /**
     * Glide ties the request to this view's context and loads asynchronously, so the label may
     * update after this method returns.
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
     * Clicks are taken by the whole entry container rather than by a single child view.
     */
    public void setClick(View.OnClickListener onClick) {
        layoutView.setOnClickListener(onClick);
    }
}
