/*
 * Callback the presenter uses to tell the screen that the added participants were saved.
 */
package com.zalnonex.oemp.meeting.joinmembers;

import com.zalnonex.oemp.base.BaseView;

public interface MeetingJoinMembersView extends BaseView {
    void showSuccess();
}
