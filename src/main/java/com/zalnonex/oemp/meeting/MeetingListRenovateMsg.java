/*
 * Carries one boolean, false until set, from the code that sets it to the code that reads it
 * through isShouldRenovate.
 */
package com.zalnonex.oemp.meeting;

public class MeetingListRenovateMsg {
    private boolean shouldRenovate;

    public boolean isShouldRenovate() {
        return shouldRenovate;
    }

    public void setShouldRenovate(boolean shouldRenovate) {
        this.shouldRenovate = shouldRenovate;
    }
}
