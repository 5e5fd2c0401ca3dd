/* Stand-in for Aria 3.x AbsSchedulerListener (not served): the base of the generated
 * "<Class>$$DownloadListenerProxy" classes, which pass task events to the annotated methods. */
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public class AbsSchedulerListener<TASK, ENTITY extends AbsNormalEntity> {

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    /**
     * Gets the registered object before any event.
     */
    public void setListener(Object obj) {
    }
}
