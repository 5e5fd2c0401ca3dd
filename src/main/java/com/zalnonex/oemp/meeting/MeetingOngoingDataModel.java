/*
 * Accepts params through the base class, but its execute does nothing, so a callback passed to it
 * is never called.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;

public class MeetingOngoingDataModel extends BaseModel {
    public MeetingOngoingDataModel() {
    }

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {

    }
}
