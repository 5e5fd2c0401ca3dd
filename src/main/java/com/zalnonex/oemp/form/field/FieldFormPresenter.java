/*
 * Runs the field-application form screen: it loads the approval workflow, loads a saved form by
 * id, submits or saves a draft, and deletes a form. The applicationId and commonId fields are
 * filled from the reply of a successful commit or getData. commit reuses applicationId, so later
 * saves go to the same server record, and delete needs commonId, so it only targets a record after
 * one of those replies has succeeded. Each reply is parsed twice: first as BaseBean to read the
 * code, then as the full bean. Every non-empty callback first checks isViewAttached, because the
 * view may be gone by the time the reply arrives.
 */
package com.zalnonex.oemp.form.field;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.FieldApproveInfoBean;
import com.zalnonex.oemp.bean.WorkflowBean;
import com.zalnonex.oemp.model.ApproveFormDataModel;
import com.zalnonex.oemp.model.FieldCommitDataModel;
import com.zalnonex.oemp.model.FieldFormInfoDataModel;
import com.zalnonex.oemp.model.FieldGetWorkflowDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

public class FieldFormPresenter extends BasePresenter<FieldFormView> {

    /**
     * Null until a commit or getData reply with code 200 arrives; after that it holds the server
     * id of the form.
     */
    private String applicationId; // 申请单Id
    /**
     * Sent as the record key with the "delete" action; it is set from the same replies as
     * applicationId.
     */
    private String commonId;

    /**
     * 获取审批流程
     */
    public void getWorkflowInfo(){
        // Only a code-200 reply reaches the view, through showProcess; other codes, failures and
        // errors produce no feedback.
        DataModel.request(FieldGetWorkflowDataModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Returning here avoids calling getView after the screen has been detached
                        // while the request was in flight.
                        if(!isViewAttached()){
                            return;
                        }
                        // The reply is read as BaseBean for the code alone and is parsed as
                        // WorkflowBean only once that code is 200.
                        if(200 == GsonUtils.GsonToBean(response,BaseBean.class).getCode()){
                            //成功
                            WorkflowBean bean = GsonUtils.GsonToBean(response, WorkflowBean.class);
                            getView().showProcess(bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {}

                    @Override
                    public void onError(Exception e) {}

                    @Override
                    public void onFinish() {}
                });
    }

    /**
     * 提交
     * @param fieldFormInfo 表单信息
     * @param isDraft 是否草稿
     */
    public void commit(final FieldFormInfo fieldFormInfo, final boolean isDraft) {
        // This runs on the calling thread with no attach check; the matching dismissLoading comes
        // from onFinish below.
        getView().showLoading();
        // The form is stamped with the current applicationId, which is null for a new form and
        // holds the id from an earlier reply after that.
        fieldFormInfo.setApplicationId(applicationId);
        DataModel.request(FieldCommitDataModel.class)
                .params(fieldFormInfo,isDraft,applicationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if(!isViewAttached()){
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                        // On 200 the reply carries the form id and commonId, which are stored so
                        // later commit and delete calls reuse them.
                        if(200 == baseBean.getCode()){
                            FieldApproveInfoBean bean = GsonUtils.GsonToBean(response, FieldApproveInfoBean.class);
                            String formId = bean.getData().getId();
                            String commonId = bean.getData().getCommonId();
                            // For example, saving a draft that comes back with id X sets
                            // applicationId to X, so the next submit sends X again and does not
                            // create a new record.
                            applicationId = formId;
                            FieldFormPresenter.this.commonId = commonId;
                            // A real submit hands both ids to commitSuccess, while a draft keeps
                            // the screen open, shows the toolbar "more" control and shows a toast.
                            if(!isDraft){
                                // 提交
                                getView().commitSuccess(formId,commonId);
                            }else{
                                // 保存草稿
                                getView().changeToolbarMore(true);
                                getView().showToast("保存成功");
                            }
                        }else if(511 == baseBean.getCode()){
                            getView().showToast("不允许重复申请");
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        if(!isViewAttached())
                            return;
                        // The error text passed by the request layer is shown as it is.
                        getView().showToast(error);
                    }

                    @Override
                    public void onError(Exception e) {}

                    @Override
                    public void onFinish() {
                        if(!isViewAttached()){
                            return;
                        }
                        // Hides the loading indicator that commit showed before the request.
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * 获取数据
     * @param formId 申请单Id
     */
    public void getData(String formId) {
        // Loads a saved form; on 200 it records the id and commonId the same way commit does, and
        // then hands the data to showData.
        DataModel.request(FieldFormInfoDataModel.class)
                .params(formId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if(!isViewAttached())
                            return;
                        BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                        if(200 == baseBean.getCode()){
                            FieldApproveInfoBean bean = GsonUtils.GsonToBean(response, FieldApproveInfoBean.class);
                            // This local formId shadows the parameter and takes its value from the
                            // reply.
                            String formId = bean.getData().getId();
                            String commonId = bean.getData().getCommonId();
                            applicationId = formId;
                            FieldFormPresenter.this.commonId = commonId;
                            getView().showData(bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {}

                    @Override
                    public void onError(Exception e) {}

                    @Override
                    public void onFinish() {}
                });
    }

    /**
     * 删除
     */
    public void delete() {
        // Sends commonId with action "delete" and an empty third argument; commonId is still null
        // if no getData or commit reply has succeeded yet.
        DataModel.request(ApproveFormDataModel.class)
                .params(commonId, "delete", "")
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String response) {
                        if(!isViewAttached()){
                            return;
                        }
                        BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                        // On success the screen is closed through dismiss; other codes are turned
                        // into a message by ErrorInfo.getError.
                        if(200 == bean.getCode()){
                            getView().showToast("删除成功");
                            getView().dismiss();
                        }else {
                            getView().showToast(ErrorInfo.getError(bean.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        if(!isViewAttached()) {
                            return;
                        }
                        getView().showToast(error);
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
