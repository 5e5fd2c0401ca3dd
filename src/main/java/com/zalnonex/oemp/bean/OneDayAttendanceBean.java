/*
 * Describes one day of attendance. The outer bean carries a single Data object. Data holds
 * matching on-duty and off-duty groups of fields, each with a time, a state array, an address, a
 * comment, a NoCardTime application, a message and a date. It also holds a title, a date, a work
 * status and extra display text and color. All accessors store and return values as given, with no
 * parsing, so every time and date stays a String in whatever format the setter received.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

/**
 * 考勤
 */

public class OneDayAttendanceBean extends BaseBean {

    /**
     * Null until setData is called, because getData does not create a Data on demand.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so each instance is tied to an enclosing
     * OneDayAttendanceBean, and code outside the bean must build one from an existing outer
     * instance, as in bean.new Data().
     */
    public class Data {

        private String title;
        private String date;
        private String onDuty;
        private String onDutyTime;
        /**
         * The state is a String array rather than a single value. The setter keeps the caller's
         * array and the getter hands back that same array, so editing the returned array changes
         * this bean.
         */
        private String[] onDutyState;
        private String onDutyAddress;
        private String onDutyComment;
        /**
         * The on-duty application is held as a NoCardTime object and stays null when none was set.
         */
        private NoCardTime onDutyApplication;
        private String offDuty;
        private String offDutyTime;
        /**
         * Mirrors onDutyState: the array reference is shared with callers, not copied.
         */
        private String[] offDutyState;
        private String offDutyAddress;
        private String offDutyComment;
        private NoCardTime offDutyApplication;
        private String onDutyMsg;
        private String offDutyMsg;
        private String workStatus;

        /**
         * additionalText and additionalColor form a pair of display fields, and the color is a
         * plain String with no format check.
         */
        private String additionalText;
        private String additionalColor;

        /**
         * Spelled titleStateDate and paired with titleEndDate. Its accessors getTitleStateDate and
         * setTitleStateDate keep that spelling, so any code matching on property names must use it
         * as written.
         */
        private String titleStateDate;
        private String titleEndDate;

        /**
         * Each side has its own date field, separate from the day-level date above, and like it
         * these dates are held as unparsed Strings.
         */
        private String onDutyDate;
        private String offDutyDate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getOnDuty() {
            return onDuty;
        }

        public void setOnDuty(String onDuty) {
            this.onDuty = onDuty;
        }

        public String getOnDutyTime() {
            return onDutyTime;
        }

        public void setOnDutyTime(String onDutyTime) {
            this.onDutyTime = onDutyTime;
        }

        public String[] getOnDutyState() {
            return onDutyState;
        }

        public void setOnDutyState(String[] onDutyState) {
            this.onDutyState = onDutyState;
        }

        public String getOnDutyAddress() {
            return onDutyAddress;
        }

        public void setOnDutyAddress(String onDutyAddress) {
            this.onDutyAddress = onDutyAddress;
        }

        public String getOnDutyComment() {
            return onDutyComment;
        }

        public void setOnDutyComment(String onDutyComment) {
            this.onDutyComment = onDutyComment;
        }

        public NoCardTime getOnDutyApplication() {
            return onDutyApplication;
        }

        public void setOnDutyApplication(NoCardTime onDutyApplication) {
            this.onDutyApplication = onDutyApplication;
        }

        public String getOffDuty() {
            return offDuty;
        }

        public void setOffDuty(String offDuty) {
            this.offDuty = offDuty;
        }

        public String getOffDutyTime() {
            return offDutyTime;
        }

        public void setOffDutyTime(String offDutyTime) {
            this.offDutyTime = offDutyTime;
        }

        public String[] getOffDutyState() {
            return offDutyState;
        }

        public void setOffDutyState(String[] offDutyState) {
            this.offDutyState = offDutyState;
        }

        public String getOffDutyAddress() {
            return offDutyAddress;
        }

        public void setOffDutyAddress(String offDutyAddress) {
            this.offDutyAddress = offDutyAddress;
        }

        public String getOffDutyComment() {
            return offDutyComment;
        }

        public void setOffDutyComment(String offDutyComment) {
            this.offDutyComment = offDutyComment;
        }

        public NoCardTime getOffDutyApplication() {
            return offDutyApplication;
        }

        public void setOffDutyApplication(NoCardTime offDutyApplication) {
            this.offDutyApplication = offDutyApplication;
        }

        public String getOnDutyMsg() {
            return onDutyMsg;
        }

        public void setOnDutyMsg(String onDutyMsg) {
            this.onDutyMsg = onDutyMsg;
        }

        public String getOffDutyMsg() {
            return offDutyMsg;
        }

        public void setOffDutyMsg(String offDutyMsg) {
            this.offDutyMsg = offDutyMsg;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }

        public String getAdditionalText() {
            return additionalText;
        }

        public void setAdditionalText(String additionalText) {
            this.additionalText = additionalText;
        }

        public String getAdditionalColor() {
            return additionalColor;
        }

        public void setAdditionalColor(String additionalColor) {
            this.additionalColor = additionalColor;
        }

        public String getTitleStateDate() {
            return titleStateDate;
        }

        public void setTitleStateDate(String titleStateDate) {
            this.titleStateDate = titleStateDate;
        }

        public String getTitleEndDate() {
            return titleEndDate;
        }

        public void setTitleEndDate(String titleEndDate) {
            this.titleEndDate = titleEndDate;
        }

        public String getOnDutyDate() {
            return onDutyDate;
        }

        public void setOnDutyDate(String onDutyDate) {
            this.onDutyDate = onDutyDate;
        }

        public String getOffDutyDate() {
            return offDutyDate;
        }

        public void setOffDutyDate(String offDutyDate) {
            this.offDutyDate = offDutyDate;
        }
    }


}
