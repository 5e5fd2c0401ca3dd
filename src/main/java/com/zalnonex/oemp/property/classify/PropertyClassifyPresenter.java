/*
 * Issues the category requests for PropertyClassifyActivity and pushes the parsed results to it.
 * getCommitProperty loads one level and sends its items, then its route, to the view, and
 * searchClassify sends a query and passes the matches on. Each callback returns early when the
 * view is detached, so a reply that arrives after the screen is gone is dropped. A reply whose
 * code is not 200 shows nothing, while failures are shown as a toast.
 */
package com.zalnonex.oemp.property.classify;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class PropertyClassifyPresenter extends BasePresenter<PropertyClassifyActivity> {


    /**
     * rootParentId is the level id, with "root" for the top level. The model appends it to the
     * request address.
     */
    public void getCommitProperty(String rootParentId){
        DataModel.request(PropertyClassifyModel.class).params(rootParentId).execute(new DataCallback() {

            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                PropertyClassifyDataBean classifyDataBean = GsonUtils.GsonToBean(json, PropertyClassifyDataBean.class);
                // Only code 200 updates the view. Any other code leaves the list and route as they
                // were.
                if (classifyDataBean.getCode() == 200) {
                    getView().showList(classifyDataBean.getData().getResult());
                    getView().showRoute(classifyDataBean.getData().getParentTree());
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
     * The query object goes to PropertyClassifySearchModel unchanged, and the matches go to
     * showSearch.
     */
    public void searchClassify(PropertySearchInfo screenInfo){
        DataModel.request(PropertyClassifySearchModel.class).params(screenInfo).execute(new DataCallback() {

            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                PropertyClassifySearchBean classifyDataBean = GsonUtils.GsonToBean(json, PropertyClassifySearchBean.class);
                if (classifyDataBean.getCode() == 200) {
                    getView().showSearch(classifyDataBean.getData());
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
