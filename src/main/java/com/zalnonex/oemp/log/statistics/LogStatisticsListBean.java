/*
 * Holds the list reply as plain LogStatisticsListInnerBean rows, without the askoffState that
 * ResBean adds; data stays null until set.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the logs of chosen people.
 */
public class LogStatisticsListBean extends BaseBean {
    private List<LogStatisticsListInnerBean> data;

    public List<LogStatisticsListInnerBean> getData() {
        return data;
    }

    public void setData(List<LogStatisticsListInnerBean> data) {
        this.data = data;
    }
}
