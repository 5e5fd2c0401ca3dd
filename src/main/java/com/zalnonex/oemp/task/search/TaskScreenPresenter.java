/*
 * Loads the filter conditions for the task screen and hands them to the view. showConditionList
 * runs a TaskScreenConditionModel request. On success the JSON is parsed into TaskConditionBean
 * and passed to showScreen only when its code is 200; on failure the error message is shown as a
 * toast.
 */
package com.zalnonex.oemp.task.search;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.task.TaskScreenConditionModel;
import com.zalnonex.oemp.util.GsonUtils;

public class TaskScreenPresenter extends BasePresenter<TaskScreenActivity> {
    public void showConditionList() {
        DataModel.request(TaskScreenConditionModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // The reply can arrive after the activity is gone, so the success and failure
                // callbacks return early when no view is attached.
                if(!isViewAttached()) { return; }

                TaskConditionBean conditionBean = GsonUtils.GsonToBean(json, TaskConditionBean.class);
                if(200 == conditionBean.getCode()) {
                    getView().showScreen(conditionBean.getData());
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if(!isViewAttached()) { return; }

                getView().showToast(errMsg);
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
