/*
 * Screen callbacks for a finished check with its skip value, a cancelled agent, and an agent-state
 * notice.
 */
package com.zalnonex.oemp.property.check.detail;

import com.zalnonex.oemp.base.BaseView;

public interface PropertyCheckDetailView extends BaseView {


    public void showCheckDone(String skip);


    public void showCancelAgent();

    public void postAgentState(String skip);
}
