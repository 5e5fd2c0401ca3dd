/*
 * The callback through which the presenter hands a fetched page of tasks to the screen.
 */
package com.zalnonex.oemp.project.taskfilter.result;

import java.util.List;

public interface ProjectTaskFilterResultView{

    void showList(List<ProjectTaskFilterResultBean.DataBean> list, boolean isLoadMore);
}
