/*
 * Gson fills data with the month's day codes, so day d is read at index d - 1; for example, the
 * 15th is at index 14.
 */
package com.zalnonex.oemp.attendance.schedule;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * My shift roster of one month, filled by Gson: one code per day ("one", "two", "three", "休息"
 * or "无"), index 0 being day 1.
 */
public class AttendanceScheduleGetMonthBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
