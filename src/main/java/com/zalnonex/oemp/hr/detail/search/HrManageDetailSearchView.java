/*
 * Callbacks the search presenter uses to report loaded conditions or a failure message.
 */
package com.zalnonex.oemp.hr.detail.search;

import com.zalnonex.oemp.base.BaseView;

public interface HrManageDetailSearchView   extends BaseView {

    void onConGetSuccess(HrManagDetailSearchBean searchBean);
    void onCOnGetFailed(String msg);
}
