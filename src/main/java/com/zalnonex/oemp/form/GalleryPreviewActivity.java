/*
 * A full-screen, zoomable image viewer. It reads the "gallery" string list and "position" from its
 * intent, then registers one Glide-backed loader per entry with ScrollGalleryView. Finally it
 * jumps to the given index. initData depends on sgvPreview, which initView looks up.
 */
package com.zalnonex.oemp.form;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.List;

public class GalleryPreviewActivity extends BaseActivity {
    ScrollGalleryView sgvPreview;

    List<String> gallery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery_preview;
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initView() {
        // Lays content out behind the status bar with a stable layout; the transparent bar set
        // next lets the image show through.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        sgvPreview = findViewById(R.id.sgv_gallery_preview);
    }

    @Override
    protected void initPresenter() {}

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Must be present, because the loop below iterates over it; position falls back to 0 when
        // absent.
        gallery = intent.getStringArrayListExtra("gallery");
        int position = intent.getIntExtra("position", 0);

        // Thumbnails are 100 px, zoom is on, tapping hides the thumbnail strip, and the view gets
        // this activity's fragment manager.
        sgvPreview.setThumbnailSize(100)
                .setZoom(true)
                .hideThumbnailsOnClick(true)
                .setFragmentManager(getSupportFragmentManager());

        // path is final, so each anonymous loader captures its own entry.
        for (final String path : gallery) {
            sgvPreview.addMedia(MediaInfo.mediaLoader(new MediaLoader() {
                @Override
                public void loadMedia(Context context, ImageView imageView, SuccessCallback successCallback) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.app_pic_image_placeholder_b)
                            .error(R.mipmap.app_pic_image_placeholder_b);
                    Glide.with(context).setDefaultRequestOptions(options).load(path).into(imageView);

                    // Success is reported as soon as the Glide load is queued, not when the image
                    // finishes loading.
                    successCallback.onSuccess();
                }

                @Override
                public void loadThumbnail(Context context, ImageView imageView, SuccessCallback successCallback) {
                    // override(200) makes Glide decode thumbnails at 200 by 200 pixels.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.app_pic_image_placeholder_b)
                            .override(200)
                            .error(R.mipmap.app_pic_image_placeholder_b);
                    Glide.with(context).setDefaultRequestOptions(options).load(path).into(imageView);

                    successCallback.onSuccess();
                }

                @Override
                public boolean isImage() {
                    return true;
                }
            }));
        }

        // Index from the intent, 0 by default.
        sgvPreview.setCurrentItem(position);
    }
}
