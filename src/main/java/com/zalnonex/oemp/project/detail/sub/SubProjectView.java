/*
 * Receives a project's header info and its child rows, which SubProjectPresenter delivers in that
 * order.
 */
package com.zalnonex.oemp.project.detail.sub;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

/**
 * 功能: 子项目视图层
 */
public interface SubProjectView extends BaseView {
    void showProjectInfo(SubProjectInfo info);

    void showSubProject(List<SubProjectItem> items);
}
