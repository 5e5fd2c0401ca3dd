/*
 * Each request goes through DataModel with a DataCallback. A reply is parsed twice with GsonUtils:
 * first as BaseBean to check the code, then as the typed bean. Every callback that reaches the
 * view first checks isViewAttached, since a reply can arrive after the screen has detached.
 */
package com.zalnonex.oemp.approve.copy;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.model.CarbonCopyListDataModel;
import com.zalnonex.oemp.model.ReadMessageDataModel;
import com.zalnonex.oemp.util.GsonUtils;

/**
 * Requests the carbon copies sent to the user ("all" of them, page by page) and marks an opened
 * copy's message as read.
 */
public class CarbonCopyPresenter extends BasePresenter<CarbonCopyView> {

    /**
     * getMore is passed through unchanged to showList, so the activity knows whether to append or
     * replace. pageIndex is sent to the server together with the fixed filter "all".
     */
    public void getData(final boolean getMore, int pageIndex) {
        DataModel.request(CarbonCopyListDataModel.class).params("all", pageIndex)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String results) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only code 200 reaches showList. Any other code shows nothing here, and
                        // stopping the indicators is left to finishLoad in onFinish.
                        if (200 == GsonUtils.GsonToBean(results, BaseBean.class).getCode()) {
                            CarbonCopyListBean bean = GsonUtils.GsonToBean(results, CarbonCopyListBean.class);
                            getView().showList(getMore, bean.getData());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // onFailure has already shown the network error.
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        if (isViewAttached()) {
                            getView().finishLoad();
                        }
                    }
                });
    }

    /**
     * Fire-and-forget: every callback is empty, so the outcome of the read request is never
     * reported to the view.
     */
    public void read(String messageId) {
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
