/*
 * Screen contract for receiving one page of log statistics, where isMore marks a page to append.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface LogStatisticsFilterResultView extends BaseView {

    void showList(List<LogStatisticsListInnerBean> list,boolean isMore);
}
