/*
 * Wraps the schedules in a list under data. It reuses ScheduleCreatePutBean, so the reply has the
 * same fields as the posted body; data is null until set.
 */
package com.zalnonex.oemp.schedule.create;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply to a create, filled by Gson: the schedules the server made, each with its id.
 */
public class ScheduleCreateGetBean extends BaseBean {

    private List<ScheduleCreatePutBean> data;

    public List<ScheduleCreatePutBean> getData() {
        return data;
    }

    public void setData(List<ScheduleCreatePutBean> data) {
        this.data = data;
    }
}
