/*
 * Backs the overtime request form: it fetches the workflow steps, loads an existing form, submits
 * or draft-saves it, and deletes it. Each action sends a DataModel request whose DataCallback
 * parses the JSON reply and pushes results to the attached WorkFormView. getData and a successful
 * commit both store the returned id and commonId. commit then sends applicationId with the next
 * submission and delete targets commonId, so delete depends on one of those having succeeded
 * first. Callbacks that touch the view first check isViewAttached, since replies can arrive after
 * the screen is gone.
 */
package com.zalnonex.oemp.form.work;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.WorkflowBean;
import com.zalnonex.oemp.model.ApproveFormDataModel;
import com.zalnonex.oemp.model.WorkCommitDataModel;
import com.zalnonex.oemp.model.WorkFormInfoDataModel;
import com.zalnonex.oemp.model.WorkGetWorkflowDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

public class WorkFormPresenter extends BasePresenter<WorkFormView> {

    /**
     * Both stay null until getData or commit succeeds; applicationId takes the reply's id and
     * commonId its commonId field.
     */
    private String commonId, applicationId;

    /**
     * Reads the reply twice: first as BaseBean only to check the code, then, on code 200, as
     * WorkflowBean to hand its step list to showProcess. Any other code does nothing.
     */
    public void getWorkflowInfo() {
        DataModel.request(WorkGetWorkflowDataModel.class).execute(new DataCallback() {
            @Override
            public void onError(Exception exception) {

            }

            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    WorkflowBean bean = GsonUtils.GsonToBean(data, WorkflowBean.class);
                    getView().showProcess(bean.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                // Only failure code 406 reaches the user; other failure codes are dropped
                // silently.
                if (406 == code) {
                    getView().showToast(message);
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * isTemp true saves a draft, false submits. Example: a draft save on a new form sends a null
     * applicationId, the reply's id is stored, and a later submit sends that id, so both calls
     * refer to the same application. showLoading runs without an attachment check, so the view
     * must be attached when this is called.
     */
    public void commit(WorkFormInfo info, boolean isTemp) {
        getView().showLoading();
        info.setApplicationId(applicationId);
        DataModel.request(WorkCommitDataModel.class)
                .params(info, isTemp, applicationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean baseBean = GsonUtils.GsonToBean(data, CommonBean.class);
                        if (200 == baseBean.getCode()) {
                            WorkApproveInfo approveInfo = GsonUtils.GsonToBean(baseBean.getData(), WorkApproveInfo.class);
                            // cId holds the reply's id and aId its commonId, matching the (id,
                            // commonId) order of commitSuccess.
                            String cId = approveInfo.getId();
                            String aId = approveInfo.getCommonId();
                            applicationId = cId;
                            commonId = aId;
                            if (!isTemp) {
                                getView().commitSuccess(cId, aId);
                            } else {
                                // A draft save keeps the user on the form and enables the extra
                                // toolbar actions instead of leaving.
                                getView().changeToolbarMore(true);
                                getView().showToast("保存成功");
                            }
                        } else if (511 == baseBean.getCode()) {
                            getView().showToast("不允许重复申请");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception exception) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * Loads a saved form by id and, like commit, records its id and commonId before handing it to
     * showData; later commit and delete calls use those values.
     */
    public void getData(String id) {
        DataModel.request(WorkFormInfoDataModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onError(Exception exception) {

            }

            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean baseBean = GsonUtils.GsonToBean(data, CommonBean.class);
                if (200 == baseBean.getCode()) {
                    WorkApproveInfo formInfo = GsonUtils.GsonToBean(baseBean.getData(), WorkApproveInfo.class);
                    String cId = formInfo.getId();
                    String aId = formInfo.getCommonId();
                    applicationId = cId;
                    commonId = aId;
                    getView().showData(formInfo);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void delete() {
        // Sends the "delete" action for commonId with an empty third argument. On code 200 it
        // toasts and closes the view; any other code is turned into a message by ErrorInfo.
        DataModel.request(ApproveFormDataModel.class).params(commonId, "delete", "")
                .execute(new DataCallback() {
                    @Override
                    public void onError(Exception exception) {

                    }

                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean bean = GsonUtils.GsonToBean(data, BaseBean.class);
                        if (200 == bean.getCode()) {
                            getView().showToast("删除成功");
                            getView().dismiss();
                        } else {
                            getView().showToast(ErrorInfo.getError(bean.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
