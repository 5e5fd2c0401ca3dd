/*
 * Callbacks that a log statistics screen implements to receive the fetched calendar data or an
 * error message.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BaseView;

public interface LogStatisticsView extends BaseView{
    /**
     * 获取日志日历成功
     *
     * @param bean
     */
    void getLogCalanderSuccess(LogStatisticsGetBean bean);

    /**
     * 获取日志日历失败
     *
     * @param error
     */
    void getLogCalanderFailed(String error);
}
