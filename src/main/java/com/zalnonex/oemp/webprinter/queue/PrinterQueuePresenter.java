/*
 * Requests property types through the PropertyCreateTypeModel data model and passes type as its
 * single parameter. A successful response is logged at error level, and a failure shows its
 * message as a toast. onSuccess and onFailure first check isViewAttached, so a screen that has
 * closed is not touched.
 */
package com.zalnonex.oemp.webprinter.queue;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.property.create.PropertyCreateTypeModel;
import com.orhanobut.logger.Logger;

public class PrinterQueuePresenter extends BasePresenter<PrinterQueueActivity> {
    public void getPropertyType(String type) {
        DataModel.request(PropertyCreateTypeModel.class).params(type).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                Logger.e(json);
                if (!isViewAttached()) return;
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

            }
        });
    }
}
