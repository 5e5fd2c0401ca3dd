/*
 * Callbacks through which HrInterviewPresenter delivers details, commit success, enumeration
 * results and network failures.
 */
package com.zalnonex.oemp.hr.interview;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.personal.perfect.EnumBean;

public interface HrInterviewView extends BaseView {
    void onInfoGetSuccess(HrInterviewInfoBean bean);
    void onNetFailed(String msg);
    void onCommitSuccess(String userCode);
    void onPriodSuccess(EnumBean bean);

}
