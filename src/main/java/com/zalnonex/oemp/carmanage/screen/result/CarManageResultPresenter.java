/*
 * Requests one page of car-route results for the result screen and routes the outcome back to it.
 * Each callback first checks that the view is still attached, so responses arriving after detach
 * are dropped. The isPagination flag is passed through unchanged, so showList can tell a first
 * page from a later one.
 */
package com.zalnonex.oemp.carmanage.screen.result;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.carmanage.list.CarManageListBean;
import com.zalnonex.oemp.carmanage.list.CarManageListModel;
import com.zalnonex.oemp.carmanage.list.RouteListInfo;
import com.zalnonex.oemp.util.GsonUtils;

public class CarManageResultPresenter extends BasePresenter<CarManageResultActivity> {
    public void getProjectList(String entranceId, int page, RouteListInfo info, boolean isPagination) {
        // The model receives entranceId, the page number and the filter info, with codes already
        // translated by the activity.
        DataModel.request(CarManageListModel.class).params(entranceId, page, info).execute(new DataCallback() {
            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                CarManageListBean baseBean = GsonUtils.GsonToBean(response, CarManageListBean.class);

                // Only response code 200 reaches showList; other codes produce no list update.
                if (200 == baseBean.getCode()) {
                    getView().showList(baseBean, isPagination);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // Failures show the message passed to the callback as a toast.
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
                // Ends the refresh and load-more indicators on the screen.
                getView().hideLoading();
            }
        });
    }


}
