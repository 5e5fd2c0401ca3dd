/*
 * Callbacks the presenter uses to show loaded groups and close the screen.
 */
package com.zalnonex.oemp.project.groups;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.project.detail.TaskGroup;

import java.util.List;

public interface TaskGroupManagerView extends BaseView {
    void showGroups(List<TaskGroup> list);

    void finishActivity();
}
