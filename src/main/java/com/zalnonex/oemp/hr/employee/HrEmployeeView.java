/*
 * Callbacks for the employee presenter: one success and failure pair for the top data, and one for
 * the detail data.
 */
package com.zalnonex.oemp.hr.employee;

import com.zalnonex.oemp.base.BaseView;

public interface HrEmployeeView extends BaseView {

    void onTopGetSuccess(HrEmployeeTopBean topBean);
    void onTopGetFailed(String msg);

    void onDataGetSuccess(HrEmployeeBean detailBean);
    void onDataGetFailed(String msg);


}
