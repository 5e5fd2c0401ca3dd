/*
 * Decodes an image from a content Uri in two passes. The first reads only the image size, and the
 * second decodes pixels with a sample size chosen from that size.
 */
package com.zalnonex.oemp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码
 */
public class BitmapUtil {

    /**
     * Decodes the picture at uri, scaled down by a power of two until it fits maxWidth x
     * maxHeight. A picture that cannot be read gives null.
     */
    public static Bitmap decodeUri(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels. It
            // consumes the stream, so a fresh stream is opened for the second pass.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            // The sample size doubles while halving once more would still reach the limit. For
            // example, a 4000x3000 image with a 1000x1000 limit goes 1, 2, 4 and stops at 4, since
            // 4000/8 = 500. The result is 1000x750.
            while (options.outWidth / (sampleSize * 2) >= maxWidth
                    || options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // Power-of-two values are the ones BitmapFactory applies exactly, which is why the
            // loop only doubles.
            options.inSampleSize = sampleSize;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
