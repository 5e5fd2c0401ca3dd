/*
 * Wraps one page of meeting rows in the shared reply base; each row is a MeetingItem, the same row
 * type the search reply uses.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * One page of a meeting list (unfinished, history or copied to me), filled by Gson.
 */
public class MeetingBean extends BaseBean {

    private List<MeetingItem> data;

    public List<MeetingItem> getData() {
        return data;
    }

    public void setData(List<MeetingItem> data) {
        this.data = data;
    }
}
