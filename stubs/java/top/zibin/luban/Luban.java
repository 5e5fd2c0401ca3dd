/* Stand-in for Luban 1.1.x (not served): compresses images into smaller JPEG files in the cache
 * directory on a background thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each source (path, File or Uri) larger than ignoreBy KB is decoded at a reduced size and written
 * as a JPEG; smaller files are handed back as they are. Every source reports onStart and then
 * onSuccess or onError.
 */
public class Luban {

    /** Longest side of the decoded picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<Object> sources = new ArrayList<>();
    private int ignoreBy = 100;
    private OnRenameListener renameListener;
    private OnCompressListener compressListener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        sources.add(path);
        return this;
    }

    public Luban load(File file) {
        sources.add(file);
        return this;
    }

    public Luban load(Uri uri) {
        sources.add(uri);
        return this;
    }

    public <T> Luban load(List<T> list) {
        sources.addAll(list);
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreBy = kb;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        this.renameListener = listener;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final List<Object> todo = new ArrayList<>(sources);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final Object source : todo) {
                    post(main, null, null, true);
                    try {
                        post(main, compress(source), null, false);
                    } catch (Exception e) {
                        post(main, null, e, false);
                    }
                }
            }
        }, "luban").start();
    }

    private void post(Handler main, final File file, final Throwable error, final boolean start) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (compressListener == null) {
                    return;
                }
                if (start) {
                    compressListener.onStart();
                } else if (error != null) {
                    compressListener.onError(error);
                } else {
                    compressListener.onSuccess(file);
                }
            }
        });
    }

    private File compress(Object source) throws IOException {
        File in;
        String name;
        if (source instanceof Uri && !"file".equals(((Uri) source).getScheme())) {
            Uri uri = (Uri) source;
            in = new File(context.getCacheDir(), "luban_src_" + System.nanoTime());
            InputStream is = context.getContentResolver().openInputStream(uri);
            if (is == null) {
                throw new IOException("cannot open " + uri);
            }
            copy(is, new FileOutputStream(in));
            name = uri.toString();
        } else {
            in = source instanceof File ? (File) source
                    : source instanceof Uri ? new File(((Uri) source).getPath()) : new File(String.valueOf(source));
            name = in.getAbsolutePath();
            if (!in.isFile()) {
                throw new IOException("no such file: " + in);
            }
        }
        if (in.length() <= ignoreBy * 1024L) {
            return in;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(in.getAbsolutePath(), options);
        int sample = 1;
        // The sample doubles until the longer side divided by it is at most MAX_SIDE: a 4000-pixel
        // side gives 4 (4000, then 2000, then 1000), whereas the library works out its sample from
        // the ratio of the sides by its own rule.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(in.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + name);
        }

        String fileName = renameListener != null ? renameListener.rename(name)
                : System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        File out = new File(dir, fileName);
        OutputStream os = new FileOutputStream(out);
        try {
            // The bitmap is written as decoded, with no turn for a JPEG's EXIF orientation,
            // whereas the library rotates such a source upright before writing it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } finally {
            is.close();
            os.close();
        }
    }
}
