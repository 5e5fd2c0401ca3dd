/*
 * Loads one page of a project's tasks for a grouping through TaskGroupTaskModel and hands the
 * result to the attached view. Every callback first checks that the view is still attached. A
 * failure shows its message as a toast, an error exception is ignored, and onFinish calls
 * showNothing.
 */
package com.zalnonex.oemp.project.tasks.taskgroupFragment;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class TaskGroupTaskPresenter extends BasePresenter<TaskGroupTaskView> {
    public void showTaskGroupList(String projectId, String grouping, final int page, final boolean more) {
        DataModel.request(TaskGroupTaskModel.class).params(projectId,grouping,page).execute(new DataCallback() {
            @Override
            public void onSuccess(String responseBody) {
                if (!isViewAttached()) {
                    return;
                }
                //是否请求成功
                 BaseBean baseBean= GsonUtils.GsonToBean(responseBody,BaseBean.class);
                 // The body is parsed twice: first as BaseBean to read the code, and again as
                 // TaskGroupTaskBean only when the code is 200. Any other code shows nothing from
                 // this branch.
                 if (200==baseBean.getCode()){
                     //请求成功 解析数据 List<DataBean> data
                     TaskGroupTaskBean taskGroupTaskBean= GsonUtils.GsonToBean(responseBody,TaskGroupTaskBean.class);
                     //根据 more 判断是否是 加载更多
                     getView().showList(taskGroupTaskBean.getData(),more);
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
                if (!isViewAttached()) {
                    return;
                }
                getView().showNothing();
            }
        });
    }

}
