/*
 * Lets a presenter hand a fetched page to the view, marked as load-more or refresh.
 */
package com.zalnonex.oemp.project;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

/**
 * 项目列表view
 */

public interface ProjectListView extends BaseView {

    public void showList(final List<ProjectListItemBean> list, boolean isMore);
}
