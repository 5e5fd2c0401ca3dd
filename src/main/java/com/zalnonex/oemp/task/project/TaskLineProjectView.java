/*
 * Callbacks through which the project picker receives one tree level, its breadcrumb path, or
 * search results, each with a failure counterpart that carries a message.
 */
package com.zalnonex.oemp.task.project;

import com.zalnonex.oemp.base.BaseView;

public interface TaskLineProjectView extends BaseView {
    void getProjectListSuccess(TaskLinkProjectBean bean);

    void getProjectListFailed(String msg);

    void getTopInfoSuccess(TaskLinkProjectTopBean bean);

    void getTopInfoFailed(String msg);

    void getProjectSearchSuccess(TaskLinkProjectBean bean);

    void getProjectSearchFailed(String msg);
}
