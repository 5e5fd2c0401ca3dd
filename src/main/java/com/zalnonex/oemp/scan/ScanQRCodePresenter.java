/*
 * Fetches one property's details for a PropertyDetailsView. getProperty sends propertyId through
 * PropertyDetailsModel. If the view is still attached, it parses the JSON reply with Gson and
 * passes its data to showDetails, but only when the body's code is 200. A request failure shows
 * the server message as a toast, and errors are ignored.
 */
package com.zalnonex.oemp.scan;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.myproprety.details.PropertyDetailsBean;
import com.zalnonex.oemp.myproprety.details.PropertyDetailsModel;
import com.zalnonex.oemp.myproprety.details.PropertyDetailsView;
import com.zalnonex.oemp.util.GsonUtils;

public class ScanQRCodePresenter extends BasePresenter<PropertyDetailsView> {

    public void getProperty(String propertyId) {
        DataModel.request(PropertyDetailsModel.class)
                .params(propertyId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Skips all work once the view has detached, since the reply can arrive
                        // after the screen is gone.
                        if (!isViewAttached())
                            return;
                        PropertyDetailsBean beans = GsonUtils.GsonToBean(json,PropertyDetailsBean.class);
                        // A reply with any other code produces no view call at all.
                        if (200 == beans.getCode()) {
                            PropertyDetailsBean.DataBean dataBean = beans.getData();
                            getView().showDetails(dataBean);
                        }
                    }

                    @Override
                    public void onFailure(int status, String message) {
                        if (!isViewAttached())
                            return;
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached())
                            return;
                    }
                });
    }
}
