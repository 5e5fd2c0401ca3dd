/*
 * Results of schedule create and update; only a successful create carries reply data.
 */
package com.zalnonex.oemp.schedule.create;

import com.zalnonex.oemp.base.BaseView;

public interface ScheduleCreateView extends BaseView {
    void onCreateFailed();
    void onCreateSucess(ScheduleCreateGetBean bean);
    void onUpdateFailed();
    void onUpdateSuccess();
}
