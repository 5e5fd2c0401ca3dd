/*
 * Loads, submits or cancels a record for the attached HrRegularView, with each method issuing one
 * request through DataModel and turning the reply into view callbacks. getInfo sends an id with
 * HrHandleGetModel and parses the reply into HrRegularBean. doRegular sends positiveMsgBean as
 * JSON with HrRegularModel, and doCancel sends an id with HrRegularCancelModel. doCancel reports
 * through the same onRegularSuccess and onRegularFailed callbacks as doRegular. Success and
 * failure handlers return early when no view is attached, so late replies are dropped. onError and
 * onFinish are empty, so an exception produces no view callback at all.
 */
package com.zalnonex.oemp.hr.regular;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class HrRegularPresenter extends BasePresenter<HrRegularView> {
    public void getInfo(String id) {
        DataModel.request(HrHandleGetModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String resultJson) {
                if (!isViewAttached()) {
                    return;
                }
                // The whole reply body is parsed into HrRegularBean before it is handed to the
                // view.
                HrRegularBean hrHandleGetBean = GsonUtils.GsonToBean(resultJson, HrRegularBean.class);
                getView().onInfoGetSuccess(hrHandleGetBean);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onInfoGetFailed(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void doRegular(HrRegularBean.DataBean.PositiveMsgBean positiveMsgBean) {
        // Logs the exact JSON that the next line sends as the body.
        Logger.d(GsonUtils.GsonToString(positiveMsgBean));
        // The bean is serialised a second time here, and HrRegularModel posts that string
        // unchanged.
        DataModel.request(HrRegularModel.class).params(GsonUtils.GsonToString(positiveMsgBean)).execute(new DataCallback() {
            @Override
            public void onSuccess(String resultJson) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onRegularSuccess();
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onRegularFailed(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void doCancel(String id) {
        DataModel.request(HrRegularCancelModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String resultJson) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onRegularSuccess();
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onRegularFailed(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
