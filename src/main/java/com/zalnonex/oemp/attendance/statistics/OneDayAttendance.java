/*
 * Holds one day's attendance details as filled from the day-info response by Gson. It has a
 * header, a rest-day flag, a duty block with extra text and its colour given as a string, and a
 * list of card entries. The field names must match the JSON keys, because Gson fills fields by
 * name.
 */
package com.zalnonex.oemp.attendance.statistics;

import java.util.List;

public class OneDayAttendance {
    private String header;
    /**
     * Because the field is named isRestDay, the matching JSON key is "isRestDay", while the
     * accessor pair is isRestDay/setRestDay.
     */
    private boolean isRestDay;
    private Duty duty;
    private List<OneDayCard> list;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isRestDay() {
        return isRestDay;
    }

    public void setRestDay(boolean restDay) {
        isRestDay = restDay;
    }

    public Duty getDuty() {
        return duty;
    }

    public void setDuty(Duty duty) {
        this.duty = duty;
    }

    public List<OneDayCard> getList() {
        return list;
    }

    public void setList(List<OneDayCard> list) {
        this.list = list;
    }

    /**
     * Declared non-static, so each Duty belongs to an enclosing OneDayAttendance instance.
     */
    public class Duty {
        private String additionalText;
        private String additionalColor;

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
    }
}
