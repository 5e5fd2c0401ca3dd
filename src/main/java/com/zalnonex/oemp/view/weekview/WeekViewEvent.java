/*
 * Plain mutable holder for one timeline event. WeekView reads only name, times and color, and obj
 * is left for the caller's own data.
 */
package com.zalnonex.oemp.view.weekview;

import java.util.Calendar;

/**
 * 时间轴上的一个事件：开始、结束时间、名称、颜色，obj保存调用方自己的数据。
 */
public class WeekViewEvent {

    private long id;
    private String name;
    /**
     * WeekView skips the event if either time is null, places it by hour and minute, and shows it
     * only on the day its start falls.
     */
    private Calendar startTime;
    private Calendar endTime;
    /**
     * ARGB color used as the fill of the event's rectangle.
     */
    private int color;
    private Object obj;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
