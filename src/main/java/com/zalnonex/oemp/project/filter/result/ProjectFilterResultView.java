/*
 * Declares how filtered results reach the screen: as a list of project rows or as an overview
 * bean, each flagged as load more or not, plus a hook for an empty result.
 */
package com.zalnonex.oemp.project.filter.result;

import com.zalnonex.oemp.project.ProjectListItemBean;
import com.zalnonex.oemp.project.overview.ProjectOverviewGetBean;

import java.util.List;

public interface ProjectFilterResultView {
    void showList(List<ProjectListItemBean> data, boolean isLoadMore);
    void showList(ProjectOverviewGetBean data, boolean isLoadMore);
    void showNothing();
}
