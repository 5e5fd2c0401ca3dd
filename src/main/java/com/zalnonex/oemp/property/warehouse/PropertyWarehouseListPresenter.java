/*
 * Fetches one page of warehouses for the attached list activity and routes the response back to
 * it. The more flag is captured by the callback, so the view knows whether to append the rows or
 * replace them.
 */
package com.zalnonex.oemp.property.warehouse;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class PropertyWarehouseListPresenter extends BasePresenter<PropertyWarehouseListActivity> {
    public void getWarehouseList(PropertyWarehouseInfo info, final boolean more) {
        // Logs the outgoing request body as JSON at error level.
        Logger.e(GsonUtils.GsonToString(info));
        DataModel.request(PropertyWarehouseListModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Each callback returns early once the view has detached, so nothing
                        // touches a finished activity.
                        if (!isViewAttached()) {
                            return;
                        }
                        PropertyWarehouseBean warehouseBean = GsonUtils.GsonToBean(data, PropertyWarehouseBean.class);
                        // Only a body code of 200 passes rows to the view; any other code shows
                        // the user nothing.
                        if (200 == warehouseBean.getCode()) {
                            List<WarehouseBean> list = warehouseBean.getData().getList();
                            getView().showWarehouseList(list, more);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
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
                        if (!isViewAttached()) {
                            return;
                        }
                        // Stops the pull indicators once the request has ended.
                        getView().hideLoading();
                    }
                });
    }
}
