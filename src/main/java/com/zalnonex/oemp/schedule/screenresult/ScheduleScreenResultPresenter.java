/*
 * Fetches one page of filtered schedules through ScheduleListModel and routes the parsed response
 * to the attached activity. The page number is read from the query when the request starts. A
 * first page with no rows becomes showEmpty. A later page becomes showScheduleList with more set
 * to true, even when it is empty. Every callback returns early once the view is detached, and
 * onFinish stops the list's loading indicators.
 */
package com.zalnonex.oemp.schedule.screenresult;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.schedule.list.ScheduleListBean;
import com.zalnonex.oemp.schedule.list.ScheduleListModel;
import com.zalnonex.oemp.schedule.screen.ScheduleScreenQueryInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleScreenResultPresenter extends BasePresenter<ScheduleScreenResultActivity> {
	/**
	 * Read by the callback when the response arrives, to tell a first page from a later one.
	 */
	private int page;

	public void getScreenList(ScheduleScreenQueryInfo info) {
		page = info.getPageNumber();
		DataModel.request(ScheduleListModel.class).params(info).execute(new DataCallback() {

			@Override
			public void onSuccess(String json) {
				if (!isViewAttached()) {
					return;
				}
				BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
				// Only code 200 is parsed into rows; any other code leaves the view with just the
				// onFinish call.
				if (200 == baseBean.getCode()) {
					ScheduleListBean scheduleListBean = GsonUtils.GsonToBean(json, ScheduleListBean.class);
					List<ScheduleListBean.DataBean> data = scheduleListBean.getData();
					if (page == 1) {
						if (data == null || data.size() == 0) {
							getView().showEmpty();
						} else {
							getView().showScheduleList(data, false);
						}
					} else {
						// A null list becomes an empty one, so the activity's empty-page check
						// sees size 0 and keeps its counter.
						getView().showScheduleList(data == null ? new ArrayList<ScheduleListBean.DataBean>() : data, true);
					}
				}
			}

			@Override
			public void onError(Exception e) {

			}

			@Override
			public void onFailure(int code, String message) {
				if (!isViewAttached()) {
					return;
				}
				// The server's failure message is shown to the user as a toast.
				getView().showToast(message);
			}

			@Override
			public void onFinish() {
				if (!isViewAttached()) {
					return;
				}
				getView().hideLoading();
			}
		});
	}
}
