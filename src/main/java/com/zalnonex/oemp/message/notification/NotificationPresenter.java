/*
 * Sends the list and read requests through DataModel and passes the results to NotificationView.
 * getData asks for one page of messages of type "inform". It parses the reply twice: first as
 * BaseBean to check the code, then as MessageListBean for the rows. Each view call is guarded by
 * isViewAttached, because a reply can arrive after the screen has gone. readMessage sends the read
 * mark and acts on no outcome.
 */
package com.zalnonex.oemp.message.notification;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.MessageListBean;
import com.zalnonex.oemp.model.GetMessageListDataModel;
import com.zalnonex.oemp.model.ReadMessageDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

/**
 * Loads the notice messages (tab "inform") page by page and marks an opened notice read.
 */
public class NotificationPresenter extends BasePresenter<NotificationView> {

    /**
     * loadMore is not sent to the server; it is only handed back to showList so the view knows
     * whether to append or replace. page is sent as given.
     */
    public void getData(final boolean loadMore, int page) {
        DataModel.request(GetMessageListDataModel.class)
                .params("inform", page)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                        // Only code 200 yields rows; any other code shows ErrorInfo's text for
                        // that code and leaves the list as it was.
                        if (200 == baseBean.getCode()) {
                            MessageListBean bean = GsonUtils.GsonToBean(response, MessageListBean.class);
                            getView().showList(loadMore, bean.getData());
                        } else {
                            getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A transport-level failure shows the message it came with, not an
                        // ErrorInfo lookup.
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure alike, so the indicators stop even when no
                        // list was shown.
                        if (isViewAttached()) {
                            getView().finishLoad();
                        }
                    }
                });
    }

    /**
     * Every callback is empty: the caller sets the read flag itself and never learns whether the
     * mark reached the server.
     */
    public void readMessage(String messageId) {
        DataModel.request(ReadMessageDataModel.class)
                .params(messageId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
