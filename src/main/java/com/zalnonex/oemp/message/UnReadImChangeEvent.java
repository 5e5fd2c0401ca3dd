/*
 * Carries whether the conversation list tab has unread items; MessageFragment toggles that tab's
 * dot from it.
 */
package com.zalnonex.oemp.message;

public class UnReadImChangeEvent {
    private boolean existUnRead;

    public boolean isExistUnRead() {
        return existUnRead;
    }

    public void setExistUnRead(boolean existUnRead) {
        this.existUnRead = existUnRead;
    }
}
