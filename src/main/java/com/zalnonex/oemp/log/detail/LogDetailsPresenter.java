/*
 * Runs the three log-detail requests: the detail fetch, the revoke-permission check, and the
 * revoke itself. Each builds a model with DataModel.request, passes the log id through params, and
 * executes it with a callback. On success, the reply is parsed with GsonUtils and forwarded to the
 * attached LogDetailsView only when its code is 200. Every callback that touches the view first
 * checks isViewAttached, so replies that arrive after the screen detaches are dropped.
 */
package com.zalnonex.oemp.log.detail;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class LogDetailsPresenter extends BasePresenter<LogDetailsView> {

    /**
     * Replies with a code other than 200 and onFailure calls are ignored without feedback; only
     * exceptions reach the user, as a toast of the exception text.
     */
    public void getData(String logId) {
        DataModel.request(LogDetailsModel.class).params(logId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                LogDetailsBean bean = GsonUtils.GsonToBean(json, LogDetailsBean.class);
                if (200 == bean.getCode()) {
                    getView().showLogDeatils(bean);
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
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(String.valueOf(e));
            }
        });
    }
    /**
     * The JSON is parsed twice: first as BaseBean to read the code, then as BackLogBean only when
     * that code is 200.
     */
    public void getBackLog(String logId) {
        DataModel.request(BackLogModel.class).params(logId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean= GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    BackLogBean bean=GsonUtils.GsonToBean(json, BackLogBean.class);
                    getView().getBackLog(bean);
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // Only logs, so this branch needs no view check; the user sees nothing when the
                // revoke request fails.
                Logger.e(msg);
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(String.valueOf(e));
            }
        });
    }
    /**
     * Only a 200 response reaches the view. Its data string decides between confirming and
     * refusing.
     */
    public void getIsBackLog(String logId) {
        DataModel.request(IsBackLogModel.class).params(logId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean= GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    IsBackLogBean bean=GsonUtils.GsonToBean(json, IsBackLogBean.class);
                    getView().getIsBackLog(bean);
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // Unlike the other two requests, a failed check shows the server's message to the
                // user.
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
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(String.valueOf(e));
            }
        });
    }

}
