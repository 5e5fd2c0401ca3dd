/*
 * Loads the category list through HrPersonRemindModel and reports to the attached
 * HrPersonRemindView. A successful response is parsed from JSON into an HrManageDetailTitleBean
 * for getTopSuccess, and a failure passes its message to getTopFailed.
 */
package com.zalnonex.oemp.hr.remind.person;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.hr.detail.HrManageDetailTitleBean;
import com.zalnonex.oemp.util.GsonUtils;

public class HrPersonRemindPresenter extends BasePresenter<HrPersonRemindView> {
    public void getTop() {
        DataModel.request(HrPersonRemindModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // Drops the response if the view has gone, for example when the activity closed
                // before the reply arrived.
                if (!isViewAttached()) return;
                HrManageDetailTitleBean bean = GsonUtils.GsonToBean(json, HrManageDetailTitleBean.class);
                getView().getTopSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().getTopFailed(msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
