/*
 * Gson fills data with the shift of the requested day. Which fields matter depends on
 * noDataMessage, so a reader checks it first and uses times, title, body and time only when it is
 * empty.
 */
package com.zalnonex.oemp.attendance.schedule;

import com.zalnonex.oemp.base.BaseBean;

/**
 * My shift of one day, filled by Gson. A non-empty noDataMessage means there is no shift and the
 * other fields are not shown.
 */
public class AttendanceScheduleGetDayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is the only field needed when there is no shift; the other fields may then be
         * absent and null.
         */
        private String noDataMessage;
        /**
         * Shift code "one", "two" or "three", which picks the colour icon.
         */
        private String times;
        private String title;
        private String body;
        /**
         * Kept as the server sends it; this class neither parses nor checks the text.
         */
        private String time;

        public String getNoDataMessage() {
            return noDataMessage;
        }

        public void setNoDataMessage(String noDataMessage) {
            this.noDataMessage = noDataMessage;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
