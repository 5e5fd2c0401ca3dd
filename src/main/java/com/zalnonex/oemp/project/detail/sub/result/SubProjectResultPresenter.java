/*
 * Sends one list request for the result page and passes on the outcome. The
 * ProjectFilterResultInfo goes out as the request parameters. On a 200 code the data is parsed
 * into a list of SubProjectItem and passed to showList with the loadMore flag unchanged. A failure
 * shows the server message as a toast, an exception shows nothing, and onFinish stops the loading
 * indicators through finishLoad.
 */
package com.zalnonex.oemp.project.detail.sub.result;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.project.detail.sub.SubProjectItem;
import com.zalnonex.oemp.project.filter.result.ProjectFilterResultInfo;
import com.zalnonex.oemp.project.filter.result.ProjectFilterResultModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

/**
 * 功能: 子项目搜索结果页表示层
 */
public class SubProjectResultPresenter extends BasePresenter<SubProjectResultView> {
    public void getProjectList(ProjectFilterResultInfo info, boolean loadMore) {
        DataModel.request(ProjectFilterResultModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String message) {
                        // Each callback checks isViewAttached, because the activity may be gone by
                        // the time the reply arrives.
                        if (!isViewAttached()) return;
                        CommonBean bean = GsonUtils.GsonToBean(message, CommonBean.class);
                        // A non-200 code calls no view method here, so only finishLoad resets the
                        // indicators.
                        if (200 == bean.getCode()) {
                            // The anonymous TypeToken subclass keeps List<SubProjectItem> at
                            // runtime, so Gson builds SubProjectItem elements rather than generic
                            // maps.
                            List<SubProjectItem> items = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<SubProjectItem>>() {
                            });
                            getView().showList(items, loadMore);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) return;
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception exception) {

                    }

                    @Override
                    public void onFinish() {
                        if (isViewAttached()) {
                            getView().finishLoad();
                        }
                    }
                });
    }
}
