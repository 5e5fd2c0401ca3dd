/*
 * Fetches one car's bookings for a chosen day and hands them to the attached view. The reply is
 * parsed as a CommonBean. Only a code of 200 leads to decoding its data as a CarUseInfo list and
 * calling showOneDayInfo. Other codes, errors and failures produce no view update.
 */
package com.zalnonex.oemp.car;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.model.CarCalendarGetDataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class CarCalendarPresenter extends BasePresenter<CarCalendarView> {


    //获取每日详情日程信息
    public void getCarOneDayInfo(String carId, String chooseDate) {
        DataModel.request(CarCalendarGetDataModel.class).params(carId, chooseDate).execute(new DataCallback() {
            @Override
            public void onSuccess(String jsons) {
                // The screen may have gone away while the request was running, and then the reply
                // is dropped.
                if (!isViewAttached()) return;
                CommonBean commonBean = GsonUtils.GsonToBean(jsons, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    List<CarUseInfo> dataList = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<CarUseInfo>>() {
                    });
                    // The request's own date string is passed back, so event times are built on
                    // the day that was asked for.
                    getView().showOneDayInfo(chooseDate, dataList);
                }
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

}
