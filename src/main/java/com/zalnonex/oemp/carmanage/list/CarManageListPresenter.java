/*
 * Requests one page of routes through the list model and hands the parsed result back to the
 * screen, which replaces or appends it according to loadMore.
 */
package com.zalnonex.oemp.carmanage.list;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class CarManageListPresenter extends BasePresenter<CarManageListActivity> {

    public void getProjectList(String status, int pageIndex, RouteListInfo info,boolean loadMore) {
        Logger.e(GsonUtils.GsonToString(info));
        // The argument order here fixes the model's URL path and request body.
        DataModel.request(CarManageListModel.class).params(status, pageIndex, info).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                Logger.e(data);
                // Each callback first checks that the view is still attached, so a response
                // arriving after the screen is gone is dropped.
                if (!isViewAttached()) {return;}
                CarManageListBean bean = GsonUtils.GsonToBean(data, CarManageListBean.class);
                // Responses whose code is not 200 produce no UI; only onFailure shows a toast.
                if (200 == bean.getCode()) {
                    getView().showList(bean,loadMore);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {return;}
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {return;}
                getView().hideLoading();
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

}
