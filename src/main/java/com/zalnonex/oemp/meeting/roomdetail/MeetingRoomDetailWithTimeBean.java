/*
 * Keeps everything the room detail screen needs in one Serializable object so it can travel in an
 * extra: the shown day and its week label, the room, today's date and the current time, the hour
 * labels, the chosen range and the booked meetings. Every nested type is Serializable too, because
 * one member that cannot be serialized makes writing the whole object fail. The class only stores
 * values; the screens decide what is shown and how the chosen range is checked against the
 * bookings.
 */
package com.zalnonex.oemp.meeting.roomdetail;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * State of the room detail screen: the day shown, the hour labels, the current time, the chosen
 * start and end ("HH:mm") and the meetings already booked in the room. Serializable because it goes
 * back to the booking screen as extra "detailBean".
 */
public class MeetingRoomDetailWithTimeBean implements Serializable {

    /**
     * The day shown, "yyyy-MM-dd".
     */
    private String dateWeek;
    /**
     * The week label of the shown day, kept apart from dateWeek, which holds only the date.
     */
    private String week;
    private String roomId;
    private String roomName;
    /**
     * Today as "yyyyMMdd".
     */
    private String curDate;
    /**
     * True when the day shown is today, so the current time line moves.
     */
    private boolean refresh;
    /**
     * The hour labels in display order. The getter and setter use the concrete LinkedList type, so
     * a plain List cannot be passed in.
     */
    private LinkedList<String> timeList;
    /**
     * Both ends are "HH:mm" with no date, so they only make sense together with dateWeek; each
     * stays null until a range is chosen.
     */
    private String chooseStartTime;
    private String chooseEndTime;
    /**
     * The current time under "hour" and "min".
     */
    private HashMap<String, String> curTimeMap;
    /**
     * The bookings of the shown day as the reply sent them; data stays null when the reply leaves
     * it out.
     */
    private MeetingRoomDetailBean bean;

    /**
     * Returns the dashed form. curDate has no dashes, so the two never match as strings, and one
     * has to be reformatted before they are compared.
     */
    public String getDateWeek() {
        return dateWeek;
    }

    public void setDateWeek(String dateWeek) {
        this.dateWeek = dateWeek;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public LinkedList<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(LinkedList<String> timeList) {
        this.timeList = timeList;
    }

    public String getChooseStartTime() {
        return chooseStartTime;
    }

    public void setChooseStartTime(String chooseStartTime) {
        this.chooseStartTime = chooseStartTime;
    }

    public String getChooseEndTime() {
        return chooseEndTime;
    }

    public void setChooseEndTime(String chooseEndTime) {
        this.chooseEndTime = chooseEndTime;
    }

    /**
     * Returns the stored map itself, so any change made through it also changes this bean's
     * current time.
     */
    public HashMap<String, String> getCurTimeMap() {
        return curTimeMap;
    }

    public void setCurTimeMap(HashMap<String, String> curTimeMap) {
        this.curTimeMap = curTimeMap;
    }

    public MeetingRoomDetailBean getBean() {
        return bean;
    }

    public void setBean(MeetingRoomDetailBean bean) {
        this.bean = bean;
    }

    /**
     * Reply of the room detail of one day, filled by Gson: the meetings booked in it.
     */
    public static class MeetingRoomDetailBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One booked meeting: start and end "HH:mm", its name and who booked it.
         */
        public static class DataBean implements Serializable {

            /**
             * The times carry no date; each booking belongs to the day in dateWeek of the bean
             * that holds it.
             */
            private String startAtTime;
            private String endAtTime;
            private String name;
            private String initiatorName;

            public String getStartAtTime() {
                return startAtTime;
            }

            public void setStartAtTime(String startAtTime) {
                this.startAtTime = startAtTime;
            }

            public String getEndAtTime() {
                return endAtTime;
            }

            public void setEndAtTime(String endAtTime) {
                this.endAtTime = endAtTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getInitiatorName() {
                return initiatorName;
            }

            public void setInitiatorName(String initiatorName) {
                this.initiatorName = initiatorName;
            }
        }
    }
}
