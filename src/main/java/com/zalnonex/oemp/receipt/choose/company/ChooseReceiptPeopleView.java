/*
 * Callback through which the company presenter delivers a loaded company list together with a tag.
 */
package com.zalnonex.oemp.receipt.choose.company;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ChooseReceiptPeopleView extends BaseView {
    void showExpenseCompanyPop(List<Company> companyList,String tag);
}
