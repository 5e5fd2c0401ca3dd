/*
 * Requests a meeting's accept or sign-in detail through DataModel, parses the JSON into
 * MeetingSignDetailBean, and hands it to the view. Both requests deliver success through
 * onAcceptGetSuccess, while failures go to onAcceptGetFailed or onSignListGetFailed. When no view
 * is attached, the result is dropped.
 */
package com.zalnonex.oemp.meeting.signdetail;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class MeetingSignDetailPresenter extends BasePresenter<MeetingSignDetailView> {

    /**
     * 获取会议接受信息
     */
    public void getMettingAcceptDetail(String id) {
        DataModel.request(MeetingSignDetailAcceptModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // The JSON is parsed before the attachment check, so it is decoded even if the
                // view has gone.
                MeetingSignDetailBean bean = GsonUtils.GsonToBean(json, MeetingSignDetailBean.class);
                if (isViewAttached()) {
                    getView().onAcceptGetSuccess(bean);
                    Logger.d(json);
                }
            }

            // A failure (a network error comes as one too) tells the view; errors and finish are
            // ignored.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String error) {
                if (isViewAttached()) {
                    getView().onAcceptGetFailed();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow as the accept request, but through MeetingSignDetailModel, whose URL ends with
     * this id as its last path segment.
     */
    public void getMettingSignInDetail(String id) {
        DataModel.request(MeetingSignDetailModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                MeetingSignDetailBean bean = GsonUtils.GsonToBean(json, MeetingSignDetailBean.class);
                if (isViewAttached()) {
                    getView().onAcceptGetSuccess(bean);
                    Logger.d(json);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String error) {
                if (isViewAttached()) {
                    getView().onSignListGetFailed();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
