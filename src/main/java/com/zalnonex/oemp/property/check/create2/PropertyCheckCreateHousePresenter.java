/*
 * Runs the screen's two network requests and reports the results to the attached activity.
 * createCheck sends the filled-in request, and getPropertyType asks for the nature options; both
 * go through DataModel with a callback. On success the JSON is parsed and acted on only when its
 * code is 200, so any other code gives no feedback. On failure the server message is shown as a
 * toast. Every callback checks isViewAttached first because a reply can arrive after the activity
 * is gone.
 */
package com.zalnonex.oemp.property.check.create2;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.property.check.create.PropertyCheckCreateModel;
import com.zalnonex.oemp.property.create.PropertyCreateTypeModel;
import com.zalnonex.oemp.property.create.PropertyTypeBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class PropertyCheckCreateHousePresenter extends BasePresenter<PropertyCheckCreateHouseActivity> {
    public void createCheck(PropertyCheckCreateHouseInfo createInfo) {
        // Logs the whole request as JSON at error level before sending it.
        Logger.e(GsonUtils.GsonToString(createInfo));
        DataModel.request(PropertyCheckCreateModel.class).params(createInfo).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                BaseBean bean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == bean.getCode()) {
                    getView().showCreateSuccess();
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

            }
        });
    }

    public void getPropertyType() {
        // The literal string type is the only parameter sent for this lookup.
        DataModel.request(PropertyCreateTypeModel.class).params("type").execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                PropertyTypeBean bean = GsonUtils.GsonToBean(json, PropertyTypeBean.class);
                if (200 == bean.getCode()) {
                    getView().showTypeList(bean.getData());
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

            }
        });
    }
}
