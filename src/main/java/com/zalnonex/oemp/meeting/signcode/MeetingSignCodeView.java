/*
 * Callbacks through which the sign-code presenter hands results back to the screen.
 */
package com.zalnonex.oemp.meeting.signcode;

import com.zalnonex.oemp.base.BaseView;

public interface MeetingSignCodeView extends BaseView {

    /**
     * 得到签到码时
     */
    void onGetCodeInfoSuccess(MeetingCodeInfoBean codeInfoBean);

    void onGetCodeInfoFailed();
}
