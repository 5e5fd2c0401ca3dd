/*
 * Screen callbacks for a created meeting, the meeting type list and returning to the list.
 */
package com.zalnonex.oemp.meeting.appoint;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface MeetingAppointView extends BaseView {
    void showSuccess();

    void showTypeList(List<MeetingTypeBean.DataBean> typeList);

    void sendToList();
}
