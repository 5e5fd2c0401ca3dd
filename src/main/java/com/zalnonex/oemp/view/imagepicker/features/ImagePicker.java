/*
 * Builder-style calls on a new instance choose single or multi mode and a limit, and start
 * launches the system image chooser with RC_IMAGE_PICKER. The static lastLimit carries that cap
 * from start to the later static getImages call, which runs from onActivityResult without the
 * builder instance, so a second start before the result arrives replaces the cap. Each returned
 * Uri becomes a file path through toPath, which copies content into the app cache when needed.
 */
package com.zalnonex.oemp.view.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.view.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 从系统相册选择图片。通过系统图片选择器选图，结果在onActivityResult中用shouldHandle判断、
 * getImages取出；content://的图片先复制到缓存目录，得到可读的文件路径。
 * 系统选择器没有文件夹模式、相机入口和日志，folderMode、showCamera、enableLog只为保持调用方式。
 */
public class ImagePicker {

    /**
     * 图片选择器的请求码
     */
    public static final int RC_IMAGE_PICKER = 553;

    /**
     * 最近一次选图的数量上限，0为不限
     */
    private static int lastLimit;

    /**
     * Used only by start; the chooser result comes back to this Activity's onActivityResult.
     */
    private Activity activity;
    private boolean multi;
    /**
     * Read only in multi mode; 0 or less means no cap.
     */
    private int limit;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker single() {
        multi = false;
        return this;
    }

    public ImagePicker multi() {
        multi = true;
        return this;
    }

    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker enableLog(boolean enableLog) {
        return this;
    }

    public void start() {
        // Single mode always caps at 1, and multi mode passes limit through, so multi().limit(1)
        // also acts as single.
        lastLimit = multi ? limit : 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is offered unless the cap is exactly 1, so a cap of 0 allows any
        // number.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, lastLimit != 1);
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    public static List<Image> getImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // Items in ClipData take precedence; getData is used only when there is no ClipData.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<Image> images = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            // Stops once lastLimit images are kept, so a cap of 3 with 5 picked returns the first
            // 3 that converted. Uris that fail to convert do not count toward the cap.
            if (lastLimit > 0 && images.size() >= lastLimit) {
                break;
            }
            String path = toPath(uris.get(i), i);
            if (path != null) {
                images.add(new Image(path));
            }
        }
        return images;
    }

    /**
     * file://直接取路径，其它复制到缓存目录imagepicker下
     */
    private static String toPath(Uri uri, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        // The extension comes from the Uri's MIME type; when none is known the copy is named .jpg.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "imagepicker");
        dir.mkdirs();
        // Time plus index keeps names distinct within one batch, because copies made in the same
        // millisecond differ only by index.
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, and getImages then skips this Uri.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // Any read or write failure also yields null, which drops this Uri from the result.
            return null;
        }
        return file.getPath();
    }
}
