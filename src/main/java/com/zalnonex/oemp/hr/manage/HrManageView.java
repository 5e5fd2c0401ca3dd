/*
 * Results that HrManagePresenter delivers: the full summary, or the same summary bean after one
 * day's figures are merged into it.
 */
package com.zalnonex.oemp.hr.manage;

import com.zalnonex.oemp.base.BaseView;

public interface HrManageView extends BaseView {
    void getAllSuccess(HrManageBean hrManageBean);
    void getAllFailed(String message);
    void getSomeDaySuccess(HrManageBean hrManageBottomBean);
    void getSomeDayFailed();
}
