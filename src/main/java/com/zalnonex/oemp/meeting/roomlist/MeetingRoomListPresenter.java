/*
 * Runs a room-list request for the given query and turns the JSON reply into a MeetingRoomListBean
 * for the attached view. Replies with code 200 go to showRooms. They are marked as an append when
 * the query asked for a page above 1. Replies with other codes are dropped, and failures show
 * their message as a toast.
 */
package com.zalnonex.oemp.meeting.roomlist;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class MeetingRoomListPresenter extends BasePresenter<MeetingRoomListActivity> {

    public void getMeetingList(MeetingRoomListInfo meetingRoomListInfo) {
        DataModel.request(MeetingRoomListModel.class).params(meetingRoomListInfo).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the view has been detached is dropped before getView
                // is used.
                if (!isViewAttached()){
                    return;
                }
                MeetingRoomListBean roomListBean = GsonUtils.GsonToBean(result,MeetingRoomListBean.class);
                if(200 == roomListBean.getCode()){
                    // Example: page 1 replaces the adapter's rows, while page 3 adds to them.
                    if(meetingRoomListInfo.getPageNumber() > 1){
                        getView().showRooms(roomListBean,true);
                    }else {
                        getView().showRooms(roomListBean,false);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                getView().showToast(error_msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
