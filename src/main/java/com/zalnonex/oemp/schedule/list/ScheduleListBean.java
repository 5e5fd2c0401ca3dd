/*
 * Holds a list of DataBean rows under data; each row carries only id, title, start and end
 * strings, all null until set.
 */
package com.zalnonex.oemp.schedule.list;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * One page of the schedule list or its search result, filled by Gson.
 */
public class ScheduleListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Lighter than ScheduleCreatePutBean: a row has no all-day flag, remark, reminder or repeat
     * rule, so it alone cannot fill an edit form.
     */
    public static class DataBean {

        private String id;
        private String title;
        /**
         * Times are kept as the strings received; nothing here parses or orders them.
         */
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
