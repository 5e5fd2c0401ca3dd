/* Stand-in for Aria 3.x DownloadReceiver (not served): what Aria.download(obj) returns. */
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * register() finds the class "&lt;Class&gt;$$DownloadListenerProxy" of the object (or of a
 * superclass) and hands it the object. Task events then reach every registered proxy on the main
 * thread, whichever object started the task.
 */
public class DownloadReceiver {
    private static final String TAG = "Aria";
    private static final Map<Object, AbsSchedulerListener<DownloadTask, ?>> listeners = new IdentityHashMap<>();
    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    public static synchronized void unRegisterAll() {
        listeners.clear();
    }

    @SuppressWarnings("unchecked")
    public void register() {
        for (Class<?> type = obj.getClass(); type != null; type = type.getSuperclass()) {
            try {
                AbsSchedulerListener<DownloadTask, ?> proxy = (AbsSchedulerListener<DownloadTask, ?>)
                        Class.forName(type.getName() + "$$DownloadListenerProxy").getDeclaredConstructor().newInstance();
                proxy.setListener(obj);
                synchronized (DownloadReceiver.class) {
                    listeners.put(obj, proxy);
                }
                return;
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Log.w(TAG, "no download listener proxy for " + obj.getClass().getName());
    }

    public void unRegister() {
        synchronized (DownloadReceiver.class) {
            listeners.remove(obj);
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    static void dispatch(DownloadTask task, Exception error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<AbsSchedulerListener<DownloadTask, ?>> snapshot;
            synchronized (DownloadReceiver.class) {
                snapshot = new ArrayList<>(listeners.values());
            }
            for (AbsSchedulerListener<DownloadTask, ?> listener : snapshot) {
                if (error == null) {
                    listener.onTaskComplete(task);
                } else {
                    listener.onTaskFail(task, error);
                }
            }
        });
    }
}
