/*
 * Fetches one page of a person's logs through DataModel and hands the parsed rows to the attached
 * view. The isAdd flag is passed through unchanged, so the view knows whether to append or
 * replace.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class CheckSomeoneAllLogPresenter extends BasePresenter<CheckSomeoneAllLogActivity> {


    public void getProjectList(LogStatisticsFilterInfo info, boolean isAdd) {
        DataModel.request(LogStatisticsListModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String response) {
                // Each callback first checks that the view is still attached, so a reply that
                // arrives after the screen is gone is dropped.
                if (!isViewAttached()) {
                    return;
                }
                LogStatisticsListBean logStatisticsListBean = GsonUtils.GsonToBean(response, LogStatisticsListBean.class);

                // Only a body code of 200 reaches the list; other codes produce no update.
                if (200 == logStatisticsListBean.getCode()) {
                    getView().showList(logStatisticsListBean.getData(), isAdd);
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
            public void onError(Exception error) {

            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
                // Loading indicators are stopped here in onFinish rather than in the success or
                // failure branches.
                getView().hideLoading();
            }
        });
    }


}
