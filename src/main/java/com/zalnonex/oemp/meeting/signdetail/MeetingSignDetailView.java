/*
 * Callbacks the presenter uses to deliver a meeting's accept and sign-in detail results, or their
 * failures, to the screen.
 */
package com.zalnonex.oemp.meeting.signdetail;

import com.zalnonex.oemp.base.BaseView;

public interface MeetingSignDetailView extends BaseView {

    void onAcceptGetSuccess(MeetingSignDetailBean bean);
    void onAcceptGetFailed();
    void onStartGetInfo();

    /**
     * 签到列表获取
     * @param bean
     */
    void onSignListGetSuccess(MeetingSignDetailBean bean);
    void onSignListGetFailed();

}
