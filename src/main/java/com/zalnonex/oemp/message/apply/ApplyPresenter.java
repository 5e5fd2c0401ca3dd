/*
 * Issues two network requests through DataModel: a paged list request under the "approve" key, and
 * a mark-read request for one message id. The list callback checks that the view is still attached
 * and that the BaseBean envelope code is 200. It then parses the same response as MessageListBean
 * and forwards it to showList, passing isLoadMore through unchanged. A failure with code 0 makes
 * the view show its no-network layer.
 */
package com.zalnonex.oemp.message.apply;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.MessageListBean;
import com.zalnonex.oemp.model.GetMessageListDataModel;
import com.zalnonex.oemp.model.ReadMessageDataModel;
import com.zalnonex.oemp.util.GsonUtils;

/**
 * 功能 - 审批消息
 */
public class ApplyPresenter extends BasePresenter<ApplyView> {

    /**
     * isLoadMore is final so the asynchronous callback can capture it.
     */
    public void getData(final boolean isLoadMore, int page) {
        DataModel.request(GetMessageListDataModel.class)
                .params("approve", page)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Drops the response if the view has detached before it arrived.
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        // The response is parsed twice: first for the envelope code, then as
                        // MessageListBean. Codes other than 200 leave the view untouched.
                        if (200 == baseBean.getCode()) {
                            MessageListBean messageListBean = GsonUtils.GsonToBean(result, MessageListBean.class);
                            getView().showList(isLoadMore, messageListBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        // Only failure code 0 is treated as having no network; other failure codes
                        // change nothing on screen.
                        if (code == 0) {
                            getView().showNoNet(true);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The view is never told the outcome of this request.
     */
    public void readMessage(String messageId) {
        DataModel.request(ReadMessageDataModel.class)
                .params(messageId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        baseBean.getCode();
                    }

                    @Override
                    public void onFailure(int i, String s) {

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
