/*
 * Contract the log list presenter uses to hand a page of rows to its screen.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface CheckSomeoneAllLogView extends BaseView {

    void showList(List<LogStatisticsListInnerBean> list, boolean isAdd);
}
