/*
 * Submits receipt form data and passes the server's reply to the attached view. postData creates a
 * record through AddReceiptDataModel, and updateData changes an existing one by id through
 * ReceiptUpdateDataModel. Both parse the reply string twice: first as BaseBean to read the status
 * code, then as AddReceiptBean to hand to the view. Only a code of 200 with a view still attached
 * reaches the view. Errors, failures and other codes lead to no view call.
 */
package com.zalnonex.oemp.receipt.add;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.AddReceiptBean;
import com.zalnonex.oemp.receipt.deatils.ReceiptUpdateDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class AddReceiptPresenter extends BasePresenter<AddReceiptView> {

    public void postData(AddReceiptInFo info) {
        DataModel.request(AddReceiptDataModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String s) {
                // The reply can arrive after the screen is gone, so attachment is checked before
                // getView() is used.
                if (!isViewAttached()) {
                    return;
                }
                if (200 == (GsonUtils.GsonToBean(s, BaseBean.class).getCode())) {
                    AddReceiptBean addReceiptBean = GsonUtils.GsonToBean(s, AddReceiptBean.class);
                    getView().showList(addReceiptBean);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void updateData(String id, AddReceiptInFo info) {
        DataModel.request(ReceiptUpdateDataModel.class).params(id, info).execute(new DataCallback() {
            @Override
            public void onSuccess(String s) {
                if (!isViewAttached()) {
                    return;
                }
                if (200 == (GsonUtils.GsonToBean(s, BaseBean.class).getCode())) {
                    AddReceiptBean addReceiptBean = GsonUtils.GsonToBean(s, AddReceiptBean.class);
                    // Edits go to updateList rather than showList, so the view can tell an edited
                    // record from a new one.
                    getView().updateList(addReceiptBean);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
