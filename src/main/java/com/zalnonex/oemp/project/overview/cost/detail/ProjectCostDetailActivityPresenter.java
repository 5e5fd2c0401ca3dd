/*
 * Fetches the header of a cost record for the activity. getHeader passes the caller's JSON string
 * to ProjectCostDetailModel. A success reply is parsed into ProjectCostDetailHeaderBean and handed
 * to the view, and a failure reply calls getCostHeaderFailed.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectCostDetailActivityPresenter extends BasePresenter<ProjectCostDetailView> {

    public void getHeader(String params) {
        DataModel.request(ProjectCostDetailModel.class)
                .params(params)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Replies that arrive after the view detaches are dropped, so no callback
                        // reaches a finished activity.
                        if (!isViewAttached()) {
                            return;
                        }
                        // The whole reply string is parsed; getCostHeaderSuccess reads getData
                        // from the bean it receives.
                        ProjectCostDetailHeaderBean bean = GsonUtils.GsonToBean(result, ProjectCostDetailHeaderBean.class);
                        getView().getCostHeaderSuccess(bean);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Failure replies only notify the view; errCode and errMsg are not passed
                        // on.
                        getView().getCostHeaderFailed();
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
