/*
 * Bridges Aria's scheduler to MainActivity: setListener stores the activity and onTaskComplete
 * calls its taskComplete. setListener must run first, or obj is still null when a task completes.
 */
package com.zalnonex.oemp.main;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
 * Forwards Aria scheduler callbacks to MainActivity's annotated method.
 */
final public class MainActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
    private MainActivity obj;

    @Override public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
    }

    @Override public void setListener(Object obj) {
        this.obj = (MainActivity) obj;
    }
}
