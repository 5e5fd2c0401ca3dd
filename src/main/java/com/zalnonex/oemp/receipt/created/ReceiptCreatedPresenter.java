/*
 * Requests one page of created receipts and passes the result to the attached fragment. Parsed
 * items go to showList when the body's code is 200, a failure message becomes a toast, and
 * onFinish stops the loading indicators. Each callback returns early if the fragment is detached.
 */
package com.zalnonex.oemp.receipt.created;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.CreatedReceiptBean;
import com.zalnonex.oemp.util.GsonUtils;

public class ReceiptCreatedPresenter extends BasePresenter<ReceiptCreatedFragment> {

    public void showMeetingList(int page, final boolean more) {

        DataModel.request(ReceiptCreatedDataModel.class).params(page).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                // The JSON is parsed twice: first only for the status code, then into the full
                // bean. A success that is not 200 shows nothing new.
                BaseBean bean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == bean.getCode()) {
                    CreatedReceiptBean createdReceiptBean = GsonUtils.GsonToBean(json, CreatedReceiptBean.class);
                    getView().showList(createdReceiptBean.getData(), more);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
            }
        });
    }


}
