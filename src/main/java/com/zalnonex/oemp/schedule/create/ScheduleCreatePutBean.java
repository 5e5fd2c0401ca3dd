/*
 * Holds one schedule: id, title, all-day flag, remark, start and end strings, and two nested parts
 * for the reminder and the repeat rule. The nested classes are Serializable too, which the whole
 * object needs to pass through an extra; a non-serializable part would make that fail at runtime.
 * ScheduleUpdateBean reuses both nested classes, so a change to their fields changes the update
 * body as well.
 */
package com.zalnonex.oemp.schedule.create;

import java.io.Serializable;

/**
 * One schedule as it is posted on create and read back from the server (create reply and
 * detail). Serializable because the detail screen hands it to the edit screen as extra "detail".
 * startTime and endTime are "yyyy-MM-dd" for all-day schedules and "yyyy-MM-dd HH:mm" otherwise.
 */
public class ScheduleCreatePutBean implements Serializable {

    private String id;
    private String title;
    /**
     * The getter is isIsAllDay because the field is named isAllDay. Renaming the field would
     * change any key mapped from field names.
     */
    private boolean isAllDay;
    private String remark;
    /**
     * isAllDay decides which pattern applies: an all-day value has 10 characters, a timed one 16.
     * Nothing here checks that the strings agree with the flag.
     */
    private String startTime;
    private String endTime;
    /**
     * alert and repetitive start null, so read them with a null check.
     */
    private AlertBean alert;
    private RepetitiveBean repetitive;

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

    public boolean isIsAllDay() {
        return isAllDay;
    }

    public void setIsAllDay(boolean isAllDay) {
        this.isAllDay = isAllDay;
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

    public AlertBean getAlert() {
        return alert;
    }

    public void setAlert(AlertBean alert) {
        this.alert = alert;
    }

    public RepetitiveBean getRepetitive() {
        return repetitive;
    }

    public void setRepetitive(RepetitiveBean repetitive) {
        this.repetitive = repetitive;
    }

    /**
     * Reminder: text is the clock time of an all-day reminder ("HH:mm"), minute the minutes ahead
     * of a timed one ("0" = no reminder).
     */
    public static class AlertBean implements Serializable {

        /**
         * The outer isAllDay decides whether text or minute is used. Both are strings, so minute
         * is compared as text.
         */
        private String text;
        /**
         * Worked case: a start at 09:00 with minute "30" gives a reminder at 08:30.
         */
        private String minute;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }
    }

    /**
     * Repeat rule: the cycle name ("永不", "每天", ...) and how many times (0 = never).
     */
    public static class RepetitiveBean implements Serializable {

        private String text;
        /**
         * An int that starts at 0, so a RepetitiveBean built without setTimes reads as no repeat.
         */
        private int times;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
