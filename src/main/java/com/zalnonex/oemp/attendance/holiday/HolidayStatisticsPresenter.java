/*
 * Loads the holiday list for a user through HolidayStatisticsListDataModel and passes it to the
 * attached HolidayStatisticsView. When the request fails, the failure message is shown as a toast.
 */
package com.zalnonex.oemp.attendance.holiday;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.HolidayListBean;
import com.zalnonex.oemp.model.HolidayStatisticsListDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HolidayStatisticsPresenter extends BasePresenter<HolidayStatisticsView> {

    public void getList(String userId) {
        DataModel.request(HolidayStatisticsListDataModel.class).params(userId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                // Parses the JSON once as BaseBean to check for code 200 before parsing the full
                // HolidayListBean. A non-200 code in a successful response produces neither a list
                // nor a toast.
                BaseBean base = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == base.getCode()) {
                    HolidayListBean bean = GsonUtils.GsonToBean(json, HolidayListBean.class);
                    getView().showList(bean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Uses the same attachment check as onSuccess, so showToast is never called
                // without a view.
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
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
