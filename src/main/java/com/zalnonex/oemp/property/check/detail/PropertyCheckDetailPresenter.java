/*
 * Drives the check detail activity's two server actions: finishing a check, whose reply carries a
 * skip value for the agent state, and cancelling an agent. Each request goes through DataModel
 * with its own model class and parses the JSON reply. The result reaches the view only on code 200
 * and only while the view is still attached; failures show the server message as a toast.
 */
package com.zalnonex.oemp.property.check.detail;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.property.detail.detail.CheckWithVerifyBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class PropertyCheckDetailPresenter extends BasePresenter<PropertyCheckDetailActivity> {
    public void checkDone(String id) {

        // Logs the id at error level before sending the request.
        Logger.e(id);

        DataModel.request(PropertyCheckFinishModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }

                        CheckWithVerifyBean res = GsonUtils.GsonToBean(data, CheckWithVerifyBean.class);
                        if (200 == res.getCode()) {
                            // A null skip or "no" becomes an empty string, so showCheckDone always
                            // gets a non-null value. For example, "no" gives "" while any other
                            // text is passed as is.
                            String skip = res.getData().getSkip();
                            if (skip != null && !"no".equals(skip)) {
                                getView().showCheckDone(skip);
                            } else {
                                getView().showCheckDone("");
                            }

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
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

    }

    /**
     * The info object is logged as JSON, then posted as the request body; only code 200 calls
     * showCancelAgent, and other codes are silent.
     */
    public void cancelAgent(PropertyCheckDetailCancelAgentInfo info) {
        Logger.e(GsonUtils.GsonToString(info));
        DataModel.request(PropertyCheckDetailCancelAgentModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // The reply is parsed into BaseBean and read only for its code.
                        BaseBean result = GsonUtils.GsonToBean(data, BaseBean.class);
                        if (200 == result.getCode()) {
                            getView().showCancelAgent();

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
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
