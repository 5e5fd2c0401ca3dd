/*
 * Receives the parsed attendance category titles, or the failure message, from the presenter.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import com.zalnonex.oemp.base.BaseView;

public interface HrAttendanceRemindView extends BaseView {
    void onTitleGetSuccess(HrAttendanceTitleBean titleBean);

    void onTitleGetFailed(String errorMsg);
}
