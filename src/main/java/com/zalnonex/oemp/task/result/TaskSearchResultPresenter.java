/*
 * Runs one task search request per call and routes its outcome to the result activity. A
 * successful reply is parsed into a TaskBean, and only a code of 200 passes its data to
 * showSearchList; a failure passes the message to showSearchFailed, and onFinish hands over to
 * finishLoad. Every callback that touches the view first checks that it is still attached, so a
 * reply arriving after the activity has gone is dropped.
 */
package com.zalnonex.oemp.task.result;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.task.TaskBean;
import com.zalnonex.oemp.task.TaskItemBean;
import com.zalnonex.oemp.task.TaskSearchInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class TaskSearchResultPresenter extends BasePresenter<TaskSearchResultActivity> {
    public void getSearchList(TaskSearchInfo info) {
        DataModel.request(TaskScreenResultModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                TaskBean taskBean = GsonUtils.GsonToBean(result, TaskBean.class);
                // Any other code shows nothing and leaves the page number as it is.
                if (200 == taskBean.getCode()) {
                    List<TaskItemBean> data = taskBean.getData();
                    getView().showSearchList(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
                getView().showSearchFailed(msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().finishLoad();
                }
            }
        });
    }
}
