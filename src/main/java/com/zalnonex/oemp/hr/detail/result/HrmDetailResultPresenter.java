/*
 * Runs the result query for the view. It turns the request bean into JSON, logs it, sends it
 * through the model, parses a successful reply into a HrManageDetailBean and passes it on. A
 * failure passes the message on instead.
 */
package com.zalnonex.oemp.hr.detail.result;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.hr.content.bean.HrManageDetailBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class HrmDetailResultPresenter extends BasePresenter<HrmDetailResultView> {
    public void getDetail(HrmDetailResultGetBean bean){
        // This logs the same JSON that is sent as the request parameter.
        Logger.d(GsonUtils.GsonToString(bean));
        DataModel.request(HrmDetailResultModel.class).params(GsonUtils.GsonToString(bean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String info) {
                        // Replies that arrive after the view has detached are dropped, so a closed
                        // screen gets no callback.
                        if (!isViewAttached()) return;
                        HrManageDetailBean bean = GsonUtils.GsonToBean(info, HrManageDetailBean.class);
                        getView().onDetailGetSuccess(bean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (!isViewAttached()) return;
                        getView().onDetailGetFailed(errorMsg);
                    }

                    // onError and onFinish do nothing, so neither one reaches the view.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
