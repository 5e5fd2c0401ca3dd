/*
 * Callbacks through which HrPeopleListPresenter hands the three parsed replies to the screen, with
 * one shared hook for failure messages.
 */
package com.zalnonex.oemp.hr.content;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.hr.content.bean.HrAttendanceRemindBean;
import com.zalnonex.oemp.hr.content.bean.HrManageDetailBean;
import com.zalnonex.oemp.hr.content.bean.HrPersonRemindBean;

public interface HrPeopleListView extends BaseView {
    void onDetailGetSuccess(HrManageDetailBean hrManageDetailBean);

    void getListFailed(String msg);

    void onPersonRemindGetSuccess(HrPersonRemindBean hrPersonRemindBean);

    void onAttenRemindGetSuccess(HrAttendanceRemindBean hrAttendanceRemindBean);
}
