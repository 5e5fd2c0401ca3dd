/*
 * Fetches one page of filtered tasks and passes the outcome to the activity. getProjectList runs
 * ProjectTaskFilterResultModel with the filter info. Each callback first checks that the view is
 * still attached, so a reply that arrives after the screen is gone is dropped.
 */
package com.zalnonex.oemp.project.taskfilter.result;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ProjectTaskFilterResultPresenter extends BasePresenter<ProjectTaskFilterResultActivity> {

    /**
     * isLoadMore is carried unchanged to showList, which uses it to decide between appending and
     * replacing.
     */
    public void getProjectList(ProjectTaskFilterInfo info, final boolean isLoadMore) {

        DataModel.request(ProjectTaskFilterResultModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {

                        if (!isViewAttached())
                            return;

                        ProjectTaskFilterResultBean bean = GsonUtils.GsonToBean(result, ProjectTaskFilterResultBean.class);

                        // Only a reply whose code is 200 reaches showList; any other code leaves
                        // the list as it was.
                        if (200 == bean.getCode()) {
                            List<ProjectTaskFilterResultBean.DataBean> list = bean.getData();
                            getView().showList(list,isLoadMore);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        if (!isViewAttached())
                            return;

                        // On failure the server's message is shown as a toast, and the list is not
                        // touched.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception e) {


                    }

                    @Override
                    public void onFinish() {
                        if (isViewAttached()) {
                            // Stops both loading indicators, so the list does not stay stuck in a
                            // loading state.
                            getView().finishLoad();
                        }
                    }
                });
    }
}
