package com.zalnonex.oemp.hr.employee.detail;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
 * Forwards Aria download callbacks to the adapter's annotated methods. setListener must get a
 * HrEmployeeDetailFileAdapter before any task event arrives.
 */
public final class HrEmployeeDetailFileAdapter$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private HrEmployeeDetailFileAdapter adapter;

  @Override
  public void onTaskComplete(DownloadTask task) {
    adapter.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    adapter.taskFail(task);
  }

  @Override
  public void setListener(Object obj) {
    this.adapter = (HrEmployeeDetailFileAdapter) obj;
  }
}
