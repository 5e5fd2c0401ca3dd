/*
 * Contract through which ApprovalPresenter passes loaded filter options to the screen.
 */
package com.zalnonex.oemp.approve.receive;

import com.zalnonex.oemp.approve.FormFilter;
import com.zalnonex.oemp.base.BaseView;

public interface ApprovalView extends BaseView {
    void showFilter(FormFilter status);
}
