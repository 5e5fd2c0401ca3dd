/*
 * Callbacks WorkFormPresenter uses to push workflow steps, saved form data, commit results and
 * close requests to the form screen.
 */
package com.zalnonex.oemp.form.work;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

public interface WorkFormView extends BaseView {
    void showProcess(List<Workflow> workflows);

    void changeToolbarMore(boolean canMore);

    void commitSuccess(String id, String commonId);

    void showData(WorkApproveInfo info);

    void dismiss();
}
