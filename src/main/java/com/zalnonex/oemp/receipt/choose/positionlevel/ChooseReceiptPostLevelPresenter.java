/*
 * Loads post-level data for the selection screen and hands it to the attached view.
 * getExpenseCompany builds a paged text query, sends it through ChooseReceiptPostLevelModel, and
 * passes the list on only when the response code is 200. getSubdirectoryDeepUsers runs
 * PayFormExpenseCompanyModel without parameters, passes the parsed list on together with the
 * caller's isSingle flag, and shows failures as toasts. Every callback that touches the view first
 * checks isViewAttached, so a response that arrives after the view detaches is dropped.
 */
package com.zalnonex.oemp.receipt.choose.positionlevel;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.model.PayFormExpenseCompanyModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ChooseReceiptPostLevelPresenter extends BasePresenter<ChooseReceiptPostLevelActivity> {

    /**
     * Requests one page filtered by text with all set to true. The view receives the caller's
     * initData.
     */
    public void getExpenseCompany(final String page, final String text, final boolean initData) {
        // page, all and text make up the object that the model serializes as the request body.
        PostLevelText datas = new PostLevelText();
        datas.setPage(page);
        datas.setAll(true);
        datas.setText(text);
        DataModel.request(ChooseReceiptPostLevelModel.class).params(datas).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                // The response is parsed once as BaseBean to read only the code, then parsed again
                // as PostLevelBean for the nested list.
                BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                if (200 == baseBean.getCode()) {

                    List<PostLevel> payFormExpenseCompanies = GsonUtils.GsonToBean(result, PostLevelBean.class).getData().getData();
                    // page, text and initData are passed back unchanged alongside the list.
                    getView().showExpenseCompanyPop(payFormExpenseCompanies, page, text, initData);
                }
            }

            // Failures and errors from this request produce no view update.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getSubdirectoryDeepUsers(final boolean isSingle) {
        DataModel.request(PayFormExpenseCompanyModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                // There is no code check here: the body is read directly as PostLevelBean and its
                // nested list is passed on.
                PostLevelBean pageBean = GsonUtils.GsonToBean(result, PostLevelBean.class);
                List<PostLevel> payFormExpenseCompanies = pageBean.getData().getData();
                getView().checkSubdirectory(payFormExpenseCompanies,isSingle);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(code));
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
