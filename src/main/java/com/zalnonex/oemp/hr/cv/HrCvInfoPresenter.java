/*
 * Requests the QR code data for an id through HrCvInfoModel and parses the JSON reply into
 * HrCvInfoCodeBean for the attached HrCvInfoView. Failures pass the server message to
 * getCodeFailed. Both handlers skip the view once it has detached. onError and onFinish are empty,
 * so an exception produces no callback on the view and no loading state is cleared here.
 */
package com.zalnonex.oemp.hr.cv;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HrCvInfoPresenter extends BasePresenter<HrCvInfoView> {
    public void getCode(String id) {
        // The id becomes args[0], which the model appends to the URL.
        DataModel.request(HrCvInfoModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        HrCvInfoCodeBean bean = GsonUtils
                                .GsonToBean(data, HrCvInfoCodeBean.class);
                        getView().getCodeSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().getCodeFailed(msg);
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
