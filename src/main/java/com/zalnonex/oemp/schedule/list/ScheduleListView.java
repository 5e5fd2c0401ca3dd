/*
 * Screen callbacks the schedule list presenter uses to show rows, show the empty state and end
 * loading.
 */
package com.zalnonex.oemp.schedule.list;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ScheduleListView extends BaseView {

    void showScheduleList(List<ScheduleListBean.DataBean> data, boolean isLoadMore);

    void showEmptyList();

    void hideLoading();
}
