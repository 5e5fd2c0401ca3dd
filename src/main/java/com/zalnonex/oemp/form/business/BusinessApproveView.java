/*
 * View callbacks for the approval screen; showData receives the whole loaded bean.
 */
package com.zalnonex.oemp.form.business;

import com.zalnonex.oemp.base.BaseApproveView;
import com.zalnonex.oemp.bean.BusinessApproveInfoBean;

public interface BusinessApproveView extends BaseApproveView {
    void showData(BusinessApproveInfoBean info);
}
