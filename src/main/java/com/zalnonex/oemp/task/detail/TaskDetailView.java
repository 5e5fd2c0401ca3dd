/*
 * Callbacks a task-detail screen implements for the fetched detail, approval failures, and update
 * results tagged with isEdit.
 */
package com.zalnonex.oemp.task.detail;

import com.zalnonex.oemp.base.BaseView;

public interface TaskDetailView extends BaseView {
    void getTaskDetailSuccess(TaskDetailGetBean taskManagerBean);

    void onTaskDetailFailed();

    void onApproveFailed(String msg);

    void onUpdateFailed(String msg,boolean isEdit);
    void onUpdateSuccess(boolean isEdit);
}
