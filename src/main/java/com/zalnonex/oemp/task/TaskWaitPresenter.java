/*
 * Drives the task list screen. Each public method sends one request through DataModel, parses the
 * JSON reply with GsonUtils, and calls TaskWaitFragment only while it is still attached. A reply
 * is acted on only when the parsed code is 200; any other code leaves the view unchanged. Marking
 * a task done takes two requests in order: updateTask sends the update, and only its 200 reply
 * triggers showTaskDone, whose own 200 reply plays the finish animation.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.task.detail.TaskDetailGetBean;
import com.zalnonex.oemp.task.detail.TaskDetailGetModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Bound to TaskWaitFragment, which supplies showList, showTaskDialog, toFinish,
 * showFinishAnimation and the loading and toast calls.
 */
public class TaskWaitPresenter extends BasePresenter<TaskWaitFragment> {
    public TaskWaitPresenter() {
    }

    /**
     * Requests one page of tasks. The more flag is not sent with the request; it is handed
     * unchanged to showList along with the parsed list, and the loading indicator is hidden in
     * onFinish.
     */
    public void showTaskList(final int page, final boolean more) {
        DataModel.request(TaskWaitModel.class).params(page).execute(new DataCallback() {
            @Override
            public void onSuccess(String res) {
                // The reply can arrive after the fragment is gone, so every callback checks
                // attachment before calling getView().
                if (!isViewAttached()) {
                    return;
                }
                TaskBean bean = GsonUtils.GsonToBean(res, TaskBean.class);
                if (200 == bean.getCode()) {
                    List<TaskItemBean> list = bean.getData();
                    getView().showList(list, more);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(errorMsg);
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

    public void getTaskDetail(String taskId) {
        Logger.e(taskId);
        DataModel.request(TaskDetailGetModel.class).params(taskId).execute(new DataCallback() {
            @Override
            public void onSuccess(String res) {
                if (!isViewAttached())
                    return;
                TaskDetailGetBean taskDetailGetBean = GsonUtils.GsonToBean(res, TaskDetailGetBean.class);
                // A non-empty typeDetail list opens the dialog with the full bean, while a null or
                // empty list goes straight to toFinish with the same bean.
                if (taskDetailGetBean.getCode() == 200) {
                    List<TaskDetailGetBean.DataBean.TypeDetailBean> list = taskDetailGetBean.getData().getTypeDetail();
                    if (list != null && list.size() > 0) {
                        getView().showTaskDialog(taskDetailGetBean);
                    } else
                        getView().toFinish(taskDetailGetBean);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (!isViewAttached())
                    return;
                getView().showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached())
                    return;
                // Runs after success or failure alike, so the loading state ends either way.
                getView().dismissLoading();
            }
        });
    }

    public void updateTask(final TaskUpdateInfo itemBean) {
        Logger.e(GsonUtils.GsonToString(itemBean));
        DataModel.request(TaskUpdateDataModel.class).params(itemBean).execute(new DataCallback() {
            @Override
            public void onSuccess(String res) {
                if (!isViewAttached())
                    return;
                BaseBean baseBean = GsonUtils.GsonToBean(res, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    getView().showToast("更新数据成功！");
                    // Builds the done request for the same task id, with state "finish" and empty
                    // end time, prolong time and reason. It is sent only after this update
                    // returned 200.
                    TaskDoneInfo info = new TaskDoneInfo();
                    info.setTaskId(itemBean.getTaskId());
                    info.setState("finish");
                    info.setEndTime("");
                    info.setProlongTime("");
                    info.setReason("");
                    Logger.e(GsonUtils.GsonToString(info));
                    showTaskDone(info);

                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (!isViewAttached())
                    return;
                getView().showToast(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends a TaskDoneInfo, and updateTask calls it after a successful update. A 200 reply plays
     * the finish animation, and a failure shows the error text as a toast.
     */
    public void showTaskDone(TaskDoneInfo info) {
        DataModel.request(TaskDoneModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String res) {
                if (!isViewAttached())
                    return;
                BaseBean base = GsonUtils.GsonToBean(res, BaseBean.class);
                if (200 == base.getCode()) {
                    getView().showFinishAnimation();
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (!isViewAttached())
                    return;
                getView().showToast(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
