/*
 * Presenter that fetches classification data for PropertyClassifyEditableActivity through
 * DataModel and passes the results back to it. getCommitProperty requests the list for an id and
 * delivers the result list to showList. searchClassify sends the search info and delivers the
 * matches to showSearch. Both callbacks return early when the view is detached, parse the response
 * with Gson, act only on code 200, and show failure messages as a toast.
 */
package com.zalnonex.oemp.property.classify.editable;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.property.classify.PropertyClassifyDataBean;
import com.zalnonex.oemp.property.classify.PropertyClassifyModel;
import com.zalnonex.oemp.property.classify.PropertyClassifySearchBean;
import com.zalnonex.oemp.property.classify.PropertyClassifySearchModel;
import com.zalnonex.oemp.property.classify.PropertySearchInfo;
import com.zalnonex.oemp.util.GsonUtils;

public class PropertyClassifyEditablePresenter extends BasePresenter<PropertyClassifyEditableActivity> {

    /**
     * Called on each resume of the activity, with the id passed unchanged as the request
     * parameter.
     */
    public void getCommitProperty(String id) {
        DataModel.request(PropertyClassifyModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response may arrive after the activity is gone, so the view is
                        // checked before any parsing or UI call.
                        if (!isViewAttached()) {
                            return;
                        }
                        PropertyClassifyDataBean propertyClassifyDataBean = GsonUtils.GsonToBean(response, PropertyClassifyDataBean.class);
                        // A body with any other code is dropped without a message, because only
                        // onFailure shows a toast.
                        if (propertyClassifyDataBean.getCode() == 200) {
                            // Here the list sits one level deeper than in the search response:
                            // data holds a result list, whereas search data is the list itself.
                            getView().showList(propertyClassifyDataBean.getData().getResult());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures reported by the request layer appear as a toast with the
                        // server's message.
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

    /**
     * Triggered by the keyboard's search action, and its results replace the adapter's active
     * list.
     */
    public void searchClassify(PropertySearchInfo info) {
        DataModel.request(PropertyClassifySearchModel.class).params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        PropertyClassifySearchBean propertyClassifySearchBean = GsonUtils.GsonToBean(response, PropertyClassifySearchBean.class);
                        if (propertyClassifySearchBean.getCode() == 200) {
                            getView().showSearch(propertyClassifySearchBean.getData());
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
}
