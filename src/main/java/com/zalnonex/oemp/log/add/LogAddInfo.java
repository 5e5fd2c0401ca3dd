/*
 * Serializable holder for a list of TaskTypeDetailArrBean, so it can be passed in Intents or
 * bundles; it has only a getter and a setter for the list.
 */
package com.zalnonex.oemp.log.add;

import java.io.Serializable;
import java.util.List;

public class LogAddInfo implements Serializable {

    private List<TaskTypeDetailArrBean> taskTypeDetailArr;

    public List< TaskTypeDetailArrBean > getTaskTypeDetailArr () {
        return taskTypeDetailArr;
    }

    public void setTaskTypeDetailArr ( List< TaskTypeDetailArrBean > taskTypeDetailArr ) {
        this.taskTypeDetailArr = taskTypeDetailArr;
    }
}
