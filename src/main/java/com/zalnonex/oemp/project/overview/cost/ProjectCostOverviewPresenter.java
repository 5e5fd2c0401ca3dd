/*
 * Loads the cost overview for a project and hands the result to the attached view. getCostOverview
 * runs ProjectCostOverviewGetModel with the project id as its parameter; on success the JSON is
 * parsed into ProjectCostOverviewGetBean and passed to getCostSuccess, and on a failure code
 * getCostFaield is called.
 */
package com.zalnonex.oemp.project.overview.cost;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectCostOverviewPresenter extends BasePresenter<ProjectCostOverviewView> {

    public void getCostOverview(String pId) {
        DataModel.request(ProjectCostOverviewGetModel.class)
                .params(pId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The reply can arrive after the view has gone, so both callbacks check
                        // first and drop the result.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Gson maps the whole response body onto the bean.
                        ProjectCostOverviewGetBean pcob = GsonUtils
                                .GsonToBean(json, ProjectCostOverviewGetBean.class);
                        getView().getCostSuccess(pcob);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().getCostFaield();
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
