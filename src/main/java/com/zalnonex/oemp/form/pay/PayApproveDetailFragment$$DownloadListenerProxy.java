/*
 * Forwards Aria download-scheduler callbacks for DownloadTask to a PayApproveDetailFragment.
 * setListener must run first to store the target. After that, completion goes to taskComplete, and
 * failure goes to taskFail with the exception dropped.
 */
package com.zalnonex.oemp.form.pay;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class PayApproveDetailFragment$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private PayApproveDetailFragment target;

  public void onTaskComplete(DownloadTask task) {
    target.taskComplete(task);
  }

  public void onTaskFail(DownloadTask task, Exception e) {
    target.taskFail(task);
  }

  public void setListener(Object object) {
    target = (PayApproveDetailFragment)object;
  }
}
