/*
 * Requests a project's details by id through ProjectInfoModel and, when the parsed response
 * carries code 200, hands the bean to the attached view's showInFo.
 */
package com.zalnonex.oemp.project.detail.info;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectInfoPresenter extends BasePresenter<ProjectInfoView> {
    public void getData(String id){
        DataModel.request(ProjectInfoModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String response) {
                // The response can arrive after the view has detached, so getView is not reached
                // then.
                if (!isViewAttached()) {return;}
                ProjectInFoBean bean = GsonUtils.GsonToBean(response,ProjectInFoBean.class);
                // Any other code is dropped without telling the view.
                if (200 == bean.getCode()) {
                    getView().showInFo(bean);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {return;}
            }
        });
    }
}
