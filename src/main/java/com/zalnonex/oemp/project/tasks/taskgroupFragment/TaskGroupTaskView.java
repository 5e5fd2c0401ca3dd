/*
 * Contract the presenter drives: showList delivers a page with its load-more flag, and showNothing
 * is called from onFinish.
 */
package com.zalnonex.oemp.project.tasks.taskgroupFragment;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface TaskGroupTaskView extends BaseView {
    void showList(List<TaskGroupTaskBean.DataBean> data, boolean isLoadMore);

    void showNothing();
}
