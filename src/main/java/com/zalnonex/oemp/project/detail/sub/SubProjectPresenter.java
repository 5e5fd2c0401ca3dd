/*
 * Loads a project's header and child list by id and hands both to SubProjectView. On a 200
 * response code the data is parsed into SubProjectInfo; showProjectInfo then runs before
 * showSubProject, which gets that same object's child list. Other codes, failures and errors show
 * nothing.
 */
package com.zalnonex.oemp.project.detail.sub;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

/**
 * 功能: 子项目表示层
 */
public class SubProjectPresenter extends BasePresenter<SubProjectView> {
    public void getSubProject(String projectId) {
        DataModel.request(GetSubProjectListDateModel.class)
                .params(projectId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String message) {
                        // The reply arrives after an asynchronous request, so it is dropped if the
                        // view has detached in the meantime.
                        if (!isViewAttached()) return;
                        CommonBean bean = GsonUtils.GsonToBean(message, CommonBean.class);
                        if (200 == bean.getCode()) {
                            SubProjectInfo info = GsonUtils.GsonToBean(bean.getData(), SubProjectInfo.class);
                            getView().showProjectInfo(info);
                            getView().showSubProject(info.getChildrenProject());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onError(Exception exception) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
