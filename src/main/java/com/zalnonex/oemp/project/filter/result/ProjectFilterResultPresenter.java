/*
 * Requests a page of filtered projects and routes the reply to the result activity. The reply body
 * is read once as BaseBean to check its code. It is then parsed again, as ProjectOverviewGetBean
 * when info's type is overview and as ProjectListBean otherwise, to match the activity's two
 * showList overloads. isLoadMore is passed through unchanged, and onFinish stops the activity's
 * loading indicators.
 */
package com.zalnonex.oemp.project.filter.result;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.project.ProjectListBean;
import com.zalnonex.oemp.project.ProjectListItemBean;
import com.zalnonex.oemp.project.overview.ProjectOverviewGetBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ProjectFilterResultPresenter extends  BasePresenter<ProjectFilterResultActivity>  {
    public void getProjectList(final ProjectFilterResultInfo info, final boolean isLoadMore){
        // Logs the outgoing info as JSON at error level.
        Logger.e(GsonUtils.GsonToString(info));
        DataModel.request(ProjectFilterResultModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()){
                    return;
                }
                // Only a body whose code is 200 is parsed.
                if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() == 200){
                    if (info.getType().equals("overview")){
                        ProjectOverviewGetBean getBean = GsonUtils.GsonToBean(data,ProjectOverviewGetBean.class);
                        getView().showList(getBean,isLoadMore);
                     }else {
                        List<ProjectListItemBean> list = GsonUtils.GsonToBean(data, ProjectListBean.class).getData();
                        getView().showList(list, isLoadMore);
                     }
                }

            }

            @Override
            public void onFailure(int status, String message) {
         // onFailure shows the message as a toast, while onError makes no change to the view.
         if (!isViewAttached()){
            return;
         }
          getView().showToast(message);
            }

            @Override
            public void onError(Exception error) {

            }

            @Override
            public void onFinish() {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
            }
        });
    }

}
