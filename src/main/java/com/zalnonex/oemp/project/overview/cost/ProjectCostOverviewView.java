/*
 * Callbacks the presenter uses for a parsed cost overview or a failed request.
 */
package com.zalnonex.oemp.project.overview.cost;

import com.zalnonex.oemp.base.BaseView;

public interface ProjectCostOverviewView extends BaseView {
    void getCostSuccess(ProjectCostOverviewGetBean pcob);

    void getCostFaield();

}
