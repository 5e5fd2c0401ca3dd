/*
 * Fetches the filter screen's data: getConditionList loads the filter conditions for a user, and
 * getProjectType loads the project type values. Each call passes its argument to a DataModel
 * request and parses the JSON reply with GsonUtils. The data reaches the view only when the
 * reply's code is 200, and a failure message is shown as a toast. Every callback first checks
 * isViewAttached, so a reply that arrives after the view has gone does nothing.
 */
package com.zalnonex.oemp.project.filter;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.project.add.department.ProjectTypeDataModel;
import com.zalnonex.oemp.project.add.type.ProjectTypeBean;
import com.zalnonex.oemp.project.add.type.ProjectTypeInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class ProjectFilterPresenter extends BasePresenter<ProjectFilterActivity>{
    public void getConditionList(String userId){
        // The userId becomes args[0] of ProjectListConditionModel, which appends it to the
        // condition URL.
        DataModel.request(ProjectListConditionModel.class).params(userId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()){
                            return;
                        }
                        ProjectFilterBean bean = GsonUtils.GsonToBean(data,ProjectFilterBean.class);
                        // A reply with any other code is dropped without a toast, and the view
                        // stays as it was.
                        if (bean.getCode() == 200){
                            getView().showConditions(bean.getData());
                        }

                    }

                    @Override
                    public void onFailure(int status, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getProjectType(ProjectTypeInfo info){
        // Logs the request body as JSON at error level before it is sent.
        Logger.e(GsonUtils.GsonToString(info));
        DataModel.request(ProjectTypeDataModel.class).params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()){
                            return;
                        }
                        ProjectTypeBean typeBean = GsonUtils.GsonToBean(data, ProjectTypeBean.class);
                        if (200 == typeBean.getCode()){
                            // Only the enumValue list inside the reply's data reaches the view.
                            getView().showTypeList(typeBean.getData().getEnumValue());
                        }

                    }

                    @Override
                    public void onFailure(int status, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
