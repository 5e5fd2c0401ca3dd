/*
 * Sends an appointment application through PropertyApllyModel and turns the JSON reply into view
 * calls: a 200 code hands the parsed result to the view, a 406 code shows the error text, and
 * failures or exceptions show a toast. Each callback that touches the view first checks that the
 * view is still attached.
 */
package com.zalnonex.oemp.myproprety.appointment;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.myproprety.details.ErrorBean;
import com.zalnonex.oemp.util.GsonUtils;

public class AppointmentPresenter extends BasePresenter<PropertyApllyView> {
    /**
     * 提交申请
     */
    public void postData(AppointmentInFo apllyInFo) {
        DataModel.request(PropertyApllyModel.class).params(apllyInFo).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the screen is gone, so nothing touches the view once
                // it is detached.
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                // The reply is parsed twice, first as BaseBean to read the code, then as the typed
                // result the view expects.
                if (200 == baseBean.getCode()) {
                    PropertyApllyBean propertyApllyBean = GsonUtils.GsonToBean(data, PropertyApllyBean.class);
                    getView().postPropertyApply(propertyApllyBean);

                }
                // Codes other than 200 and 406 are dropped without feedback to the user.
                if (406 == baseBean.getCode()) {
                    ErrorBean errorBean = GsonUtils.GsonToBean(data, ErrorBean.class);
                    getView().showToast(errorBean.getData());
                }


            }

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {
                if (isViewAttached()) getView().showToast(e.toString());
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
