/*
 * View contract that adds delivery of the loaded approval bean to BaseApproveView.
 */
package com.zalnonex.oemp.form.card;

import com.zalnonex.oemp.base.BaseApproveView;
import com.zalnonex.oemp.bean.CorrectTimeCardApproveInfoBean;

public interface CorrectTimeCardApproveView extends BaseApproveView{

    void showData(CorrectTimeCardApproveInfoBean bean);
}
