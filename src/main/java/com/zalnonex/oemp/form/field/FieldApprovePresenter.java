/*
 * Loads one field-work application for the approval screen and resubmits it. getData fetches it by
 * form id and keeps a FieldFormInfo copy in info. It then picks the buttons to show from the
 * application's state, its workflow and the user id stored in the personal preferences. reapply
 * sends that kept info back and then calls getData again for the same application, so a successful
 * getData must come first for reapply to send loaded data.
 */
package com.zalnonex.oemp.form.field;

import com.zalnonex.oemp.base.BaseApprovePresenter;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.FieldApproveInfoBean;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.model.FieldFormInfoDataModel;
import com.zalnonex.oemp.model.FieldReapplyDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

public class FieldApprovePresenter extends BaseApprovePresenter<FieldApproveView> {

    /**
     * Starts empty and is replaced by each successful getData; reapply sends whatever it holds at
     * that moment.
     */
    private FieldFormInfo info;

    public FieldApprovePresenter(){
        info = new FieldFormInfo();
    }

    public void getData(String formId) {
        DataModel.request(FieldFormInfoDataModel.class).params(formId).execute(new DataCallback() {
            @Override
            public void onSuccess(String netData) {
                // Replies can arrive after the screen is gone; without this check getView would be
                // called with no view attached.
                if (!isViewAttached()) {
                    return;
                }
                // The reply is parsed once as BaseBean only to read its code; any code other than
                // 200 updates nothing and shows no message.
                BaseBean base = GsonUtils.GsonToBean(netData, BaseBean.class);
                if (200 == base.getCode()) {
                    FieldApproveInfoBean fieldApproveInfoBean = GsonUtils.GsonToBean(netData, FieldApproveInfoBean.class);
                    FieldApproveInfoBean.Data data = fieldApproveInfoBean.getData();
                    // Copies the data into a FieldFormInfo by writing it to JSON and reading it
                    // back, so only fields whose JSON names match are filled; day and application
                    // id are set by hand below from fieldDate and id.
                    info = GsonUtils.GsonToBean(GsonUtils.GsonToString(fieldApproveInfoBean.getData()),FieldFormInfo.class);
                    info.setDay(fieldApproveInfoBean.getData().getFieldDate());
                    info.setApplicationId(fieldApproveInfoBean.getData().getId());

                    getView().showData(fieldApproveInfoBean);

                    String userId = SPUtils.getInstance("personal").getString("userId", "");
                    // 根据人身份显示框
                    if ("审批中".equals(data.getState())) {
                        // Only the first step still in the not-approved state counts: the approve
                        // box appears if the current user is that step's approver, and the loop
                        // stops there either way, so later steps are never checked.
                        for (Workflow item : data.getWorkflow()) {
                            if ("未审批".equals(item.getState())) {
                                if (userId.equals(item.getApprover())) {
                                    getView().showApprove();
                                }
                                break;
                            }
                        }
                    }
                    // Reapply is offered only to the requester, and only when the application is
                    // revoked or rejected.
                    if (("已撤销".equals(data.getState()) || "已驳回".equals(data.getState())) && userId.equals(data.getRequesterUserId())) {
                        getView().showReapply();
                    }

                    getView().showState(data.getState(),data.getRequesterUserId());
                }
            }

            @Override
            public void onError(Exception e) {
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
        });
    }

    public void reapply(){
        DataModel.request(FieldReapplyDataModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String netData) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean base = GsonUtils.GsonToBean(netData, BaseBean.class);
                // Buttons are hidden first, then the application is reloaded by its id so state
                // and buttons are rebuilt from the server; other codes show the text ErrorInfo
                // gives for that code.
                if (200 == base.getCode()) {
                    getView().hideAllButton();
                    getData(info.getApplicationId());

                }else {
                    getView().showToast(ErrorInfo.getError(base.getCode()));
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
