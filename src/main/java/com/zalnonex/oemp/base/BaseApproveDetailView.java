/*
 * Callbacks an approval detail screen implements to receive the presenter's urge and pay-type
 * results.
 */
package com.zalnonex.oemp.base;

import com.zalnonex.oemp.form.FinancePayType;

import java.util.List;

public interface BaseApproveDetailView extends BaseView{

    void showPayType(List<FinancePayType> payTypes);
    void showUrgeAlert(String content);
    void urgeSuccess();

}
