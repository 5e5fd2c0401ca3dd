/*
 * Drives the business-trip form screen: it fetches the approval workflow, loads an existing form,
 * commits it as a draft or a submission, and deletes it, reporting each result to the attached
 * view. Every reply is parsed first as a BaseBean, and only a code of 200 leads to a second parse
 * into the full bean. The applicationId and commonId fields are shared state: they start null and
 * are overwritten whenever getData or commit succeeds. After that, commit sends applicationId and
 * delete sends commonId. Callbacks drop their result when the view has detached in the meantime.
 */
package com.zalnonex.oemp.form.business;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.BusinessApproveInfoBean;
import com.zalnonex.oemp.bean.WorkflowBean;
import com.zalnonex.oemp.model.ApproveFormDataModel;
import com.zalnonex.oemp.model.BusinessCommitDataModel;
import com.zalnonex.oemp.model.BusinessFormInfoDataModel;
import com.zalnonex.oemp.model.BusinessGetWorkflowDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

public class BusinessFormPresenter extends BasePresenter<BusinessFormView> {
    /**
     * Server id of the form, returned by getData or commit. Commit stamps it onto the outgoing
     * form so that a later save carries the same id.
     */
    private String applicationId;
    /**
     * Id used by delete and passed to commitSuccess, set from the same replies as applicationId.
     */
    private String commonId;

    public BusinessFormPresenter() {
    }

    public void getWorkflowInfo() {
        DataModel.request(BusinessGetWorkflowDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }

                // The code is read from a BaseBean parse before the reply is parsed as a
                // WorkflowBean. Any code other than 200 leaves the view untouched.
                BaseBean bean = GsonUtils.GsonToBean(json, BaseBean.class);

                if (200 == bean.getCode()) {
                    WorkflowBean workflowBean = GsonUtils.GsonToBean(json, WorkflowBean.class);
                    getView().showProcess(workflowBean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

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
     * isDraft is final because the callback reads it. True keeps the user on the form after a
     * save, while false hands the returned ids to commitSuccess. The loading indicator shown here
     * is dismissed in onFinish.
     */
    public void commit(BusinessFormInfo businessFormInfo, final boolean isDraft) {
        getView().showLoading();
        // Before any successful reply applicationId is null, so the first commit of a new form
        // goes out without an id. After that, the id the server returned is reused.
        businessFormInfo.setApplicationId(applicationId);

        DataModel.request(BusinessCommitDataModel.class)
                .params(businessFormInfo, isDraft, applicationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }

                        BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            BusinessApproveInfoBean bean = GsonUtils.GsonToBean(json, BusinessApproveInfoBean.class);
                            String applicationId = bean.getData().getId();
                            String commonId = bean.getData().getCommonId();

                            // Qualified with the outer class because the locals of the same name
                            // shadow the fields.
                            BusinessFormPresenter.this.applicationId = applicationId;
                            BusinessFormPresenter.this.commonId = commonId;
                            if (!isDraft) {
                                // 如果为提交操作，直接返回跳转详情
                                getView().commitSuccess(applicationId, commonId);
                            } else {
                                // 如果为保存草稿，则修改按钮展示为"更多"
                                getView().changeToolbarMore(true);
                                getView().showToast("保存成功");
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
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Loads a saved form by formId and, on code 200, records its ids before showData, so a
     * following commit or delete acts on this form.
     */
    public void getData(final String formId) {
        DataModel.request(BusinessFormInfoDataModel.class)
                .params(formId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }

                        BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);

                        if (200 == baseBean.getCode()) {
                            BusinessApproveInfoBean bean = GsonUtils.GsonToBean(json, BusinessApproveInfoBean.class);
                            String applicationId = bean.getData().getId();
                            String commonId = bean.getData().getCommonId();

                            BusinessFormPresenter.this.applicationId = applicationId;
                            BusinessFormPresenter.this.commonId = commonId;
                            getView().showData(bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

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
     * Uses commonId, not applicationId, with the action "delete" and an empty third parameter, so
     * it only sends an id after getData or commit has stored one. A non-200 reply is shown through
     * ErrorInfo, while a success closes the screen via dismiss.
     */
    public void delete() {
        DataModel.request(ApproveFormDataModel.class)
                .params(commonId, "delete", "")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }

                        BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);

                        if (200 == baseBean.getCode()) {
                            getView().showToast("删除成功");
                            getView().dismiss();
                        } else {
                            getView().showToast(ErrorInfo.getError(baseBean.getCode()));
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
