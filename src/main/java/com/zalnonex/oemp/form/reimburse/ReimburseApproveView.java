/*
 * Screen side of the reimbursement detail: form info, a finance step taking the loan record and
 * cost total, payment types, and a completion callback.
 */
package com.zalnonex.oemp.form.reimburse;

import com.zalnonex.oemp.base.BaseApproveView;
import com.zalnonex.oemp.form.FinancePayType;

import java.util.List;

/**
 * 报销详情-view
 */

public interface ReimburseApproveView extends BaseApproveView {

    void showFormInfo(ReimburseApproveBean bean);

    void showFinanceView(BorMoneyObjBean borMoneyObj, String costDetailSum);

    void showPayType(List<FinancePayType> payType);

    void makeSureDone();
}
