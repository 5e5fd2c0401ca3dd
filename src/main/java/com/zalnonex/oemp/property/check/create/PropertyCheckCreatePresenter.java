/*
 * Runs the two network calls of the create screen and reports the results to the attached
 * activity. createCheck posts the filled request and, when the reply code is 200, calls
 * showCreateSuccess. getPropertyType asks PropertyCreateTypeModel for the nature list and passes
 * it to showTypeList. Every callback that reaches the view first checks isViewAttached, so replies
 * that arrive after the screen is gone are dropped.
 */
package com.zalnonex.oemp.property.check.create;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.property.create.PropertyCreateTypeModel;
import com.zalnonex.oemp.property.create.PropertyTypeBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class PropertyCheckCreatePresenter extends BasePresenter<PropertyCheckCreateActivity>{

    public void createCheck(PropertyCheckCreateInfo createInfo) {
        // The outgoing request is logged as JSON at error level before it is sent.
        Logger.e(GsonUtils.GsonToString(createInfo));
        DataModel.request(PropertyCheckCreateModel.class)
                .params(createInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                        // A parsed reply with any other code gets no response on screen; only
                        // onFailure shows a message.
                        if (200 == baseBean.getCode()) {
                            getView().showCreateSuccess();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getPropertyType() {
        // The literal string "type" is passed as the model's only parameter.
        DataModel.request(PropertyCreateTypeModel.class)
                .params("type")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        PropertyTypeBean typeBean = GsonUtils.GsonToBean(json,PropertyTypeBean.class);
                        // Only a 200 reply opens the popup; any other code shows nothing.
                        if (200 == typeBean.getCode()) {
                            getView().showTypeList(typeBean.getData());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The failure message reaches the user unchanged, as a toast.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
