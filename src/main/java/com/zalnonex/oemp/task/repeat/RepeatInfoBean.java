/*
 * Pairs the times label with a check flag that starts false. Whether several rows may be checked
 * at once is left to the caller.
 */
package com.zalnonex.oemp.task.repeat;

/**
 * One choice of the repeat list; an empty times marks a divider row.
 */
public class RepeatInfoBean {
    private String times;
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
