/*
 * Callbacks through which the detail list presenter delivers a parsed page or reports a failure.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import com.zalnonex.oemp.base.BaseView;

public interface ProjectCostDetailFragView  extends BaseView{
    void onDetailGetSuccess(ProjectCostDetailBean bean);
    void onDetailGetFailed();

}
