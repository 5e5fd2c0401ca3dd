/*
 * Loads one page of the finished-check list for PropertyCheckFinishView. getFinishList sends the
 * given PropertyCheckListInfo through DataModel with PropertyCheckListModel. It passes the more
 * flag through unchanged, so the view can tell a load-more result from a refresh. Each callback
 * first checks isViewAttached, so no view is touched after it detaches; a failure only shows a
 * toast, and onFinish ends the loading indicators.
 */
package com.zalnonex.oemp.property.check.list;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class PropertyCheckFinishPresenter extends BasePresenter<PropertyCheckFinishView> {
    public void getFinishList(PropertyCheckListInfo listInfo, final boolean more) {
        DataModel.request(PropertyCheckListModel.class).params(listInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onError(Exception error) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (isViewAttached()) {
                            // The body is parsed first as BaseBean only to read code; only a 200
                            // reply is parsed again as PropertyCheckFinishBean, and any other code
                            // shows nothing.
                            BaseBean base = GsonUtils.GsonToBean(result, BaseBean.class);
                            if (200 == base.getCode()) {
                                PropertyCheckFinishBean finishBean = GsonUtils.GsonToBean(result, PropertyCheckFinishBean.class);
                                getView().showCheckList(finishBean, more);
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
