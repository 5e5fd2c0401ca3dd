/*
 * Forwards Aria's scheduler callbacks for download tasks to a ConfigWebViewActivity: completions
 * go to taskComplete and failures to taskFail, with the exception dropped. setListener must supply
 * the activity before any callback arrives, since obj starts out null.
 */
package com.zalnonex.oemp.config;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class ConfigWebViewActivity$$DownloadListenerProxy
    extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private ConfigWebViewActivity obj;

  @Override public void onTaskComplete(final DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskFail(final DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void setListener(final Object object) {
    obj = (ConfigWebViewActivity) object;
  }
}
