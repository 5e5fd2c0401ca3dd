/*
 * Sends leave requests through DataModel, each with its own model class, and passes the results to
 * the attached HrLeaveView. getInfo and getReason parse the JSON reply into a bean with GsonUtils
 * and hand it over, while doLeave and doCancel report only success. A failure reported through
 * onFailure reaches the view as onGetFailed with the message alone, and every callback skips the
 * view once it is no longer attached.
 */
package com.zalnonex.oemp.hr.leave;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HrLeavePresenter extends BasePresenter<HrLeaveView>{
    /**
     * Sends params unchanged to HrLeaveGetModel; the caller builds the string.
     */
    public void getInfo(String params){
        DataModel.request(HrLeaveGetModel.class)
                .params(params)
                .execute((new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply can arrive after the screen has detached, so each callback
                        // checks isViewAttached before touching getView.
                        if (!isViewAttached()){
                            return;
                        }
                        // GsonToBean turns the raw JSON reply into HrLeaveGetBean before it
                        // reaches the view.
                        HrLeaveGetBean bean = GsonUtils.GsonToBean(result, HrLeaveGetBean.class);
                        getView().onInfoGetSuccess(bean);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isViewAttached()){
                            return;
                        }
                        // errCode is dropped; only errMsg reaches the view.
                        getView().onGetFailed(errMsg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * Serialises the whole bean to JSON with GsonToString and sends that string as the request
     * parameters.
     */
    public void doLeave(HrLeaveBean bean){
        DataModel.request(HrLeaveModel.class)
                .params(GsonUtils.GsonToString(bean))
                .execute((new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()){
                            return;
                        }
                        // Only success is signalled; the result string carries nothing the view
                        // receives.
                        getView().onLeaveSuccess();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().onGetFailed(errMsg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * HrLeaveReasonModel sends its GET with no parameters, so none are set here.
     */
    public void getReason(){
        DataModel.request(HrLeaveReasonModel.class)
                .execute((new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()){
                            return;
                        }
                        HrLeaveReasonBean bean = GsonUtils.GsonToBean(result, HrLeaveReasonBean.class);
                        getView().onReasonGetSuccess(bean);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().onGetFailed(errMsg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * Passes param unchanged to HrLeaveCancelModel; success is reported through onLeaveSuccess,
     * the same callback doLeave uses.
     */
    public void doCancel(String param){
        DataModel.request(HrLeaveCancelModel.class)
                .params(param)
                .execute((new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().onLeaveSuccess();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().onGetFailed(errMsg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }
}
