/*
 * Forwards Aria download scheduler callbacks to a WebViewActivity. setListener must run first to
 * store the activity; after that, completion and failure events call its taskComplete and
 * taskFail, and the failure's exception is dropped.
 */
package com.zalnonex.oemp.webview;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
 * Download 任务监听器代理，请勿混淆该类
 */
public final class WebViewActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private WebViewActivity obj;

  @Override
  public void onTaskComplete(final DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(final DownloadTask task, final Exception e) {
    obj.taskFail(task);
  }

  @Override
  public void setListener(final Object obj) {
    this.obj = (WebViewActivity) obj;
  }
}
