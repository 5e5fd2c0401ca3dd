/*
 * Wraps one schedule reply as two separate lists of ScheduleItem, allDayList and list. Nothing
 * merges them, so a caller that wants every entry must read both, and either one may be null if it
 * was never set.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.schedule.ScheduleItem;

import java.util.List;

/**
 * 日程
 */
public class ScheduleBean extends BaseBean {

    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private List<ScheduleItem> allDayList;
        private List<ScheduleItem> list;

        public List<ScheduleItem> getAllDayList() {
            return allDayList;
        }

        public void setAllDayList(List<ScheduleItem> allDayList) {
            this.allDayList = allDayList;
        }

        public List<ScheduleItem> getList() {
            return list;
        }

        public void setList(List<ScheduleItem> list) {
            this.list = list;
        }
    }
}
