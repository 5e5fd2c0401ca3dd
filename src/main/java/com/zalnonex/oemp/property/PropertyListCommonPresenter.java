/*
 * Loads a page of stock assets for a PropertyListView. The given PropertyListInfo goes through
 * DataModel with PropertyListStockModel, and the JSON reply is parsed with Gson into
 * PropertyListStockBean. Code 200 with data shows the list and passes isLoadMore on unchanged;
 * code 200 without data shows a toast instead. Any other code shows nothing, and each callback
 * that touches the view first checks that the view is still attached.
 */
package com.zalnonex.oemp.property;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class PropertyListCommonPresenter extends BasePresenter<PropertyListView> {

    public void getPropertyList(PropertyListInfo propertyListInfo, boolean isLoadMore) {
        DataModel.request(PropertyListStockModel.class)
                .params(propertyListInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Skips all work if the view detached while the request was pending.
                        if (!isViewAttached()) return;
                        PropertyListStockBean bean = GsonUtils.GsonToBean(data, PropertyListStockBean.class);
                        // Any code other than 200 ends here, with no message to the user.
                        if (200 == bean.getCode()) {
                            PropertyListStockBean.DataBean dataBean = bean.getData();
                            if (dataBean != null) {
                                getView().showList(dataBean, isLoadMore);
                            } else {
                                // A 200 reply with null data is reported as the user not being a
                                // warehouse manager.
                                getView().showToast("您不是仓库管理员！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onFinish() {
                        // The loading indicator is hidden only while the view is still attached.
                        if (!isViewAttached()) return;
                        getView().hideLoading();
                    }
                });
    }
}
