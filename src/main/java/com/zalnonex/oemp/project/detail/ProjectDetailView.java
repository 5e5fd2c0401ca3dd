/*
 * Callbacks that ProjectDetailPresenter calls with parsed results, each showing one kind of
 * project data or confirming that a change succeeded.
 */
package com.zalnonex.oemp.project.detail;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ProjectDetailView extends BaseView {
    void showDetailInfo(DetailInfo bean);

    void showTaskGroupList(List<TaskGroup> groups);

    void showTaskItemList(String groupId, List<TaskItem> taskItems);

    void updateStateSuccess(String state);

    void showChooseTaskGroupDialog(List<TaskGroup> groups);

    void showModifyTaskGroupDialog(List<TaskGroup> groups, String taskId, String selected);

    void modifyTaskGroupSuccess();

    void showMoreOperate(List<MoreOperateData> list);
}
