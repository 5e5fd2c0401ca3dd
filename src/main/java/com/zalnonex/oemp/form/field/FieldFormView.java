/*
 * Callbacks through which FieldFormPresenter updates the field form screen: showing the workflow,
 * handing over ids after a submit, filling loaded data, toggling the toolbar and closing.
 */
package com.zalnonex.oemp.form.field;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.FieldApproveInfoBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

public interface FieldFormView extends BaseView {

    void showProcess(List<Workflow> workflows);

    void commitSuccess(String id,String commonId);

    void showData(FieldApproveInfoBean.Data data);

    void changeToolbarMore(boolean show);

    void showCarbonCopy(List<User> userList);

    void dismiss();
}
