/*
 * Wraps a single ScheduleCreatePutBean under data; data is null until set, so check it before
 * reading fields or passing it on.
 */
package com.zalnonex.oemp.schedule.detail;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.schedule.create.ScheduleCreatePutBean;

/**
 * Reply of the schedule detail, filled by Gson. data has the shape the create screen edits, so it
 * is handed on as extra "detail" as it is.
 */
public class ScheduleDetailBean extends BaseBean {

    private ScheduleCreatePutBean data;

    public ScheduleCreatePutBean getData() {
        return data;
    }

    public void setData(ScheduleCreatePutBean data) {
        this.data = data;
    }
}
