/*
 * Requests a meeting's sign-in code through MeetingSignCodeGetModel and turns a non-empty JSON
 * reply into a MeetingCodeInfoBean for the attached view.
 */
package com.zalnonex.oemp.meeting.signcode;

import android.text.TextUtils;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class MeetingSignCodePresenter extends BasePresenter<MeetingSignCodeView> {

    /**
     * 得到签到码的信息
     * @param meetingId 会议id
     */
    public void getSignCodeInfo(String meetingId) {
        DataModel.request(MeetingSignCodeGetModel.class)
                .params(meetingId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The reply can arrive after the view has detached, and in that case it is
                        // dropped rather than passed to a missing view.
                        if (!isViewAttached()) {
                            return;
                        }
                        // An empty body produces no callback at all, neither success nor failure.
                        if (!TextUtils.isEmpty(json)) {
                            MeetingCodeInfoBean meetingCodeInfoBean = GsonUtils.GsonToBean(json, MeetingCodeInfoBean.class);
                            getView().onGetCodeInfoSuccess(meetingCodeInfoBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Server failures reach the view without the code or message.
                        getView().onGetCodeInfoFailed();
                    }

                    // Exceptions and completion are ignored, so after an exception the view hears
                    // nothing.
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
