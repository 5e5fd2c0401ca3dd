/*
 * Same shape as the plain meeting list reply: a page of MeetingItem rows in the shared reply base.
 */
package com.zalnonex.oemp.meeting.search;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.meeting.MeetingItem;

import java.util.List;

/**
 * One page of the meeting search, filled by Gson.
 */
public class MeetingSearchBean extends BaseBean {

    private List<MeetingItem> data;

    public List<MeetingItem> getData() {
        return data;
    }

    public void setData(List<MeetingItem> data) {
        this.data = data;
    }
}
