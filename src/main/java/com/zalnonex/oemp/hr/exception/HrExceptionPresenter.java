/*
 * Drives the HR change screen for an attached HrExceptionView through four requests. getInfo loads
 * a record by id and change type, getExceptionReason loads the reason list, doException submits an
 * HrExceptionBean, and doCancel cancels a record. Each request picks a model class, sets its JSON
 * body through params where one is needed, and forwards or parses the reply for the view. Every
 * onFailure goes to the same onExceptionFailed. Submit and cancel both report success through
 * onDoExceptionSuccess.
 */
package com.zalnonex.oemp.hr.exception;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.hr.leave.HrLeaveReasonBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class HrExceptionPresenter extends BasePresenter<HrExceptionView> {
    public void getInfo(String id,String type){
        DataModel.request(HrExceptionGetModel.class)
                .params("{\"id\":\""+id+"\",\"changgeType\":\""+type+"\"}")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Replies that arrive after the view has detached are dropped, so no call
                        // is made on a missing view.
                        if(!isViewAttached()){
                            return;
                        }
                        // The view receives the parsed HrExceptionGetBean, not the raw reply
                        // string.
                        HrExceptionGetBean bean= GsonUtils.GsonToBean(data,HrExceptionGetBean.class);
                        getView().onInfoGetSuccess(bean);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().onExceptionFailed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    /**
     * There is no params call here because HrExceptionReasonModel never reads a request argument.
     */
    public void getExceptionReason(){
        DataModel.request(HrExceptionReasonModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if(!isViewAttached()){
                            return;
                        }
                        // The reason list is parsed with HrLeaveReasonBean from the leave package,
                        // matching the type that the view's onReasonGetSuccess accepts.
                        HrLeaveReasonBean bean= GsonUtils.GsonToBean(data,HrLeaveReasonBean.class);
                        getView().onReasonGetSuccess(bean);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().onExceptionFailed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    public void doException(HrExceptionBean bean){
        // The logged JSON comes from the same bean and the same serializer as the body passed to
        // params, so the log shows the submitted body.
        Logger.d(GsonUtils.GsonToString(bean));
        DataModel.request(HrExceptionModel.class)
                .params(GsonUtils.GsonToString(bean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if(!isViewAttached()){
                            return;
                        }
                        // The success reply body is ignored; only completion is reported.
                        getView().onDoExceptionSuccess();
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().onExceptionFailed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    /**
     * Sends the same id-and-changgeType body shape as getInfo but through the cancel model, and
     * reports success through the same callback as doException.
     */
    public void doCancel(String id,String type){
        DataModel.request(HrExceptionCancelModel.class)
                .params("{\"id\":\""+id+"\",\"changgeType\":\""+type+"\"}")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().onDoExceptionSuccess();
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().onExceptionFailed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
