/*
 * Loads one page of meeting history through MeetingGoOverModel and hands the result to the
 * attached MeetingGoOverFragment. The flag b passes straight to showList, where it chooses append
 * or replace. onFinish lets the fragment stop its refresh and load-more spinners.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class MeetingGoOverPresenter extends BasePresenter<MeetingGoOverFragment> {

    public void showMeetingList(int page, final boolean b) {
        DataModel.request(MeetingGoOverModel.class)
                .params(page)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Each callback returns early once the view is detached, since the
                        // response can arrive after the fragment is gone.
                        if (!isViewAttached()) return;
                        MeetingBean meetingBean = GsonUtils.GsonToBean(json, MeetingBean.class);
                        // A body with any other code changes nothing on screen.
                        if (200 == meetingBean.getCode()) {
                            List<MeetingItem> data = meetingBean.getData();
                            getView().showList(data,b);
                        }
                    }

                    @Override
                    public void onFailure(int errorType, String message) {
                        if (!isViewAttached()) return;
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) return;
                        getView().hideLoading();
                    }
                });
    }
}
