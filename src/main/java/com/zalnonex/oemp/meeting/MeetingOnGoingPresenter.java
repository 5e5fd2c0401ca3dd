/*
 * Fetches one page of meetings through MeetingOnGoingModel and hands the parsed items to the
 * attached MeetingOngoingFragment. The more flag decides whether the view appends the items or
 * replaces its list.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class MeetingOnGoingPresenter extends BasePresenter<MeetingOngoingFragment> {
    /**
     * i is the single request parameter, which MeetingOnGoingModel appends to its URL.
     */
    public void showMeetingList(int i, final boolean more) {
        DataModel.request(MeetingOnGoingModel.class)
                .params(i)
                .execute(new DataCallback(){
                    @Override
                    public void onSuccess(String res) {
                        // Each callback returns early once the view is detached, so a late
                        // response touches no fragment.
                        if (!isViewAttached()) return;
                        MeetingBean meetingBean = GsonUtils.GsonToBean(res, MeetingBean.class);
                        // Only code 200 fills the list, and any other code leaves it unchanged
                        // with no message shown here.
                        if (200 == meetingBean.getCode()) {
                            List<MeetingItem> list = meetingBean.getData();
                            getView().showList(list, more);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    // Errors are ignored here.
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
