/*
 * Loads one page of cost entries for the fragment. getCostDetail serializes the request bean to
 * JSON with GsonUtils and posts it through ProjectCostDetailGetModel. A success reply is parsed
 * into ProjectCostDetailBean and passed to onDetailGetSuccess, and a failure reply calls
 * onDetailGetFailed.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectCostDetailPresenter extends BasePresenter<ProjectCostDetailFragView> {
    public void getCostDetail(ProjectCostDetailGetBean bean) {
        DataModel.request(ProjectCostDetailGetModel.class)
                .params(GsonUtils.GsonToString(bean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Skipped when the view has detached, so a closed fragment receives no
                        // callbacks.
                        if (!isViewAttached()) {
                            return;
                        }
                        ProjectCostDetailBean detailBean = GsonUtils.GsonToBean(result, ProjectCostDetailBean.class);
                        getView().onDetailGetSuccess(detailBean);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isViewAttached()) {
                            return;
                        }
                           // The fragment relies on this call to stop its loading indicators and
                           // roll back the page number.
                           getView().onDetailGetFailed();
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
