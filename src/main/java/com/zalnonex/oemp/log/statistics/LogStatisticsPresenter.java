/*
 * Fetches the log statistics for one date and hands the parsed LogStatisticsGetBean to the view.
 * The JSON body is built by string concatenation, with isManager sent as commit, and it is logged
 * before sending. Loading is dismissed in onFinish when the view is still attached.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class LogStatisticsPresenter extends BasePresenter<LogStatisticsView> {
    public void getLogStatis(boolean isManager, String date) {
        Logger.d("{" +
                "\"date\":\"" + date + "\"," +
                "\"commit\":" + isManager +
                "}");
        // With date D and isManager true the body is {"date":"D","commit":true}. The date is
        // inserted between quotes exactly as given.
        DataModel.request(LogStatisticsModel.class).params("{" +
                "\"date\":\"" + date + "\"," +
                "\"commit\":" + isManager +
                "}").execute(new DataCallback() {

            @Override
            public void onSuccess(String json) {
                // Success is decided by the body's code.
                if (GsonUtils.GsonToBean(json, BaseBean.class).getCode() == 200 && isViewAttached()) {
                    // The reply is parsed a second time into the full bean only after the code
                    // check passes. Otherwise it is dropped without notice.
                    LogStatisticsGetBean logCalanderSuccess = GsonUtils.GsonToBean(json, LogStatisticsGetBean.class);
                    getView().getLogCalanderSuccess(logCalanderSuccess);
                }
            }

            @Override
            public void onError(Exception e) {
            }

            // Failures show no message here, and onFinish only dismisses the loading indicator.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }
        });
    }


}
