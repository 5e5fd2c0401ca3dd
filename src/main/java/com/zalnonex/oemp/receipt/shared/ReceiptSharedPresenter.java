/*
 * Requests one page of shared receipts through the data model and forwards the result to the
 * fragment. A success body is decoded twice: first as the base bean to check for code 200, then as
 * the full bean whose data goes to showList. Any other code shows nothing. Failures show the error
 * message as a toast, and the finish callback stops the loading indicators.
 */
package com.zalnonex.oemp.receipt.shared;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.SharedReceiptBean;
import com.zalnonex.oemp.util.GsonUtils;

public class ReceiptSharedPresenter extends BasePresenter<ReceiptSharedFragment> {

    public void showMeetingList(final int page, final boolean isLoadMore){
        // isLoadMore is carried into the callback so showList knows whether to append and advance
        // the page.
        DataModel.request(ReceiptSharedDataModel.class).params(page).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return; // 回调回来的时候，判断下view是否还活着
                }
                if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()){
                    SharedReceiptBean sharedReceiptBean = GsonUtils.GsonToBean(result,SharedReceiptBean.class);
                    getView().showList(sharedReceiptBean.getData(),isLoadMore);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (!isViewAttached()) {
                    return; // 回调回来的时候，判断下view是否还活着
                }
                getView().showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return; // 回调回来的时候，判断下view是否还活着
                }
                getView().hideLoading();
            }

            @Override
            public void onError(Exception e) {

            }


        });
    }

}
