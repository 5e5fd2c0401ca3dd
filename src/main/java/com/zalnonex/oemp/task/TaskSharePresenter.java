/*
 * Loads one page of tasks through TaskShareModel for the attached TaskShareFragment. Rows and the
 * caller's loadMore flag go to showList, failure messages become a toast, and onFinish ends the
 * fragment's refresh and load-more indicators.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class TaskSharePresenter extends BasePresenter<TaskShareFragment> {
    public void showTaskList(int page, boolean loadMore) {
        DataModel.request(TaskShareModel.class)
                .params(page)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The fragment may have been detached before the response came back, so
                        // every callback checks first.
                        if (!isViewAttached()) {
                            return;
                        }
                        TaskBean taskBean = GsonUtils.GsonToBean(data, TaskBean.class);
                        // Only code 200 reaches showList; other codes change nothing on screen and
                        // show no message.
                        if (200 == taskBean.getCode()) {
                            List<TaskItemBean> list = taskBean.getData();
                            // The loadMore flag from the request is passed back so showList picks
                            // its load-more branch or its reload branch.
                            getView().showList(list, loadMore);
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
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
                        getView().hideLoading();
                    }
                });
    }
}
