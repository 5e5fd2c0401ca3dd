/* Stand-in for Aria 3.x Aria (not served): a downloader. Aria.download(obj).load(url).setFilePath(path)
 * .start() downloads on a background thread; every registered object hears of each task's end. */
package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {
    /**
     * Forgets the objects registered before.
     */
    public static void init(Context context) {
        // The context goes unused in this stub, unlike Aria, whose init sets the library up with
        // it.
        DownloadReceiver.unRegisterAll();
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
