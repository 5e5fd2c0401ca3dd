/*
 * Sends approval-form actions for one record and routes the server's reply back to an attached
 * BaseApproveView. Each public method builds an ApproveFormDataModel through DataModel.request and
 * passes params the record id, a fixed action word and that action's extra values, then calls
 * execute with a callback. On success the JSON is read first as BaseBean for its code. Code 200
 * reads it again as MessageBean and hands its data to approveDone, while any other code is toasted
 * as an ErrorInfo message. Failures toast the given message, and the success and failure callbacks
 * first check that the view is still attached.
 */
package com.zalnonex.oemp.base;

import com.zalnonex.oemp.bean.MessageBean;
import com.zalnonex.oemp.model.ApproveFormDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

/**
 * V is bound to BaseApproveView so the callbacks can call approveDone on getView() as well as the
 * BaseView toast.
 */
public class BaseApprovePresenter<V extends BaseApproveView> extends BasePresenter<V> {

    /**
     * 审批同意
     */
    public void agree(String id, String remark) {
        // Sends action "approved" with the remark, in the order id, action, remark, which reject,
        // rejectTicket and abort also use.
        DataModel.request(ApproveFormDataModel.class).params(id, "approved", remark).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // The reply can arrive after the screen is gone, since BaseFragment and
                // BaseFragmentActivity detach the presenter in onDestroy; returning here keeps
                // getView() from being used once detached.
                if (!isViewAttached()) return;
                // The same JSON is parsed twice: once as BaseBean only to read the status code,
                // and for 200 again as MessageBean to get the typed data.
                BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    MessageBean bean = GsonUtils.GsonToBean(json, MessageBean.class);
                    getView().approveDone(bean.getData());
                } else {
                    // For example, a reply with code 500 never reaches approveDone; the code goes
                    // to ErrorInfo.getError and only the returned text is shown.
                    getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                }
            }

            // Failure carries a code, but only msg is shown; the code is not passed to ErrorInfo
            // here.
            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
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

    /**
     * 审批拒绝
     */
    public void reject(String id, String remark) {
        // Same flow as agree, with action "reject".
        DataModel.request(ApproveFormDataModel.class).params(id, "reject", remark).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    MessageBean bean = GsonUtils.GsonToBean(json, MessageBean.class);
                    getView().approveDone(bean.getData());
                } else {
                    getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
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

    /**
     * 打回(重新申请)
     */
    public void rejectTicket(String id, String remark) {
        // Sends action "rollback", described above as sending the request back for reapplying;
        // reply handling matches agree.
        DataModel.request(ApproveFormDataModel.class).params(id, "rollback", remark).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    MessageBean bean = GsonUtils.GsonToBean(json, MessageBean.class);
                    getView().approveDone(bean.getData());
                } else {
                    getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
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

    /**
     * 付款确认
     */
    public void payConfirm(String id, String payWay, String period, String payPassword) {
        // Unlike the other actions this sends five values in this order: id, action "pass",
        // payWay, period and payPassword, which the model receives as one args array.
        DataModel.request(ApproveFormDataModel.class).params(id, "pass", payWay, period, payPassword).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    MessageBean bean = GsonUtils.GsonToBean(json, MessageBean.class);
                    getView().approveDone(bean.getData());
                } else {
                    getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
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

    /**
     * 撤销
     */
    public void cancel(String id) {
        // Sends action "revocation" with an empty third value where the remark would be, keeping
        // the id, action, remark positions of the other calls.
        DataModel.request(ApproveFormDataModel.class).params(id, "revocation", "").execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    MessageBean bean = GsonUtils.GsonToBean(json, MessageBean.class);
                    getView().approveDone(bean.getData());
                } else {
                    getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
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

    /**
     * 删除
     */
    public void delete(String id) {
        DataModel.request(ApproveFormDataModel.class).params(id, "delete", "").execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    // Delete shows its own success toast before approveDone, which the shared flow
                    // in agree does not.
                    getView().showToast("删除成功");
                    MessageBean bean = GsonUtils.GsonToBean(json, MessageBean.class);
                    getView().approveDone(bean.getData());
                } else {
                    getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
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

    /**
     * 终止
     */
    public void abort(String id, String remark) {
        // Sends action "stop" with the remark; like delete it toasts on success before calling
        // approveDone.
        DataModel.request(ApproveFormDataModel.class).params(id, "stop", remark).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                BaseBean bean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == bean.getCode()) {
                    getView().showToast("终止成功");
                    MessageBean messageBean = GsonUtils.GsonToBean(json, MessageBean.class);
                    getView().approveDone(messageBean.getData());
                } else {
                    getView().showToast(ErrorInfo.getError(bean.getCode()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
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
