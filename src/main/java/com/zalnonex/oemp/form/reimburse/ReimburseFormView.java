/*
 * Callbacks the reimbursement presenter uses to hand results to the screen: workflow steps,
 * default copy users, a loaded application, company choices, draft-save and submit outcomes, and
 * closing after a delete.
 */
package com.zalnonex.oemp.form.reimburse;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.ExpenceCompanyBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

public interface ReimburseFormView extends BaseView {
    /**
     * Called with true after a draft has been saved successfully.
     */
    void changeToolbarMore(boolean changed);

    void commitSuccess(String applicationId, String commonId);

    void showProcess(List<Workflow> data);

    void showDafaultCopyer(List<User> users);

    void showData(ReimburseFormBean bean);

    void showExpenseCompanyPop(List<ExpenceCompanyBean.DataBean> data);

    void dismiss();
}
