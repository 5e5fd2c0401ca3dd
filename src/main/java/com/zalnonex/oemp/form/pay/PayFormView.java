/*
 * Callbacks the pay form screen implements so a presenter can push to it expense companies,
 * workflow steps, pay types, a user list, a loaded PayFormBean, a commit result with message, a
 * toolbar edit flag, and dismissal.
 */
package com.zalnonex.oemp.form.pay;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.ExpenceCompanyBean;
import com.zalnonex.oemp.bean.PayFormBean;
import com.zalnonex.oemp.bean.PayTypeBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

/**
 * 付款单填写view
 */

public interface PayFormView extends BaseView {
    void dismiss();

    void showExpenseCompanyPop(List<ExpenceCompanyBean.DataBean> company);

    void showProcess(List<Workflow> workflow);

    void showPayType(List<PayTypeBean.DataBean> types);

    void showDafaultCopyer(List<User> result);

    void commitSuccess(String result, String msg);

    void showData(PayFormBean result);

    void changeToolbarMore(boolean isEdit);
}
