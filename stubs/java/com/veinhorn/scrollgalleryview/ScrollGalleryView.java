/* Stand-in for ScrollGalleryView 1.x (not served): a ViewPager of the added media above a strip
 * of thumbnails, each image loaded through its MediaLoader; no zoom. */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a thumbnail shows its item; with hideThumbnailsOnClick a tap on the shown image hides
 * or shows the thumbnail strip.
 */
public class ScrollGalleryView extends LinearLayout {

    private static final MediaLoader.SuccessCallback LOADED = new MediaLoader.SuccessCallback() {
        @Override
        public void onSuccess() {
            // The image view shows whatever the loader put in it; nothing waits on this.
        }
    };

    private final List<MediaInfo> media = new ArrayList<>();
    private final ViewPager pager;
    private final HorizontalScrollView thumbnailScroll;
    private final LinearLayout thumbnails;
    private int thumbnailSize = 100;
    private boolean hideThumbnailsOnClick;

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Adapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        thumbnailScroll = new HorizontalScrollView(context);
        thumbnails = new LinearLayout(context);
        thumbnailScroll.addView(thumbnails);
        addView(thumbnailScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param size thumbnail side in pixels
     */
    public ScrollGalleryView setThumbnailSize(int size) {
        this.thumbnailSize = size;
        return this;
    }

    /**
     * Accepted for the callers; pictures are shown without zoom.
     */
    public ScrollGalleryView setZoom(boolean zoom) {
        return this;
    }

    public ScrollGalleryView hideThumbnailsOnClick(boolean hide) {
        this.hideThumbnailsOnClick = hide;
        return this;
    }

    /**
     * Accepted for the callers; the pages are plain views, not fragments.
     */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    public ScrollGalleryView addMedia(MediaInfo info) {
        final int position = media.size();
        media.add(info);
        ImageView thumbnail = new ImageView(getContext());
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        thumbnails.addView(thumbnail, new LayoutParams(thumbnailSize, thumbnailSize));
        info.getLoader().loadThumbnail(getContext(), thumbnail, LOADED);
        pager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public ScrollGalleryView setCurrentItem(int position) {
        pager.setCurrentItem(position, false);
        return this;
    }

    private class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hideThumbnailsOnClick) {
                        thumbnailScroll.setVisibility(thumbnailScroll.getVisibility() == VISIBLE ? GONE : VISIBLE);
                    }
                }
            });
            container.addView(image);
            media.get(position).getLoader().loadMedia(container.getContext(), image, LOADED);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
