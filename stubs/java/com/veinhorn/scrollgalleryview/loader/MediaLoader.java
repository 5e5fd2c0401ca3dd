/* Stand-in for ScrollGalleryView 1.x (not served): the app's loader of one media item into an
 * ImageView. */
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {

    boolean isImage();

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    interface SuccessCallback {

        void onSuccess();
    }
}
