/*
 * Loads one page of done projects through ProjectListDoneModel and delivers it to
 * ProjectListDoneFragment. Each callback first checks that the view is still attached, so a reply
 * that arrives after the fragment is gone is dropped. A successful reply is parsed as
 * ProjectListBean and shown only when its code is 200. A failure shows the message as a toast, and
 * onFinish ends the list's loading spinners.
 */
package com.zalnonex.oemp.project;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

/**
 * desc: 根据当前项目完成状态 返回对应列表数据
 */
public class ProjectListDonePresenter extends BasePresenter<ProjectListDoneFragment> {

    public void getProjectList(int page, final boolean loadMore){
        DataModel.request(ProjectListDoneModel.class).params(page).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }

                ProjectListBean projectListBean = GsonUtils.GsonToBean(json, ProjectListBean.class);
                if (200 == projectListBean.getCode()) {
                    List<ProjectListItemBean> list = projectListBean.getData();
                    // loadMore is passed through unchanged, so showList knows whether to append or
                    // replace; any code other than 200 shows nothing, and only onFinish runs.
                    getView().showList(list,loadMore);
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(message);
            }

            @Override
            public void onError(Exception e) {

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
