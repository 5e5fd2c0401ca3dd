/*
 * Carries whether unread notifications exist; MessageFragment shows or hides the notifications
 * tab's dot.
 */
package com.zalnonex.oemp.message;

public class UnReadNotificationChangeEvent {
    private boolean existUnRead;

    public boolean isExistUnRead() {
        return existUnRead;
    }

    public void setExistUnRead(boolean existUnRead) {
        this.existUnRead = existUnRead;
    }
}
