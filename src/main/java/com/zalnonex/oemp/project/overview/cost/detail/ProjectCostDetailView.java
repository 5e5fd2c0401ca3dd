/*
 * Callbacks a project cost detail screen implements so its loader can deliver the header bean or
 * report failure.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import com.zalnonex.oemp.base.BaseView;

public interface ProjectCostDetailView extends BaseView {
    void getCostHeaderSuccess(ProjectCostDetailHeaderBean projectCostDetailHeaderBean);

    void getCostHeaderFailed();
}
