/*
 * Reuses the approval filter type for the meeting filter reply, so any change to FormFilter also
 * changes how this reply is read.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.approve.FormFilter;
import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the meeting filter options, filled by Gson: data carries the state and type lists in
 * the shape of the approval filter.
 */
public class MeetingScreenBean extends BaseBean {

    private FormFilter data;

    public FormFilter getData() {
        return data;
    }

    public void setData(FormFilter data) {
        this.data = data;
    }
}
