/*
 * Relays Aria download callbacks to a BorrowApproveDetailFragment. setListener must run first,
 * because it stores the target in obj. After that, completion calls the fragment's taskComplete
 * and failure calls its taskFail, and the exception is dropped.
 */
package com.zalnonex.oemp.form.borrow;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
API　实现类，通过注解　@Download.onTaskComplete　等方式注解的方法会在这里面实现
*/
public final class BorrowApproveDetailFragment$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private BorrowApproveDetailFragment obj;

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void setListener(Object targetObject) {
    obj = (BorrowApproveDetailFragment) targetObject;
  }
}
