/*
 * Fetches one page of leave records for a user through MyHolidayHistoryDataModel and hands the
 * parsed list to the attached HolidayHistoryView. The isLoadMore flag is carried through unchanged
 * so the view knows whether to append or replace.
 */
package com.zalnonex.oemp.attendance.holiday;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.FormListBean;
import com.zalnonex.oemp.model.MyHolidayHistoryDataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HolidayHistoryPresenter extends BasePresenter<HolidayHistoryView> {

    public void getData(final boolean isLoadMore, int page, String userId){
        DataModel.request(MyHolidayHistoryDataModel.class).params(page, userId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // A response that arrives when isViewAttached reports no view is dropped without
                // touching the screen.
                if (!isViewAttached()) {
                    return;
                }
                // The JSON is parsed twice: first as BaseBean only to read the status code, then
                // as FormListBean when that code is 200. Any other code leaves the list unchanged.
                BaseBean base = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == base.getCode()) {
                    FormListBean bean = GsonUtils.GsonToBean(json, FormListBean.class);
                    getView().showList(isLoadMore, bean.getData());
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
