/*
 * Contract for region decoding: init prepares the decoder for a URI and returns a Point,
 * decodeRegion then decodes a source rectangle at a given sample size, isReady reports whether
 * initialisation finished, and recycle releases the decoder.
 */
package com.zalnonex.oemp.view.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;

public interface ImageRegionDecoder {

    /**
     * 初始化decoder
     */
    @NonNull
    Point init(Context context, @NonNull Uri uri) throws Exception;

    /**
     * 解码图片区域
     */
    @NonNull
    Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

    /**
     * 检查decoder初始化状态
     */
    boolean isReady();

    /**
     * 回收资源
     */
    void recycle();

}
