/*
 * Callbacks through which the presenter gives the statistics and an agent-state change to the
 * screen.
 */
package com.zalnonex.oemp.property.check.statistics;

import com.zalnonex.oemp.base.BaseView;

public interface StatisticsView extends BaseView{
    void postData(StatisticsBean bean);

    void postAgentState(String state);
}
