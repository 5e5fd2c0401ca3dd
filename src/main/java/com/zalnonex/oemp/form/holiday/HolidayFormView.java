/*
 * Lists the callbacks HolidayFormPresenter uses to push leave types, balance, workflow, saved
 * data, approver status and commit results into the form screen.
 */
package com.zalnonex.oemp.form.holiday;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Holiday;
import com.zalnonex.oemp.bean.HolidayApproveInfoBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

public interface HolidayFormView extends BaseView {
    void showHolidayList(List<Holiday> list);

    /**
     * Receives the balance as the server's string, or "-1" when the leave type does not track a
     * remaining balance.
     */
    void showRest(String dayRest);

    void showProcess(List<Workflow> workflowPersonList);

    void commitSuccess(String applicationId, String commonId);

    void showData(HolidayApproveInfoBean.Data data);

    void setApprover(boolean isApprover);

    void showCarbonCopy(List<User> copyList);

    void dismiss();

    void enableForm(boolean enable);

    void changeToolbarMore(boolean show);
}
