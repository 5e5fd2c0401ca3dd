package com.zalnonex.oemp.form.card;

import com.zalnonex.oemp.base.BaseApprovePresenter;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.CorrectTimeCardApproveInfoBean;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.model.CorrectTimeCardFormInfoDataModel;
import com.zalnonex.oemp.model.CorrectTimeCardReapplyDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

/**
 * Loads a time-card correction form by id and tells the view which actions to offer. It also keeps
 * the form data in info so that reapply can submit it again. If reapply runs before a successful
 * getData, it sends the default, empty CorrectTimeCardFormInfo.
 */
public class CorrectTimeCardApprovePresenter
        extends BaseApprovePresenter<CorrectTimeCardApproveView> {

    /**
     * Replaced on each successful load. Its applicationId is what reapply uses to reload.
     */
    private CorrectTimeCardFormInfo info = new CorrectTimeCardFormInfo();

    public void getData(String id) {
        DataModel.request(CorrectTimeCardFormInfoDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Responses that arrive after the view has detached are dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                        // Only response code 200 is processed; any other code in a successful
                        // response is ignored silently.
                        if (200 == baseBean.getCode()) {
                            CorrectTimeCardApproveInfoBean bean =
                                    GsonUtils.GsonToBean(
                                            json, CorrectTimeCardApproveInfoBean.class);
                            // The data object is serialised and then parsed as
                            // CorrectTimeCardFormInfo, which carries its fields over by JSON name
                            // into the reapply payload.
                            info = GsonUtils.GsonToBean(
                                    GsonUtils.GsonToString(bean.getData()),
                                    CorrectTimeCardFormInfo.class);
                            // The attachment file names become the attachments to send, and the
                            // data id is kept so reapply can fetch the form again.
                            info.setAttachments(info.getAttachmentsFileName());
                            info.setApplicationId(bean.getData().getId());
                            getView().showData(bean);
                            String userId =
                                    SPUtils.getInstance("personal").getString("userId", "");
                            // Only the approver of the first pending step may approve
                            if ("审批中".equals(bean.getData().getState())) {
                                for (Workflow workflow : bean.getData().getWorkflow()) {
                                    if ("未审批".equals(workflow.getState())) {
                                        if (userId.equals(workflow.getApprover())) {
                                            getView().showApprove();
                                        }
                                        // The loop stops at the first unapproved step whether or
                                        // not the current user is its approver, so a match on a
                                        // later step never shows approve.
                                        break;
                                    }
                                }
                            }
                            // Reapply is offered only to the requester, and only when the form is
                            // in the revoked or rejected state.
                            if (("已撤销".equals(bean.getData().getState()) || "已驳回".equals(bean.getData().getState()))
                                    && userId.equals(bean.getData().getRequesterUserId())) {
                                getView().showReapply();
                            }
                            // showState runs on every successful load, whichever buttons were
                            // shown before it.
                            getView().showState(bean.getData().getState(), bean.getData().getRequesterUserId());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(errmsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Resubmits the stored info. On success it hides every action button and reloads the same
     * application, so the view redraws with the new state.
     */
    public void reapply() {
        DataModel.request(CorrectTimeCardReapplyDataModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean bean = GsonUtils.GsonToBean(json, BaseBean.class);
                        if (200 == bean.getCode()) {
                            getView().hideAllButton();
                            CorrectTimeCardApprovePresenter.this.getData(info.getApplicationId());
                        } else {
                            // A non-200 code is turned into a message through ErrorInfo.getError
                            // before the toast.
                            getView().showToast(ErrorInfo.getError(bean.getCode()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int errcode, String errmsg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
