/*
 * Callbacks through which BorrowFormPresenter passes loaded lists, form data and commit results to
 * the screen.
 */
package com.zalnonex.oemp.form.borrow;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.FinancePayType;

import java.util.List;

/**
 * 借款申请 View 层
 */
public interface BorrowFormView extends BaseView {
    /**
     *
     * @param exBean 承担费用公司
     */
    void showExpenseCompany(List<ExpenseUndertake> exBean);

    /**
     *
     * @param workflowSteps 审批流程
     */
    void showProcess(List<Workflow> workflowSteps);

    void showCarbonCopy(List<User> users);

    void showPayType(List<FinancePayType> payTypes);

    /**
     * Called after a draft has been deleted.
     */
    void dismiss();

    void changeToolbarMore(boolean isshow);

    /**
     * Receives both ids after a non-draft submit.
     */
    void commitSuccess(String applicationId,String commonId);

    void showData(BorrowApproveInfo info);
}
