/*
 * Declares the callback through which the presenter delivers a page of rooms, with a flag that
 * says whether to append it.
 */
package com.zalnonex.oemp.meeting.roomlist;

import com.zalnonex.oemp.base.BaseView;

public interface MeetingRoomListView extends BaseView {

    void showRooms(MeetingRoomListBean roomListBean, boolean load);
}
