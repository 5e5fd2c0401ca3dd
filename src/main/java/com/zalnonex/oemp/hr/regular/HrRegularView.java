/*
 * Receives the loaded HrRegularBean and the submit or cancel outcomes, with failure messages.
 */
package com.zalnonex.oemp.hr.regular;

import com.zalnonex.oemp.base.BaseView;

public interface HrRegularView extends BaseView {
    void onInfoGetSuccess(HrRegularBean hrHandleGetBean);

    void onInfoGetFailed(String errorMsg);

    void onRegularSuccess();

    void onRegularFailed(String errorMsg);

}
