/*
 * Requests the copied-meeting list through MeetingCopyModel with size as its only parameter. It
 * parses the JSON reply into MeetingBean and passes the items and showMore to the fragment's
 * showList. Each callback first checks that the view is still attached, so a reply arriving after
 * detach is dropped. onFailure turns the error text into a toast, and onFinish hides the loading
 * indicator.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class MeetingCopyPresenter extends BasePresenter<MeetingCopyFragment> {
    public void showMeetingList(int size, boolean showMore) {
        DataModel.request(MeetingCopyModel.class).params(size).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) return;
                MeetingBean meetingBean = GsonUtils.GsonToBean(result, MeetingBean.class);
                // Only code 200 reaches the view. Other codes, like onError, produce no message.
                if (200 == meetingBean.getCode()) {
                    List<MeetingItem> data = meetingBean.getData();
                    getView().showList(data, showMore);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String err) {
                if (!isViewAttached()) return;
                getView().showToast(err);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) return;
                getView().hideLoading();
            }
        });
    }
}
