/*
 * Screen operations the meeting detail presenter drives: show data, show role-specific buttons for
 * a state, hide buttons, sign-in and supplement views, and sendToList.
 */
package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.base.BaseView;

public interface MeetingDetailView extends BaseView {
    /**
     * 显示详细信息
     */
    void showDetail(MeetingDetailBean.DataBean dataBean);

    void showCompereView(String state);

    void showInitiatorView(String state);

    void showGeneralView(String state);

    void hideAllButton();

    void showSignInView();

    void showSupplyView();

    void showSupplyDoneView();

    void sendToList();
}
