/*
 * Callbacks the HR change presenter reports to: a loaded record, loaded reasons, a completed
 * submit or cancel, or a failure message.
 */
package com.zalnonex.oemp.hr.exception;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.hr.leave.HrLeaveReasonBean;

public interface HrExceptionView extends BaseView {
    void onInfoGetSuccess(HrExceptionGetBean bean);
    void onReasonGetSuccess(HrLeaveReasonBean bean);
    void onDoExceptionSuccess();
    void onExceptionFailed(String msg);
}
