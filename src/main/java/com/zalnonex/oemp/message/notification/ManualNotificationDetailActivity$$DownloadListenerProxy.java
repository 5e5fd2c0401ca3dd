/*
 * Forwards Aria download events to a ManualNotificationDetailActivity. setListener must receive
 * that activity before any event arrives, and completion and failure then call its taskComplete
 * and taskFail.
 */
package com.zalnonex.oemp.message.notification;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class ManualNotificationDetailActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {


    private ManualNotificationDetailActivity activity;

    @Override
    public void setListener(Object targetListener) {
        // The cast throws ClassCastException if the registered target is any other type.
        activity = (ManualNotificationDetailActivity) targetListener;
    }

    @Override public void onTaskComplete(DownloadTask task) {
        activity.taskComplete(task);
    }

    @Override public void onTaskFail(DownloadTask task,Exception e) {
        // Only the task is passed on, so the activity never sees the exception.
        activity.taskFail(task);
    }
}
