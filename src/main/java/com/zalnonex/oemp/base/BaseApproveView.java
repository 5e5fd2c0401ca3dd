/*
 * View contract for approval screens: action-button states and the approveDone result callback.
 */
package com.zalnonex.oemp.base;

import com.zalnonex.oemp.bean.Message;

public interface BaseApproveView extends BaseView {

    void showApprove();

    void showReapply();

    void showState(String Approver, String ApprovedTime);

    void approveDone(Message message);

    void hideAllButton();

}
