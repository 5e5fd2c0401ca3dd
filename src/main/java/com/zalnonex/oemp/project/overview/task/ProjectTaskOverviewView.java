/*
 * Reports the task overview load result: the loaded bean, or failure.
 */
package com.zalnonex.oemp.project.overview.task;

import com.zalnonex.oemp.base.BaseView;

public interface ProjectTaskOverviewView extends BaseView {

    void onTaskListGetSuccess(ProjectTaskOverviewBean bean);
    void onTaskListGetFailed();
}
