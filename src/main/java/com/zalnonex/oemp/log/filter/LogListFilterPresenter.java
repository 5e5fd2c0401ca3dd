/*
 * Requests a page of schedules for the schedule screen and handles the reply. A failure message is
 * shown as a toast while the screen is attached. A successful reply is parsed twice: first for its
 * status code, then, only when that code is 200, as a schedule list whose rows are checked for
 * emptiness.
 */
package com.zalnonex.oemp.log.filter;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.schedule.list.ScheduleListBean;
import com.zalnonex.oemp.schedule.list.ScheduleListModel;
import com.zalnonex.oemp.schedule.screen.ScheduleScreenActivity;
import com.zalnonex.oemp.schedule.screen.ScheduleScreenQueryInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class LogListFilterPresenter extends BasePresenter<ScheduleScreenActivity> {

    private int page;

    public void getScreenList(ScheduleScreenQueryInfo info) {
        // Remembers the page number from the query; each call overwrites it.
        page = info.getPageNumber();
        DataModel.request(ScheduleListModel.class).params(info).execute(new DataCallback() {

            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the screen has gone, so the view is checked before
                // anything else.
                if (!isViewAttached())
                    return;
                // Parsing as the base type reads only the status code, so the fuller list type is
                // parsed just for a 200 reply.
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    ScheduleListBean bean = GsonUtils.GsonToBean(data, ScheduleListBean.class);
                    List<ScheduleListBean.DataBean> listData = bean.getData();
                    if (listData == null || listData.size() == 0) {
                        return;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!isViewAttached())
                    return;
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
