/*
 * Runs one result request and passes the reply to the activity. A body with code 200 goes to
 * showResultList with the more flag unchanged. A failure shows its message as a toast, and
 * onFinish stops the list's loading indicators. Each handler first checks that the view is still
 * attached and does nothing once it is not.
 */
package com.zalnonex.oemp.property.screen.result;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class PropertyScreenResultPresenter extends BasePresenter<PropertyScreenResultActivity> {
    /**
     * more is captured for the callback, so the activity learns whether this reply should be
     * appended or should replace the list.
     */
    public void getResultList(PropertyScreenInfo info,final boolean more) {
        DataModel.request(PropertyScreenResultModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        PropertyScreenResultBean propertyScreenResultBean = GsonUtils.GsonToBean(json, PropertyScreenResultBean.class);
                        // Any other code leaves the list as it is.
                        if (propertyScreenResultBean.getCode() == 200) {
                            getView().showResultList(propertyScreenResultBean.getData(),more);
                        }
                    }

                    @Override
                    public void onFailure(int code, String str) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(str);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                    }
                });
    }
}
