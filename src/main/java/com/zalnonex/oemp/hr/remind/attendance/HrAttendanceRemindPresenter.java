/*
 * Fetches attendance category titles for HrAttendanceRemindView from one of two title models and
 * parses a successful reply into HrAttendanceTitleBean. Both handlers return early when no view is
 * attached. onError and onFinish are empty, so an exception reaches the view as neither success
 * nor failure.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HrAttendanceRemindPresenter extends BasePresenter<HrAttendanceRemindView> {
    /**
     * spacial selects the special title endpoint; false selects the normal one. A failed request
     * reaches the view through onTitleGetFailed.
     */
    public void getTitle(boolean spacial) {
        DataModel.request(spacial ? HrAttendanceRemindSpcialTitleModel.class : HrAttendanceRemindTitleModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String resultJson) {
                if (!isViewAttached()) {
                    return;
                }
                // The full reply is parsed, and the activity then reads getData() from the result
                // for its category list.
                HrAttendanceTitleBean attendanceTitleBean = GsonUtils.GsonToBean(resultJson, HrAttendanceTitleBean.class);
                getView().onTitleGetSuccess(attendanceTitleBean);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onTitleGetFailed(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
