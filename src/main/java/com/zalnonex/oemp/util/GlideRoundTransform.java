/*
 * A Glide BitmapTransformation that draws the source through a clamped BitmapShader into a
 * same-size bitmap taken from the pool. It first draws a rounded rectangle, then draws plain
 * squares over any corners marked as excepted, which paints those corners back in full.
 */
package com.zalnonex.oemp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆角变换：rounds the corners by radius px; corners set with setExceptCorner stay square.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Prefix of the disk cache key. The radius and corner flags are appended to it, so differently
     * shaped results are cached apart.
     */
    private static final String ID = "com.zalnonex.oemp.util.GlideRoundTransform";

    /**
     * Radius in pixels as passed to the constructor, also used as the side of each excepted corner
     * square.
     */
    private float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public GlideRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the source's own size rather than outWidth and outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Drawn at the origin without a matrix, the shader maps source pixels 1:1 onto the canvas.
        // Every shape drawn with this paint therefore shows the matching part of the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Each excepted corner gets a radius-by-radius square of image pixels covering the curve.
        // With radius 20, the top-left square runs from 0,0 to 20,20.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every field that changes the drawing goes into the key. For example, radius 20 with only
        // the top-left corner excepted appends 20.0truefalsefalsefalse to the ID.
        String key = ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
        messageDigest.update(key.getBytes(Charset.forName("UTF-8")));
    }
}
