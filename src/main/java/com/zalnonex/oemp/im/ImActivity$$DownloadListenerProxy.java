/*
 * Relays the download scheduler's completion and failure callbacks to the ImActivity that
 * setListener supplies, so setListener must be called before either callback arrives; the
 * failure's exception is not passed on.
 */
package com.zalnonex.oemp.im;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

final public class ImActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
    private ImActivity obj;
    @Override public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
    }

    @Override public void onTaskFail(DownloadTask task, Exception e) {
        obj.taskFail(task);
    }

    @Override public void setListener(Object obj) {
        this.obj = (ImActivity) obj;
    }
}
