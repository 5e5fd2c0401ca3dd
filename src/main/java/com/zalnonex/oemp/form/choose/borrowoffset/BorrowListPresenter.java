/*
 * Loads the borrow list through BorrowListModel and hands the parsed records to the attached view.
 */
package com.zalnonex.oemp.form.choose.borrowoffset;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class BorrowListPresenter extends BasePresenter<BorrowListView> {

    public void getBorrowList() {
        DataModel.request(BorrowListModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // Responses that arrive after the view has detached are ignored.
                if (!isViewAttached()) return;
                BorrowListBean beanList = GsonUtils.GsonToBean(json, BorrowListBean.class);
                // Only a body code of 200 reaches the view; any other code shows nothing.
                if (200 == beanList.getCode()) {
                    getView().showBorrowList(beanList.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isViewAttached()) return;
                // Failures appear as a toast carrying the callback's message.
                getView().showToast(message);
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
