/*
 * Callbacks the employee detail presenter uses to deliver either the parsed detail bean or a
 * failure message.
 */
package com.zalnonex.oemp.hr.employee.detail;

import com.zalnonex.oemp.base.BaseView;

public interface HrEmployeeDetailView extends BaseView {
    void onDetailGetSuccess(HrEmployeeDetailBean bean);
    void onDetailGetFailed(String msg);
}
