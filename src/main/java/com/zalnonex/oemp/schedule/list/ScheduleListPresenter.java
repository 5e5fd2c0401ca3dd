/*
 * Requests a page of schedules for a query and routes the response to the list screen.
 * getScheduleList records the requested page number, and the callback uses it to tell a first page
 * from a later one. A first page replaces the rows and may show the empty state, while a later
 * page is appended. Every callback checks that the view is still attached before touching it.
 */
package com.zalnonex.oemp.schedule.list;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.schedule.screen.ScheduleScreenQueryInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ScheduleListPresenter extends BasePresenter<ScheduleListActivity> {

    /**
     * Set from the query on each call, and read when the response comes back.
     */
    private int page = 1;

    public void getScheduleList (ScheduleScreenQueryInfo queryInfo) {
        page = queryInfo.getPageNumber();
        DataModel.request(ScheduleListModel.class)
                .params(queryInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        // A response with any other code shows nothing here; the rows stay as they
                        // were.
                        if (baseBean.getCode() == 200) {
                            ScheduleListBean scheduleListBean = GsonUtils.GsonToBean(result, ScheduleListBean.class);
                            List<ScheduleListBean.DataBean> data = scheduleListBean.getData();
                            if (page == 1) {
                                // An empty first page still goes to showScheduleList, which clears
                                // the adapter, before the empty state is shown.
                                if (data == null || data.size() == 0) {
                                    getView().showScheduleList(data, false);
                                    getView().showEmptyList();
                                } else {
                                    getView().showScheduleList(data, false);
                                }
                            }else {
                                // Later pages are appended. The activity raises its page counter
                                // only for one with rows.
                                getView().showScheduleList(data, true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        // The failure message is shown as a toast, and the rows stay unchanged.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) return;
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Exception ex) {

                    }
                });
    }
}
