/*
 * Loads one overtime form by id through WorkFormInfoDataModel and tells the view what the current
 * user may do with it. The JSON envelope is parsed first, and only code 200 goes on: the details
 * are shown, then the user id saved under "personal" decides whether the approve or reapply
 * controls appear, and finally the state and requester go to showState. A failure shows its
 * message as a toast. A callback that arrives after the view has detached does nothing, so no call
 * reaches a view that is gone.
 */
package com.zalnonex.oemp.form.work;

import com.zalnonex.oemp.base.BaseApprovePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.model.WorkFormInfoDataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

public class WorkApprovePresenter extends BaseApprovePresenter<WorkApproveView> {


    public void getData(String id) {
        DataModel.request(WorkFormInfoDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                        if (200 == commonBean.getCode()) {
                            WorkApproveInfo info = GsonUtils.GsonToBean(commonBean.getData(), WorkApproveInfo.class);
                            getView().showData(info);
                            // Falls back to "" when no user id has been stored.
                            String userId = SPUtils.getInstance("personal").getString("userId", "");
                            if ("审批中".equals(info.getState())){
                                // Only the first step still in state "未审批" counts: the loop breaks
                                // there whether or not this user is its approver, so an approver
                                // of a later pending step is not offered approval yet.
                                for (Workflow w:info.getWorkflow()){
                                    if ("未审批".equals(w.getState())){
                                        if (userId.equals(w.getApprover())){
                                            getView().showApprove();
                                        }
                                        break;
                                    }
                                }
                            }
                            // Reapplying is offered only to the requester, and only in either of
                            // these two states.
                            if ("已撤销".equals(info.getState())||"已驳回".equals(info.getState())){
                                if (userId.equals(info.getRequesterUserId())){
                                    getView().showReapply();
                                }
                            }
                            getView().showState(info.getState(),info.getRequesterUserId());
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
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
