/*
 * Contract for decoding the whole image at a URI into one non-null Bitmap, with any failure thrown
 * as an exception.
 */
package com.zalnonex.oemp.view.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

public interface ImageDecoder {

    /**
     * 解码图片
     */
    @NonNull
    Bitmap decode(Context context, @NonNull Uri uri) throws Exception;

}
