/*
 * Fetches post lists for the picker screen and forwards the parsed results to it.
 * getExpenseCompany posts a page and text query and delivers only replies whose code is 200.
 * getSubdirectoryDeepUsers fetches a list with no parameters, hands it to checkSubdirectory and
 * shows a toast on failure. Each callback that touches the view first checks that it is still
 * attached, so a reply after the screen closes is dropped.
 */
package com.zalnonex.oemp.receipt.choose.post;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.model.PayFormExpenseCompanyModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ChooseReceiptPostPresenter extends BasePresenter<ChooseReceiptPostActivity> {

    public void getExpenseCompany(String pageSize, String text, boolean isAll) {
        PostText item = new PostText();
        item.setPage(pageSize);
        item.setText(text);
        // The request always asks for all results; the isAll argument only travels back to the
        // view.
        item.setAll(true);
        DataModel.request(ChooseReceiptPostModel.class).params(item).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                // The reply is parsed twice: first to the generic BaseBean for the status code,
                // then to PostBean for the nested data list.
                BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                int errCode = baseBean.getCode();
                if (200 == errCode) {
                    PostBean expenseCompanyBeanList = GsonUtils.GsonToBean(result, PostBean.class);
                    List<Post> data = expenseCompanyBeanList.getData().getData();
                    // The search text, page and the caller's isAll are passed back with the rows.
                    getView().showExpenseCompanyPop(data, pageSize, text, isAll);
                }
            }


            // Failures and errors of the list request are ignored, so the current rows stay as
            // they are.
            @Override
            public void onFailure(int status, String msg) {

            }

            @Override
            public void onError(Exception ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getSubdirectoryDeepUsers(final boolean isCheck) {
        DataModel.request(PayFormExpenseCompanyModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                PostBean expenseCompanyBeanList = GsonUtils.GsonToBean(result, PostBean.class);
                // isCheck becomes checkSubdirectory's unSelect flag: true removes the returned
                // posts from the selection, and false adds them.
                getView().checkSubdirectory(expenseCompanyBeanList.getData().getData(), isCheck);
            }

            @Override
            public void onFailure(int status, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(status));
            }

            @Override
            public void onError(Exception ex) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(ex));
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
