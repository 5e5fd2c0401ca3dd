/* Stand-in for AppUpdate (azhon) DownloadManager (not served): prompts for an app update and
 * downloads the APK. */
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * download() with an APK version code set prompts only when that code is above the installed one,
 * and downloads when the user agrees; without a version code it downloads at once. The APK is
 * fetched from apkUrl to downloadPath/apkName on a background thread, and the configuration's
 * listener hears start, downloading, done, cancel or error on the main thread.
 */
public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;
    private Context context;
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private int smallIcon;
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName;
    private String apkSize;
    private String apkDescription;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean running;
    private volatile boolean cancelled;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    /**
     * The manager made by getInstance(Context), or null after release().
     */
    public static synchronized DownloadManager getInstance() {
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /**
     * Kept for a download notification; the stand-in shows none.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (apkVersionCode == Integer.MIN_VALUE) {
            startDownload();
        } else if (apkVersionCode > installedVersionCode()) {
            showPrompt();
        } else {
            log("installed version is current");
        }
    }

    /**
     * Stops a running download (its listener hears cancel) and forgets this manager.
     */
    public void release() {
        cancelled = true;
        synchronized (DownloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        context = null;
    }

    private void showPrompt() {
        boolean forced = configuration.isForcedUpgrade();
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(apkSize)) {
            message.append(apkSize).append('\n');
        }
        if (!TextUtils.isEmpty(apkDescription)) {
            message.append(apkDescription);
        }
        // This stub shows a plain AlertDialog with fixed button labels, where AppUpdate shows its
        // own update dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(apkVersionName)
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton("升级", (dialog, which) -> startDownload());
        if (!forced) {
            builder.setNegativeButton("取消", null);
        }
        if (configuration.getDialogImage() != null) {
            builder.setIcon(configuration.getDialogImage());
        }
        AlertDialog dialog = builder.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (configuration.getDialogButtonColor() != null) {
            button.setBackgroundColor(configuration.getDialogButtonColor());
        }
        if (configuration.getDialogButtonTextColor() != null) {
            button.setTextColor(configuration.getDialogButtonTextColor());
        }
    }

    private void startDownload() {
        if (running) {
            return;
        }
        running = true;
        cancelled = false;
        OnDownloadListener listener = configuration.getOnDownloadListener();
        File apk = new File(downloadPath, apkName);
        post(listener, () -> listener.start());
        // The APK is fetched on a plain thread in this stub, where AppUpdate downloads it in its
        // own service with a progress notification.
        new Thread(() -> {
            try {
                fetch(apk, listener);
                if (cancelled) {
                    apk.delete();
                    post(listener, () -> listener.cancel());
                } else {
                    log("downloaded " + apk);
                    // Here the listener only gets the file, while AppUpdate by default also opens
                    // the installer for the downloaded APK.
                    post(listener, () -> listener.done(apk));
                }
            } catch (IOException | RuntimeException e) {
                apk.delete();
                log("download failed: " + e);
                post(listener, () -> listener.error(e));
            } finally {
                running = false;
            }
        }, "app-update").start();
    }

    private void fetch(File apk, OnDownloadListener listener) throws IOException {
        File folder = apk.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + apkUrl);
            }
            int max = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int progress = 0;
                int lastPercent = -1;
                for (int n = in.read(buffer); n != -1 && !cancelled; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    progress += n;
                    int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                    if (percent != lastPercent && max > 0) {
                        lastPercent = percent;
                        final int done = progress;
                        post(listener, () -> listener.downloading(max, done));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void log(String message) {
        if (configuration.isEnableLog()) {
            Log.d(TAG, message);
        }
    }

    private static void post(OnDownloadListener listener, Runnable runnable) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
