/*
 * Callbacks through which the presenter hands the screen one parsed page of results or a failure
 * message.
 */
package com.zalnonex.oemp.hr.detail.result;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.hr.content.bean.HrManageDetailBean;

public interface HrmDetailResultView extends BaseView {
    void onDetailGetSuccess(HrManageDetailBean hmdB);

    void onDetailGetFailed(String errorMsg);
}
