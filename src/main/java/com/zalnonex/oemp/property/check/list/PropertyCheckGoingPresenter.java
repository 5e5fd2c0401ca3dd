/*
 * Loads one page of the in-progress check list for PropertyCheckListView. getGoingList logs the
 * request as JSON and sends it through DataModel with PropertyCheckListModel. It forwards the more
 * flag untouched, so the view knows whether to append or replace. The reply is parsed once into
 * PropertyCheckListBean and shown only when its code is 200. A failure becomes a toast, onFinish
 * ends the loading indicators, and every callback checks isViewAttached first so no detached view
 * is touched.
 */
package com.zalnonex.oemp.property.check.list;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class PropertyCheckGoingPresenter extends BasePresenter<PropertyCheckListView> {
    public void getGoingList(PropertyCheckListInfo listInfo, final boolean more) {
        Logger.e(GsonUtils.GsonToString(listInfo));
        DataModel.request(PropertyCheckListModel.class).params(listInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onError(Exception error) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (isViewAttached()) {
                            PropertyCheckListBean listBean = GsonUtils.GsonToBean(result, PropertyCheckListBean.class);
                            if (200 == listBean.getCode()) {
                                getView().showCheckList(listBean, more);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });

    }
}
