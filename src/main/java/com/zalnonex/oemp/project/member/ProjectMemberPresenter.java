/*
 * Sends an add-member request for ProjectMemberActivity and, when the parsed response code is 200,
 * asks the activity to refresh. Failure messages go to a toast provided the activity is still
 * attached. Nothing runs on error or when the request finishes, so this presenter closes no
 * loading state.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectMemberPresenter extends BasePresenter<ProjectMemberActivity> {

    //添加成员
    public void getAddMember(ProjectMemberAddInfo info) {
        // Codes other than 200 produce no callback, so the activity learns the outcome only
        // through refresh or a failure toast.
        DataModel.request(ProjectMemberAddModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if(!isViewAttached()){
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(s, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            //刷新
                            getView().refresh();
                        }

                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().showToast(s);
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
