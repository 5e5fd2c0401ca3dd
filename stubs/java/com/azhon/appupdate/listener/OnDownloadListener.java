/* Stand-in for AppUpdate (azhon) OnDownloadListener (not served): progress of the update download,
 * reported on the main thread. */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /**
     * max is the file's length in bytes, progress the bytes received so far.
     */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
