/*
 * Loads one borrow application by id, shows it, then decides which action the current user gets:
 * approve or pay confirm for the pending approver, or reapply for the requester of a withdrawn or
 * rejected application. The decision compares the stored userId with the workflow and requester
 * fields of the parsed BorrowApproveInfo.
 */
package com.zalnonex.oemp.form.borrow;

import com.zalnonex.oemp.base.BaseApprovePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.model.BorrowFormInfoDataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

public class BorrowApprovePresenter extends BaseApprovePresenter<BorrowApproveView> {

    public void getData(String applicationId) {
        DataModel.request(BorrowFormInfoDataModel.class)
                .params(applicationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The callback may arrive after the view is gone, so it returns before
                        // touching getView().
                        if (!isViewAttached()) return;
                        CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                        // Any code other than 200 updates nothing on the view.
                        if (200 == commonBean.getCode()) {
                            BorrowApproveInfo info = GsonUtils.GsonToBean(commonBean.getData(), BorrowApproveInfo.class);
                            getView().showData(info);
                            String userId = SPUtils.getInstance("personal").getString("userId", "");
                            //待审批
                            if ("审批中".equals(info.getState())) {
                                for (Workflow workflow : info.getWorkflow()) {
                                    //只看第一个未审批的节点
                                    if ("未审批".equals(workflow.getState())) {
                                        //当前待审批人为此人
                                        if (userId.equals(workflow.getApprover())) {
                                            //如果是付款确认，显示
                                            if (info.getEnd()) {
                                                getView().showPayConfirm();
                                            } else {
                                                getView().showApprove();
                                            }
                                        }
                                        // The loop breaks at the first pending node whether or not
                                        // it belongs to this user. Example: with nodes [已审批, 未审批
                                        // for B, 未审批 for A] and user A, the loop stops at B and
                                        // shows no button.
                                        break;
                                    }
                                }
                            }
                            //已驳回或已撤销，并且是本人申请的
                            if (("已撤销".equals(info.getState()) || "已驳回".equals(info.getState())) && userId.equals(info.getRequesterUserId())) {
                                getView().showReapply();
                            }
                            // Called last for every 200 response, after any button choice.
                            getView().showState(info.getState(),info.getRequesterUserId());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        if (!isViewAttached()) return;
                        getView().showToast(errorMessage);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
