/*
 * Carries the index of a message page as an immutable int set in the constructor.
 */
package com.zalnonex.oemp.bean.event;

/**
 * 显示消息页某一页事件
 */
public class ShowOneMessagePageEvent {

    private int page;

    /**
     * No range check is made, so negative or out-of-range pages pass through unchanged.
     */
    public ShowOneMessagePageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
