/* Stand-in for Aria 3.x DownloadTarget (not served): one download being set up. */
package com.arialyy.aria.core.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * start() fetches the URL with HttpURLConnection on a background thread into the file path,
 * creating its folders. Without the force flag an existing file is not overwritten and the task
 * fails. A URL already being fetched is not started again.
 */
public class DownloadTarget {
    private static final Set<String> running = new HashSet<>();
    private final String url;
    private String filePath;
    private boolean force;
    private String extendField;

    DownloadTarget(String url) {
        this.url = url;
    }

    public DownloadTarget setFilePath(String filePath) {
        return setFilePath(filePath, false);
    }

    public DownloadTarget setFilePath(String filePath, boolean force) {
        this.filePath = filePath;
        this.force = force;
        return this;
    }

    public DownloadTarget setExtendField(String extendField) {
        this.extendField = extendField;
        return this;
    }

    public void start() {
        synchronized (running) {
            if (!running.add(url)) {
                return;
            }
        }
        DownloadTask task = new DownloadTask(filePath, extendField);
        new Thread(() -> {
            Exception error = null;
            try {
                fetch();
            } catch (IOException | RuntimeException e) {
                error = e;
            } finally {
                synchronized (running) {
                    running.remove(url);
                }
            }
            DownloadReceiver.dispatch(task, error);
        }, "aria-download").start();
    }

    private void fetch() throws IOException {
        File file = new File(filePath);
        if (file.exists() && !force) {
            throw new IOException("file exists: " + filePath);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // A failed or cut-off fetch deletes the partial file, and a later start begins again
            // from zero, unlike Aria, which resumes an interrupted download from where it stopped.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }
}
