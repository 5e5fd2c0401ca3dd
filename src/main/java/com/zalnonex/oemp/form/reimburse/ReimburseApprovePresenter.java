/*
 * Loads one reimbursement form and decides which actions its screen shows, fetches payment types,
 * and submits the finance approval. Each request runs through DataModel with a DataCallback. Every
 * success and failure handler that touches the view first checks that it is still attached, then
 * parses the JSON with GsonUtils and calls back into ReimburseApproveActivity.
 */
package com.zalnonex.oemp.form.reimburse;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BaseApprovePresenter;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.MessageBean;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.FinancePayType;
import com.zalnonex.oemp.model.FinanceGetPayTypeDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

import java.util.List;

/**
 * 报销详情-preseneter
 */

public class ReimburseApprovePresenter extends BaseApprovePresenter<ReimburseApproveActivity> {

    public void getFormFromID(String formID) {
        // The form id is the only parameter. When the response code is not 200, nothing is shown.
        DataModel.request(ReimburseFromIDModel.class).params(formID).execute(new DataCallback() {

            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                // Parsed as BaseBean first to check the code before parsing the full
                // ReimburseApproveBean shape.
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    ReimburseApproveBean bean = GsonUtils.GsonToBean(response, ReimburseApproveBean.class);
                    String userId = SPUtils.getInstance("personal").getString("userId", "");
                    if ("审批中".equals(bean.getData().getState())) {
                        // 只看第一个未审批的节点是否轮到当前用户
                        for (Workflow workflow : bean.getData().getWorkflow()) {
                            // Example: nodes are A (approved), then B and C both "未审批", and the
                            // user is C. The loop breaks at B, so no action is offered.
                            if ("未审批".equals(workflow.getState())) {
                                if (userId.equals(workflow.getApprover())) {
                                    // With end set, the finance view gets the loan record and the
                                    // cost total instead of the approve action.
                                    if (bean.getData().isEnd()) {
                                        getView().showFinanceView(bean.getData().getBorMoneyObj(), bean.getData().getCostDetailSum());
                                    } else {
                                        getView().showApprove();
                                    }
                                }
                                break;
                            }
                        }
                    }
                    if ("已撤销".equals(bean.getData().getState()) || "已驳回".equals(bean.getData().getState())) {
                        // Only the requester may reapply, and only for the two states checked
                        // above.
                        if (userId.equals(bean.getData().getRequesterUserId())) {
                            getView().showReapply();
                        }
                    }

                    // Runs for every 200 response, whatever the state or the user.
                    getView().showFormInfo(bean);
                    getView().showState(bean.getData().getState(), bean.getData().getRequesterUserId());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getPayType() {
        DataModel.request(FinanceGetPayTypeDataModel.class).execute(new DataCallback() {

            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(response, CommonBean.class);
                // Non-200 codes and failures leave the pay type list unset.
                if (200 == commonBean.getCode()) {
                    // The TypeToken keeps the List's element type, which class-based parsing would
                    // lose to erasure.
                    List<FinancePayType> financePayType = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<FinancePayType>>() {
                    });
                    getView().showPayType(financePayType);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void secondAgree(String formId, String payRemark, List<CostDetailInfo> costDetail) {
        // Sends the form id, the fixed action "audit", the remark and the cost lines, in that
        // order.
        DataModel.request(ReimburseSecondAgreeModel.class).params(formId, "audit", payRemark, costDetail).execute(new DataCallback() {
            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }

                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    MessageBean messageBean = GsonUtils.GsonToBean(response, MessageBean.class);
                    // On 200 the message data goes to approveDone. Any other code is turned into
                    // toast text by ErrorInfo.
                    getView().approveDone(messageBean.getData());
                } else {
                    getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // Failure text from the request layer is shown as is.
                getView().showToast(msg);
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
