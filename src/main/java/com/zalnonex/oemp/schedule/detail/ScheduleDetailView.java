/*
 * Callbacks through which ScheduleDetailPresenter reports the outcome of a detail load and of a
 * delete, one success and one failure each.
 */
package com.zalnonex.oemp.schedule.detail;

import com.zalnonex.oemp.base.BaseView;

public interface ScheduleDetailView extends BaseView {
    void onScheduleGetSuccess(ScheduleDetailBean detailBean);
    void onScheduleGetFailde();
    void onScheduleDeleteSuccess();
    void onScheduleDeleteFiled();
}
