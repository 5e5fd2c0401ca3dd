/*
 * Carries a tab index and the row count to show for that tab. Both ints start at 0 until set.
 */
package com.zalnonex.oemp.property.check.list;

/**
 * Sticky event with the row count of one tab (index) of a check list screen.
 */
public class CheckNumberChangedEvent {
    private int index;
    private int number;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
