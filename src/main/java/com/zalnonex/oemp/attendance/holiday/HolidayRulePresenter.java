/*
 * Requests the rule of one holiday for a user through HolidayRuleDataModel and passes the parsed
 * Holiday to the attached HolidayRuleView.
 */
package com.zalnonex.oemp.attendance.holiday;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.HolidayRuleBean;
import com.zalnonex.oemp.model.HolidayRuleDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HolidayRulePresenter extends BasePresenter<HolidayRuleView> {

    public void getData(String holidayId, String userId) {
        DataModel.request(HolidayRuleDataModel.class).params(holidayId, userId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // If isViewAttached reports no view, the response is dropped and showRule is not
                // called.
                if (!isViewAttached()) {
                    return;
                }
                // The status code is read from a BaseBean parse first. Only a code of 200 leads to
                // a second parse as HolidayRuleBean and a call to showRule, so any other code
                // shows nothing.
                BaseBean base = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == base.getCode()) {
                    HolidayRuleBean bean = GsonUtils.GsonToBean(json, HolidayRuleBean.class);
                    getView().showRule(bean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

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
