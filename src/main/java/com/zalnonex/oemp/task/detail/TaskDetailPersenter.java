/*
 * Sends task-detail requests and passes each outcome on to the attached TaskDetailView. Each
 * public method builds one DataModel request from a model class and a parameter, either the task
 * id or a bean turned into JSON by Gson, and answers through a DataCallback. A success reply is
 * always parsed as BaseBean first so its code can be checked before any typed parsing. The boolean
 * given to onUpdateSuccess and onUpdateFailed tells the view which request ended: false for the
 * plain update, true for the detail update and for approval success.
 */
package com.zalnonex.oemp.task.detail;

import com.google.gson.Gson;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class TaskDetailPersenter extends BasePresenter<TaskDetailView> {


    /**
     * Loads one task by id through TaskDetailGetModel; this method does not call showLoading
     * itself, but its finish callback still dismisses loading.
     */
    public void getTaskDetail(String taskId) {
        DataModel.request(TaskDetailGetModel.class).params(taskId).execute(
                new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Each callback checks isViewAttached first, so a reply that arrives once
                        // the view has gone is dropped.
                        if (isViewAttached()) {
                            // Success means the reply's code is 200.
                            // Otherwise the body is not parsed at all.
                            if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() != 200) {
                                getView().onTaskDetailFailed();
                            } else {
                                // The reply is parsed a second time, now as the full
                                // TaskDetailGetBean, only after its code has been found to be 200.
                                TaskDetailGetBean getBean = GsonUtils.GsonToBean(data, TaskDetailGetBean.class);
                                List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetails = getBean.getData().getTypeDetail();
                                // Before the view sees the bean, each type detail's current data
                                // is copied into its originData field.
                                for (TaskDetailGetBean.DataBean.TypeDetailBean detail : typeDetails) {
                                    detail.setOriginData(detail.getData());
                                }
                                getView().getTaskDetailSuccess(getBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (isViewAttached()) {
                            getView().onTaskDetailFailed();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (isViewAttached()) {
                            getView().onTaskDetailFailed();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                    }
                }
        );
    }

    /**
     * Sends the whole updateBean as JSON through TaskDetailUpdateModel, showing loading first;
     * every outcome passes false as the view's flag.
     */
    public void updateTaskDetail(TaskDetailUpdateBean updateBean) {
        getView().showLoading();
        DataModel.request(TaskDetailUpdateModel.class).params(new Gson().toJson(updateBean)).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    // The raw reply is logged at error level on every success, whatever its code.
                    Logger.e(data);
                    if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() != 200) {
                        // On a reply whose code is not 200, the raw response text is passed on
                        // as the failure message.
                        getView().onUpdateFailed(data, false);
                    } else {
                        getView().onUpdateSuccess(false);
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (isViewAttached()) {
                    getView().onUpdateFailed(message, false);
                }
            }

            @Override
            public void onError(Exception e) {
                if (isViewAttached()) {
                    // An exception carries no server text, so an empty string is passed as the
                    // failure message.
                    getView().onUpdateFailed("", false);
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * Sends a TaskDetailUpdateDetailBean as JSON through TaskDetailUpdateDetailModel, showing
     * loading first; its success and failure calls pass true as the view's flag.
     */
    public void updateTaskDetail(TaskDetailUpdateDetailBean updateDetailBean, boolean fromUpdateDetail) {
        getView().showLoading();
        DataModel.request(TaskDetailUpdateDetailModel.class).params(new Gson().toJson(updateDetailBean)).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() != 200) {
                        getView().onUpdateFailed(data, true);
                    } else {
                        getView().onUpdateSuccess(true);
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (isViewAttached()) {
                    getView().onUpdateFailed(message, true);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * Sends the approval as JSON through TaskDetailApproveModel without calling showLoading, and
     * its finish callback does nothing. A 200 reply is reported through onUpdateSuccess(true),
     * like the detail update, and a transport failure goes to onUpdateFailed with false, not to
     * onApproveFailed.
     */
    public void approveTaskDetail(TaskDetailApproveBean approveBean) {
        DataModel.request(TaskDetailApproveModel.class).params(new Gson().toJson(approveBean)).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    Logger.d(data);
                    if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() != 200) {
                        // A reply whose code is not 200 is parsed as TaskErrorBean, and only its
                        // msg reaches the view.
                        TaskErrorBean errorBean = GsonUtils.GsonToBean(data, TaskErrorBean.class);
                        getView().onApproveFailed(errorBean.getMsg());
                    } else {
                        getView().onUpdateSuccess(true);
                    }
                    Logger.d(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (isViewAttached()) {
                    getView().onUpdateFailed(message, false);
                }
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
