/*
 * Runs the two requests behind the screen: loading one level of classifications by id, and
 * searching by text. Each success response is parsed with GsonUtils and passed to the view only
 * when its code is 200; other codes are silently ignored. A failure shows the server's message as
 * a toast. Every callback first checks isViewAttached, so a reply that arrives after the screen
 * detaches does nothing.
 */
package com.zalnonex.oemp.property.classify.multichoose;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.property.classify.PropertyClassifyDataBean;
import com.zalnonex.oemp.property.classify.PropertyClassifyModel;
import com.zalnonex.oemp.property.classify.PropertyClassifySearchBean;
import com.zalnonex.oemp.property.classify.PropertyClassifySearchModel;
import com.zalnonex.oemp.property.classify.PropertySearchInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class PropertyClassifyMultiPresenter extends BasePresenter<PropertyClassifyMultiActivity> {


    /**
     * One response feeds both the rows and the breadcrumb, in that order.
     */
    public void getCommitProperty(String id) {


        DataModel.request(PropertyClassifyModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Logs the raw reply before the attach check, so it is logged even if the
                        // screen is gone.
                        Logger.e(json);
                        if (!isViewAttached()) {
                            return;
                        }
                        PropertyClassifyDataBean dataBean = GsonUtils.GsonToBean(json, PropertyClassifyDataBean.class);
                        // Any code other than 200 leaves the screen unchanged.
                        if (dataBean.getCode() == 200) {
                            getView().showList(dataBean.getData().getResult());
                            getView().showRoute(dataBean.getData().getParentTree());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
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
     * Search results replace only the rows; the breadcrumb keeps showing the last loaded level.
     */
    public void searchClassify(PropertySearchInfo info) {
        DataModel.request(PropertyClassifySearchModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        PropertyClassifySearchBean dataBean = GsonUtils.GsonToBean(json, PropertyClassifySearchBean.class);
                        if (dataBean.getCode() == 200) {
                            getView().showSearch(dataBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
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
