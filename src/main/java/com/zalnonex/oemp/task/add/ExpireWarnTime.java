/*
 * Holds a reminder as a label plus an amount and its unit, the same type the detail reply uses for
 * expireWarnTime.
 */
package com.zalnonex.oemp.task.add;

/**
 * Reminder before a task's end: its label, and the amount with its unit.
 */
public class ExpireWarnTime {
    private String label;
    /**
     * value is a primitive int, so an unset amount reads 0.
     */
    private int value;
    private String unit;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
