/*
 * Loads one business-trip application for the approval screen and decides which action buttons the
 * view shows. getData fetches the form, keeps an editable copy of it in info, then passes the
 * data, the approve and reapply buttons and the state to the view. reapply sends that copy back
 * and calls getData again, so the screen is rebuilt from the new server state. Both callbacks
 * return early once the view has detached.
 */
package com.zalnonex.oemp.form.business;

import com.zalnonex.oemp.base.BaseApprovePresenter;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.BusinessApproveInfoBean;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.model.BusinessFormInfoDataModel;
import com.zalnonex.oemp.model.BusinessReapplyDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

public class BusinessApprovePresenter extends BaseApprovePresenter<BusinessApproveView>{
    /**
     * Replaced by getData; reapply sends whatever this holds, so it needs a successful getData
     * first.
     */
    private BusinessFormInfo info = new BusinessFormInfo();

    /**
     * Fetches the form by id and fills info and the view from the response.
     */
    public void getData(String formId) {
        DataModel.request(BusinessFormInfoDataModel.class)
                .params(formId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                        // The body is parsed twice: first as BaseBean only to read the code, then
                        // as the full bean. Codes other than 200 leave the view as it was.
                        if (200 == bean.getCode()) {
                            BusinessApproveInfoBean infoBean = GsonUtils.GsonToBean(response, BusinessApproveInfoBean.class);
                            // Round-trips the data through JSON so fields with matching names are
                            // copied into a BusinessFormInfo, the type the reapply request takes.
                            info = GsonUtils.GsonToBean(GsonUtils.GsonToString(infoBean.getData()), BusinessFormInfo.class);
                            // The id is copied by hand; reapply uses it to reload this same form.
                            info.setApplicationId(infoBean.getData().getId());
                            getView().showData(infoBean);

                            // The logged-in user's id, compared below with the approver of a node
                            // and with the requester.
                            String userId = SPUtils.getInstance("personal").getString("userId", "");
                            if ("审批中".equals(infoBean.getData().getState())) {
                                //只看第一个未审批的节点，审批人为当前用户时显示审批按钮
                                for (Workflow workflow : infoBean.getData().getWorkflow()) {
                                    // Example: nodes [approved, not approved by X, not approved by
                                    // the current user] show no approve button, because the loop
                                    // stops at X's node.
                                    if ("未审批".equals(workflow.getState())) {
                                        if (userId.equals(workflow.getApprover())) {
                                            getView().showApprove();
                                        }
                                        break;
                                    }
                                }
                            }
                            //若已驳回或已撤销，且申请人为当前用户，则显示重新申请按钮
                            if (("已撤销".equals(infoBean.getData().getState()) || "已驳回".equals(infoBean.getData().getState()))
                                    && userId.equals(infoBean.getData().getRequesterUserId())) {
                                getView().showReapply();
                            }

                            //把申请状态和申请者传递到view
                            getView().showState(infoBean.getData().getState(),infoBean.getData().getRequesterUserId());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * Submits info again as a new application.
     */
    public void reapply() {
        DataModel.request(BusinessReapplyDataModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        BaseBean bean = GsonUtils.GsonToBean(response, BaseBean.class);
                        if (200 == bean.getCode()) {
                            getView().hideAllButton();
                            // Reloads by the stored id, so the state and the buttons are worked
                            // out again after hideAllButton cleared them.
                            getData(info.getApplicationId());
                        } else {
                            // Turns the server code into a message through ErrorInfo.
                            getView().showToast(ErrorInfo.getError(bean.getCode()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
