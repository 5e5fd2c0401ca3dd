/*
 * Callbacks through which BusinessFormPresenter reports workflow nodes, a loaded form, and commit
 * and delete results to the business-trip form screen.
 */
package com.zalnonex.oemp.form.business;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.BusinessApproveInfoBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

public interface BusinessFormView extends BaseView {
    void showProcess(List<Workflow> workflows);

    void showCarbonCopy(List<User> users);

    void changeToolbarMore(boolean isDraft);

    void commitSuccess(String applicationId, String commonId);

    void dismiss();

    void showData(BusinessApproveInfoBean.Data bean);
}
