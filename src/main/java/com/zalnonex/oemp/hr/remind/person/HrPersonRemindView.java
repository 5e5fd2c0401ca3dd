/*
 * Callbacks the presenter uses to report whether loading the category list succeeded or failed.
 */
package com.zalnonex.oemp.hr.remind.person;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.hr.detail.HrManageDetailTitleBean;

public interface HrPersonRemindView extends BaseView {

    void getTopSuccess(HrManageDetailTitleBean bean);

    void getTopFailed(String msg);
}
