/*
 * Carries one month of attendance as a list of Data rows in the BaseBean envelope, with each row
 * holding date, forenoon, afternoon and field strings.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 月度考勤
 */
public class OneMonthAttendanceBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * All four values are unparsed strings; rows keep the order they were given in, and
         * nothing checks that each date appears only once.
         */
        private String date;
        private String forenoon;
        private String afternoon;
        /**
         * A string here, unlike the boolean fieldRecord in InitAttendanceBean.
         */
        private String field;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getForenoon() {
            return forenoon;
        }

        public void setForenoon(String forenoon) {
            this.forenoon = forenoon;
        }

        public String getAfternoon() {
            return afternoon;
        }

        public void setAfternoon(String afternoon) {
            this.afternoon = afternoon;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }
    }
}
