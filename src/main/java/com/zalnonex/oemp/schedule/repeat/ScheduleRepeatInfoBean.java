/*
 * Pairs a text with a check flag for one choice in a list.
 */
package com.zalnonex.oemp.schedule.repeat;

/**
 * One choice of the repeat cycle list: its text and whether it is the checked one.
 */
public class ScheduleRepeatInfoBean {

    /**
     * A String here, unlike the int times of ScheduleCreatePutBean.RepetitiveBean, so moving
     * between the two needs parsing or formatting.
     */
    private String times;
    /**
     * Starts false; keeping exactly one choice checked is up to the list code.
     */
    private boolean check;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
