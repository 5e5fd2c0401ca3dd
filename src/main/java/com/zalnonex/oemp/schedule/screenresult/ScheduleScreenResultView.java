/*
 * The callbacks the presenter uses to drive the screen-result activity: empty state, a page of
 * rows, and the end of loading.
 */
package com.zalnonex.oemp.schedule.screenresult;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.schedule.list.ScheduleListBean;

import java.util.List;

public interface ScheduleScreenResultView extends BaseView{
	void showEmpty();

	void showScheduleList(List<ScheduleListBean.DataBean> data, boolean more);

	void hideLoading();
}
