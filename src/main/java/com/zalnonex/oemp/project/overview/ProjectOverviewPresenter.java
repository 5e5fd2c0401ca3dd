/*
 * Fetches one page of overview data for a state through ProjectOverviewGetModel and reports back
 * to the attached view. On success the body is parsed into ProjectOverviewGetBean before
 * attachment is checked, then handed to onProjectGetSuccess; a failure calls onProjectGetFailed.
 * Both results are dropped if the view has detached. onError and onFinish have empty bodies, so
 * neither leads to a view callback.
 */
package com.zalnonex.oemp.project.overview;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectOverviewPresenter extends BasePresenter<ProjectOverviewView> {
    public void getOverviewData(String state,int pageNum){
        DataModel.request(ProjectOverviewGetModel.class).params(state,pageNum).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                ProjectOverviewGetBean bean = GsonUtils.GsonToBean(data, ProjectOverviewGetBean.class);
                if (!isViewAttached()){
                    return;
                }
                getView().onProjectGetSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onProjectGetFailed();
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
