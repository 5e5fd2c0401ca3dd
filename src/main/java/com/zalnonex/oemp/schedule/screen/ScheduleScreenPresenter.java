/*
 * Requests schedule list data through DataModel with ScheduleListModel, using the given query info
 * as parameters. On success the response is parsed twice: first as BaseBean to read the status
 * code, then, if the code is 200, as ScheduleListBean to get the list. A failure's message is
 * shown as a toast on the view.
 */
package com.zalnonex.oemp.schedule.screen;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.schedule.list.ScheduleListBean;
import com.zalnonex.oemp.schedule.list.ScheduleListModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ScheduleScreenPresenter extends BasePresenter<ScheduleScreenActivity> {
    /**
     * The page number is captured when the request is sent and read inside the success callback.
     */
    private int page;

    public void getScreenList(ScheduleScreenQueryInfo queryInfo) {
        page = queryInfo.getPageNumber();
        DataModel.request(ScheduleListModel.class).params(queryInfo).execute(new DataCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                // Responses that arrive after the view has detached are ignored.
                if (!isViewAttached()) {
                    return;
                }
                // The BaseBean parse reads only the status code, before the full bean is parsed.
                int code = GsonUtils.GsonToBean(responseInfo, BaseBean.class).getCode();
                if (200 == code) {
                    ScheduleListBean bean = GsonUtils.GsonToBean(responseInfo, ScheduleListBean.class);
                    List<ScheduleListBean.DataBean> list = bean.getData();
                    if (list != null && list.size() != 0) {
                        int currentPage = page;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                getView().showToast(errorInfo);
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
