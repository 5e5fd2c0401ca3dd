/*
 * Callbacks the presenter uses to deliver post-level lists to the screen; the second argument of
 * checkSubdirectory carries the presenter's isSingle flag.
 */
package com.zalnonex.oemp.receipt.choose.positionlevel;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ChooseReceiptPostLevelView extends BaseView {
    void showExpenseCompanyPop(List<PostLevel> payFormExpenseCompanies, String page, String text, Boolean initData);
    void checkSubdirectory(List<PostLevel> list,boolean isFinish);
}
