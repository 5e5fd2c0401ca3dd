/*
 * Fetches the two filter lists for the screen activity through DataModel, each identified by a
 * model class and a string parameter. Each successful reply is parsed from JSON into a bean with
 * GsonUtils and passed to the view only when the view is still attached and the bean's code is
 * 200. Failure messages are shown as toasts when the view is attached. A reply with any other code
 * does nothing.
 */
package com.zalnonex.oemp.myproprety.screen;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.property.screen.PropertyScreenConditionModel;
import com.zalnonex.oemp.property.screen.PropertyScreenTypeModel;
import com.zalnonex.oemp.property.screen.PropertyTypeBean;
import com.zalnonex.oemp.property.screen.ScreenConditionBean;
import com.zalnonex.oemp.util.GsonUtils;

public class MyPropertyScreenPresenter extends BasePresenter<MyPropertyListScreenActivity> {
    /**
     * Sends the parsed type list, not the whole bean, to showType.
     */
    public void getTypeList(String params) {

        DataModel.request(PropertyScreenTypeModel.class)
                .params(params)
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String result) {
                        // The reply can arrive after the activity has gone, and returning here
                        // keeps the callback from reaching a detached view.
                        if (!isViewAttached()) {
                            return;
                        }
                        PropertyTypeBean propertyTypeBean = GsonUtils.GsonToBean(result, PropertyTypeBean.class);
                        // A code other than 200 is dropped without notice, and the type section is
                        // then never added.
                        if (propertyTypeBean.getCode() == 200) {
                            getView().showType(propertyTypeBean.getData());
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The server's message is shown only while the view is attached; the code
                        // argument is not used.
                        if (isViewAttached()) {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Unlike getTypeList, this passes the whole bean, and showConditions pulls out the property
     * states itself.
     */
    public void getConditionList(String params) {
        DataModel.request(PropertyScreenConditionModel.class)
                .params(params)
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        ScreenConditionBean screenConditionBean = GsonUtils.GsonToBean(result, ScreenConditionBean.class);

                        // As in getTypeList, only code 200 reaches the view, so without it neither
                        // the status grid nor the sort section appears.
                        if (screenConditionBean.getCode() == 200) {
                            getView().showConditions(screenConditionBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) {
                            getView().showToast(msg);
                        }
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
