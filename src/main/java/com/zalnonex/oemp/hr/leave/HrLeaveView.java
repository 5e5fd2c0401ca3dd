/*
 * Callbacks through which leave info, reason lists, submit results and error messages reach the
 * screen.
 */
package com.zalnonex.oemp.hr.leave;

import com.zalnonex.oemp.base.BaseView;

public interface HrLeaveView extends BaseView{
    void onInfoGetSuccess(HrLeaveGetBean bean);
    void onGetFailed(String msg);
    void onLeaveSuccess();
    void onReasonGetSuccess(HrLeaveReasonBean bean);
    void onReasonGetFailed(String msg);
}
