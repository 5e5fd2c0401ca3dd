/*
 * Gson fills data with one DataBean per reminder of the requested date. The list stays null when
 * the reply has no data field, and that null is handed on unchanged.
 */
package com.zalnonex.oemp.attendance.remindschedule;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the attendance reminder schedule of one date, filled by Gson. The list is handed to
 * MainView.getData as it is.
 */
public class RemindScheduleBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One punch reminder: MainActivity writes it into the device calendar, times as
     * "yyyy-MM-dd HH:mm", minute = how many minutes before the start it alerts.
     */
    public static class DataBean {
        private String title;
        private String remark;
        /**
         * Times are kept as text, so they are parsed with the pattern above only where the
         * calendar entry is made. A value in another format fails there, not here.
         */
        private String startTime;
        private String endTime;
        /**
         * A string even though it holds a count. For example, "15" means an alert 15 minutes
         * before startTime, and it must be turned into a number before use.
         */
        private String minute;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }
    }
}
