/*
 * Callbacks the presenter uses to hand the shared schedule bean to the screen: first to create the
 * list, then after the detail loads, on each time refresh, and to confirm a selection.
 */
package com.zalnonex.oemp.meeting.roomdetail;

import com.zalnonex.oemp.base.BaseView;

public interface MeetingRoomDetailView extends BaseView {


    /**
     * 设置时间，并交给适配器
     * @param timeBean
     */
    void setTimeSuccess(MeetingRoomDetailWithTimeBean timeBean);

    /**
     * 定时任务调用，更新时间，并刷新适配器
     * @param timeBean
     */
    void refreshTimeSuccess(MeetingRoomDetailWithTimeBean timeBean);

    void getDetailSuccess(MeetingRoomDetailWithTimeBean timeBean);

    void showOnConfirmDialog(MeetingRoomDetailWithTimeBean timeBean);
}
