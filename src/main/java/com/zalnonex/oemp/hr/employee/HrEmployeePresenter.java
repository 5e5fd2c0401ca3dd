/*
 * Loads the two parts of an employee page and reports each one to the attached HrEmployeeView.
 * getHrTopData sends an id through HrEmployeeTopModel, and getHrDetailData sends a user id through
 * HrEmployeeDetailModel. The two requests share no state, so they can be issued in either order.
 * On success, Gson parses the response into HrEmployeeTopBean or HrEmployeeBean; on failure, the
 * error message is forwarded to the matching view callback.
 */
package com.zalnonex.oemp.hr.employee;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class HrEmployeePresenter extends BasePresenter<HrEmployeeView> {

    /**
     * Passes id as the request parameter; the top model appends its first argument to the URL.
     */
    public void getHrTopData(String id) {
        DataModel
                .request(HrEmployeeTopModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Skips delivery when the view detached while the request was in flight.
                        // The same check guards every callback here that touches the view.
                        if (!isViewAttached()) {
                            return;
                        }
                        HrEmployeeTopBean topBean = GsonUtils.GsonToBean(result, HrEmployeeTopBean.class);
                        getView().onTopGetSuccess(topBean);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onTopGetFailed(errMsg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Passes userId as the request parameter; the detail model builds its POST body from its first
     * argument.
     */
    public void getHrDetailData(String userId) {
        DataModel
                .request(HrEmployeeDetailModel.class)
                .params(userId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Logs the raw detail JSON through Logger before it is parsed.
                        Logger.d(result);
                        HrEmployeeBean detailBean = GsonUtils.GsonToBean(result, HrEmployeeBean.class);
                        getView().onDataGetSuccess(detailBean);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onDataGetFailed(errMsg);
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
