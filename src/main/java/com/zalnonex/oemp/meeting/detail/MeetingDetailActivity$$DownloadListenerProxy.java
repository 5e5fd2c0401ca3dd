/*
 * Forwards Aria download-completion callbacks to a MeetingDetailActivity. setListener stores the
 * object as target, and each later onTaskComplete calls target.taskComplete with the finished
 * task, so setListener must run before any completion arrives.
 */
package com.zalnonex.oemp.meeting.detail;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
 * TargetClass:com.zalnonex.oemp.meeting.detail.MeetingDetailActivity
 * GeneratedClass: com.zalnonex.oemp.meeting.detail.MeetingDetailActivity$$DownloadListenerProxy
 */
public final class MeetingDetailActivity$$DownloadListenerProxy
    extends AbsSchedulerListener<DownloadTask, AbsNormalEntity>
    {
      private MeetingDetailActivity target;

      @Override public void onTaskComplete(DownloadTask task) {
        target.taskComplete(task);
      }

      @Override public void setListener(Object obj) {
        target = (MeetingDetailActivity) obj;
      }
    }
