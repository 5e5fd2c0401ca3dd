/*
 * Requests one page of log statistics for a filter and routes the reply to the result activity. A
 * body code of 200 is parsed into the list and passed to showList with isMore unchanged. A failure
 * shows its message, and onFinish stops the list's loading indicators. Each handler does nothing
 * once the view is detached.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class LogStatisticsListPresenter extends BasePresenter<LogStatisticsFilterResultActivity> {


    public void getStatisticsList(LogStatisticsFilterInfo info, boolean isMore) {
        DataModel.request(LogStatisticsListModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // The raw reply is logged before the attach check, so it is logged even when the
                // screen is gone.
                Logger.e(json);
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                // The body code decides the outcome. Codes other than 200 and 405 show nothing to
                // the user.
                if (200 == baseBean.getCode()) {
                    LogStatisticsListBean logStatisticsListBean = GsonUtils.GsonToBean(json, LogStatisticsListBean.class);
                    getView().showList(logStatisticsListBean.getData(), isMore);
                }

                if (405 == baseBean.getCode()) {
                    getView().showToast("405");
                }


            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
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
        });
    }

}
