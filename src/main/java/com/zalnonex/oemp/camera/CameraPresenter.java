/*
 * Backs the camera screen: it makes camera setup wait on permissions, keeps the watermark's time
 * and address fresh, and turns captured bytes into saved PNG files. startUpdateLocation runs
 * getWatermarkInfo every 4 seconds on the UI thread. That fires a server time request and a
 * location request, and each result updates its own watermark fields. takePicture decodes and
 * composites on the caller's thread, then queues the write on one shared background thread.
 * filePathList is used by that thread and the UI thread and is guarded by synchronizing on it,
 * while the latest longitude and latitude end up in file names.
 */
package com.zalnonex.oemp.camera;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraPresenter extends BasePresenter<CameraView> {

    /**
     * A new task is made on each start because a cancelled TimerTask cannot be scheduled again.
     */
    private TimerTask timeTask;

    /**
     * checkPermission requires every one of these before it calls initCamera.
     */
    private String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Absolute paths of saved pictures in capture order; each path is added before its file is
     * written.
     */
    private ArrayList<String> filePathList = new ArrayList<>();
    /**
     * A static single thread, so writes from all presenter instances run one at a time in
     * submission order.
     */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();
    private Timer timer = new Timer();
    /**
     * Last coordinates from the location callback, zeroed when no address comes back; they become
     * part of the next file name.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;

    public void checkPermission() {
        if (PermissionsUtil.hasPermission(getView().getContext(), needPermissions)) {
            getView().initCamera();
        } else {
            requestPermission();
        }
    }

    public void requestPermission() {
        PermissionsUtil.requestPermission(getView().getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                getView().initCamera();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                // 用户拒绝授予权限
                getView().permissionDenied();
            }
        }, needPermissions);
    }

    public void getWatermarkInfo() {
        getRemoteTime();
        BaseApplication.getInstance().getLocation(new OnLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                if (!isViewAttached()) {
                    return;
                }
                String location = aMapLocation.getAddress();
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                // Without an address the coordinates are dropped too, so files saved afterwards
                // carry 0D0 for both.
                if (TextUtils.isEmpty(location)) {
                    location = "未获取到地址信息";
                    longitude = 0.0;
                    latitude = 0.0;
                }
                // Only the address is passed; null name and date leave those fields unchanged on
                // the view.
                getView().showWatermarkInfo(null, null, location);
            }
        });
    }

    public void takePicture(byte[] picture, RelativeLayout innerLayout) {
        // Decoding runs on the calling thread; writing runs in order on a single background thread.
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (innerLayout != null) {
            // The layout is drawn to a bitmap first and then laid over the decoded photo.
            bitmap = addWatermark(bitmap, getWatermark(innerLayout));
        }
        savePicture(bitmap);
    }

    private void savePicture(final Bitmap bmp) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "ssy/camera";
                File bPath = new File(path);
                // Continues only if the folder exists or can be created; otherwise nothing is
                // written or recorded.
                if (bPath.exists() || bPath.mkdirs()) {
                    long time = new Date().getTime();
                    // Dots are replaced with D inside the coordinates: time 1234, longitude 116.5
                    // and latitude 39.9 give 1234_116D5_39D9.png.
                    String lng = String.valueOf(longitude).replace(".", "D");
                    String lat = String.valueOf(latitude).replace(".", "D");
                    File file = new File(bPath, time + "_" + lng + "_" + lat + ".png");
                    // The path is recorded before writing and stays listed even if the write below
                    // throws.
                    synchronized (filePathList) {
                        filePathList.add(file.getAbsolutePath());
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG is lossless, so the quality value 100 does not change the output.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                        Uri uri = Uri.fromFile(file);
                        // 通知图库更新
                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        BaseApplication.getInstance().sendBroadcast(scannerIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The bitmap is freed only after the write, since this task holds it once
                    // queued.
                    if (!bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        };
        SAVE_EXECUTOR.execute(task);
    }

    private Bitmap getWatermark(RelativeLayout innerLayout) {
        // Uses the layout's measured size, so the layout must already be measured; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(innerLayout.getMeasuredWidth(),
                innerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        innerLayout.draw(canvas);
        return bitmap;
    }

    private Bitmap addWatermark(Bitmap photo, Bitmap watermark) {
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();
        watermark.getWidth();
        int wmHeight = watermark.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(photoWidth, photoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        // The photo is copied at full size, while the watermark is drawn unscaled in pixels, so
        // its size on the photo depends on the photo's resolution.
        canvas.drawBitmap(photo, 0, 0, null);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // Alpha 77 of 255 gives a black band of about 30% opacity.
        paint.setAlpha(77);
        // A 3000x4000 photo with a watermark 200 high gives a band from y 3800 to 4000 across the
        // full width, with the watermark drawn from the left edge.
        Rect rect = new Rect(0, photoHeight - wmHeight,
                photoWidth, photoHeight);
        canvas.drawRect(rect, paint);
        canvas.drawBitmap(watermark, 0, photoHeight - wmHeight, paint);
        Paint wmPaint = new Paint();
        wmPaint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(watermark, 0, photoHeight - wmHeight, wmPaint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return resultBitmap;
    }

    public ArrayList<String> getFilePathList() {
        return filePathList;
    }

    public boolean deleteLastPic() {
        synchronized (filePathList) {
            // Returns false when nothing was saved; otherwise the path is removed and the result
            // reports whether the file deletion succeeded.
            if (filePathList.size() == 0) {
                return false;
            }
            File file = new File(filePathList.get(filePathList.size() - 1));
            filePathList.remove(filePathList.get(filePathList.size() - 1));
            return file.delete();
        }
    }

    public void startUpdateLocation() {
        timeTask = new TimerTask() {
            @Override
            public void run() {
                if (!isViewAttached()) {
                    return;
                }
                ((CameraActivity) getView().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWatermarkInfo();
                    }
                });
            }
        };
        // The first run is immediate, then one every 4000 ms.
        timer.schedule(timeTask, 0, 4000);
    }

    public void stopUpdateLocation() {
        // Guards against a stop without a prior start; the Timer itself keeps running.
        if (timeTask != null) {
            timeTask.cancel();
        }
    }

    private void getRemoteTime() {
        DataModel.request(GetRemoteTimeDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean bean = GsonUtils.GsonToBean(result, CommonBean.class);
                // Any code other than 200 is logged and leaves the watermark unchanged.
                if (200 != bean.getCode()) {
                    Logger.e(result);
                    return;
                }
                SPUtils sp = SPUtils.getInstance("personal");
                String name = sp.getString("name");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
                // The data field is read as epoch milliseconds and formatted as year/month/day
                // with 24-hour time to the minute.
                String date = sdf.format(new Date(bean.getData().getAsLong()));
                // The name comes from the "personal" preferences; location is null, so the address
                // field is left as it is.
                getView().showWatermarkInfo(name, date, null);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
