/*
 * Callbacks through which the presenter hands parsed department lists to the screen: companies,
 * one level of departments, and the route to it.
 */
package com.zalnonex.oemp.receipt.choose.department;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ChooseReceiptDepartmentView extends BaseView {
    /**
     * 显示公司
     */
    void showExpenseCompanyPop(List<ReceiptDepartmentItem> receiptDepartmentItem);

    /**
     * 显示部门
     */
    void showDepartment(List<ReceiptDepartmentItem> receiptDepartmentItem);

    /**
     * 显示部门路径
     */
    void showRoute(List<ReceiptDepartmentItem> receiptDepartmentItem);
}
