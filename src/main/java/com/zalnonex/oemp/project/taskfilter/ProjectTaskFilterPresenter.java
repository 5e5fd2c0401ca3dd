/*
 * Runs the two network requests for the filter screen and hands parsed results to the attached
 * activity. getConditionList asks ProjectTaskConditionModel for one project's conditions and
 * passes them to showConditions; getProjectType asks ProjectTaskTypeModel for task types and
 * passes their options to showTypeList. Each callback checks that the view is still attached
 * before touching it, and failures are shown as a toast. Errors and finish events are ignored.
 */
package com.zalnonex.oemp.project.taskfilter;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectTaskFilterPresenter extends BasePresenter<ProjectTaskFilterActivity> {

    public void getConditionList(String id) {
        DataModel.request(ProjectTaskConditionModel.class)
                .params(id)
                .execute(new DataCallback(){

                    @Override
                    public void onSuccess(String result) {
                        // The screen may have been closed while the request ran; returning here
                        // keeps the callback from reaching a detached view.
                        if(!isViewAttached()){
                            return;
                        }
                        ProjectTaskConditionBean conditionBean = GsonUtils.GsonToBean(result, ProjectTaskConditionBean.class);
                        // Only a body whose code is 200 reaches the view; any other code is
                        // dropped without a message.
                        if(conditionBean.getCode() == 200){
                            getView().showConditions(conditionBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {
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

    public void getProjectType() {
        DataModel.request(ProjectTaskTypeModel.class)
                .params()
                .execute(new DataCallback(){

                    @Override
                    public void onSuccess(String result) {
                        if(!isViewAttached()){
                            return;
                        }
                        ProjectTaskFilterBean filterBean = GsonUtils.GsonToBean(result, ProjectTaskFilterBean.class);
                        if(200 == filterBean.getCode()){
                            // Only the select options inside the data object are passed on; the
                            // picker dialog is built from them in the activity.
                            getView().showTypeList(filterBean.getData().getSelect());
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {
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
