/*
 * Fetches one page of filtered log entries and hands the rows, or a failure message, back to the
 * result screen. isLoadMore is passed through unchanged, so the screen knows whether to append or
 * replace. Each callback that touches the screen first checks that the screen is still attached.
 */
package com.zalnonex.oemp.log.result;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.log.LogListBean;
import com.zalnonex.oemp.log.LogListInfo;
import com.zalnonex.oemp.log.LogListModel;
import com.zalnonex.oemp.util.GsonUtils;

public class LogListFilterResultPresenter extends BasePresenter<LogListFilterResultActivity> {

    public void getScreenList(LogListInfo info, boolean isLoadMore) {
        DataModel.request(LogListModel.class).params(info).execute(new DataCallback() {

            @Override
            public void onSuccess(String data) {
                if (!isViewAttached())
                    return;
                LogListBean bean = GsonUtils.GsonToBean(data, LogListBean.class);
                if (200 == bean.getCode()) {
                    // Only a 200 reply reaches showList; a reply with any other code changes
                    // nothing on the screen here.
                    getView().showList(bean.getData().getRes(), isLoadMore);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!isViewAttached())
                    return;
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached())
                    return;
                // Stops the list's refresh or load-more indicator.
                getView().hideLoading();
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
