/*
 * Runs add, delete and edit for the edit screen through PropertyClassifyEditModel, each with the
 * same reply handling. A 200 code in the parsed reply shows a toast and calls showSuccess, which
 * closes the screen; a failure shows the server's message. Every callback first checks that the
 * view is still attached, so a reply arriving after the screen is gone is dropped.
 */
package com.zalnonex.oemp.property.classify.edit;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class PropertyClassifyEditPresenter extends BasePresenter<PropertyClassifyEditActivity> {

    public void addClassify(PropertyClassifyNewInfo info) {
        // Logs the outgoing body as JSON before the request is made.
        Logger.e(GsonUtils.GsonToString(info));
        DataModel.request(PropertyClassifyEditModel.class)
                .params("add", info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        // Only code 200 counts as success; any other code in a well-formed reply
                        // leaves the screen open with no message.
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            getView().showToast("创建成功");
                            getView().showSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The failure message is shown as given, without the code.
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    // onError and onFinish do nothing, so the screen changes only through
                    // onSuccess and onFailure.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    public void deleteClassify(String id) {
        DataModel.request(PropertyClassifyEditModel.class)
                .params("delete", id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            getView().showToast("删除成功");
                            getView().showSuccess();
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

    /**
     * Sends a PUT for the item id carrying the new name and parent.
     */
    public void editClassify(String id, PropertyClassifyEditInfo info) {
        DataModel.request(PropertyClassifyEditModel.class)
                .params("edit", info,id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            getView().showToast("编辑成功");
                            getView().showSuccess();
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
