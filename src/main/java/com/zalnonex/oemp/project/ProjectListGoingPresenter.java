/*
 * Asks ProjectListGoingModel for one page and reports back to ProjectListGoingFragment. A
 * successful body is parsed into a ProjectListBean. Only when its code is 200 does the data go to
 * showList, with the caller's isMore unchanged. The page number is not passed back, so the
 * fragment keeps its own count. A failure message goes to showToast, and onFinish stops the
 * loading indicators.
 */
package com.zalnonex.oemp.project;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

/**
 * 项目列表presenter
 */
public class ProjectListGoingPresenter extends BasePresenter<ProjectListGoingFragment> {
    /**
     * 获取项目列表
     */
    public void getProjectList(final int page, final boolean isMore) {
        DataModel.request(ProjectListGoingModel.class).params(page).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // A response that comes after the view has detached is dropped, here and in each
                // callback below.
                if (!isViewAttached()) {
                    return;
                }
                ProjectListBean listBean = GsonUtils.GsonToBean(data, ProjectListBean.class);
                // Any other code shows nothing, so the list stays as it was.
                if (200 == listBean.getCode()) {
                    List<ProjectListItemBean> list = listBean.getData();
                    getView().showList(list, isMore);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
            }
        });
    }
}
