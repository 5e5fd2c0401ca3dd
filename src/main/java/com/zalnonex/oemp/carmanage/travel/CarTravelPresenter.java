/*
 * Sends the trip close request and reports the result to the view. closeTravel logs the body and
 * hands the id and body to CloseTravelDataModel. When the response code is 200, it parses the
 * response data as a TripInfo for closeSuccess. When the request finishes, it re-enables the
 * view's buttons.
 */
package com.zalnonex.oemp.carmanage.travel;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.carmanage.prepare.TripInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class CarTravelPresenter extends BasePresenter<CarTravelView> {

    public void closeTravel(String id, CloseTripInfo info) {
        Logger.json(GsonUtils.GsonToString(info));
        DataModel.request(CloseTravelDataModel.class)
                .params(id, info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The activity may be gone by the time the response arrives, so the view
                        // is touched only while it is still attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean bean = GsonUtils.GsonToBean(json, CommonBean.class);
                        // With any other code closeSuccess is not called, so the page stays open.
                        if (200 == bean.getCode()) {
                            TripInfo tripInfo = GsonUtils.GsonToBean(bean.getData(), TripInfo.class);
                            getView().closeSuccess(tripInfo);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().enableButton(true);
                    }
                });
    }
}
