/*
 * Callbacks PayApprovePresenter uses to update the payment approval screen, adding form display,
 * pay types, payment and ticket steps to the shared approval view.
 */
package com.zalnonex.oemp.form.pay;

import com.zalnonex.oemp.base.BaseApproveView;
import com.zalnonex.oemp.bean.PayApproveBean;
import com.zalnonex.oemp.form.FinancePayType;

import java.util.List;

public interface PayApproveView extends BaseApproveView{
    void showFormInfo(PayApproveBean formJSX);

    void showTicketView();

    void showToPayView();

    void showToPayDone(ApprovePassInfo info);

    void showTicketDone();


    void showPayType(List<FinancePayType> payTypes);

    void showCanToPay();
}
