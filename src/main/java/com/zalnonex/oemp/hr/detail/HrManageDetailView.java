/*
 * Callbacks through which HrManageDetailPresenter reports the title request's result.
 */
package com.zalnonex.oemp.hr.detail;

import com.zalnonex.oemp.base.BaseView;

public interface HrManageDetailView extends BaseView {
    void getTitleSuccess(HrManageDetailTitleBean bean);

    void getTitleFailed(String msg);
}
