/*
 * Loads and changes project detail data for a ProjectDetailView. Each public method sends one
 * request through DataModel, naming a request model class and passing its arguments as params. Its
 * anonymous DataCallback parses the reply into a CommonBean and checks for code 200. On 200 it
 * turns the data payload into the screen's types and hands them to the view. Each onSuccess first
 * checks isViewAttached, so a reply that arrives after the view has gone does nothing. The
 * presenter keeps no state between calls, so the methods can be called in any order.
 */
package com.zalnonex.oemp.project.detail;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.ErrorBean;
import com.zalnonex.oemp.model.GetProjectDetailDateModel;
import com.zalnonex.oemp.model.GetProjectMoreOperateDateModel;
import com.zalnonex.oemp.model.GetTaskGroupItemListDateModel;
import com.zalnonex.oemp.model.GetTaskGroupListDetailDateModel;
import com.zalnonex.oemp.model.GetTaskGroupListTitleDateModel;
import com.zalnonex.oemp.model.ModifyTaskGroupDateModel;
import com.zalnonex.oemp.model.UpdateProjectStateDateModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ProjectDetailPresenter extends BasePresenter<ProjectDetailView> {
    /**
     * Fetches the project detail, then shows both the detail and the task groups embedded in it.
     */
    public void getDetailInfo(String projectId) {
        DataModel.request(GetProjectDetailDateModel.class).params(projectId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                // Only a 200 code reaches the view here; any other code leaves the screen as it
                // was.
                if (200 == commonBean.getCode()) {
                    DetailInfo bean = GsonUtils.GsonToBean(commonBean.getData(), DetailInfo.class);
                    // The group list comes from the same detail bean, so the groups are shown
                    // without a second request.
                    List<TaskGroup> taskGroups = bean.getProjectTaskGroup();
                    getView().showDetailInfo(bean);
                    getView().showTaskGroupList(taskGroups);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Transport-level failures show the message passed to onFailure as a toast, but
                // only while a view is attached.
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Reloads the task groups alone; selected is passed through as the second request parameter.
     */
    public void getTaskGroupList(String projectId, String selected) {
        DataModel.request(GetTaskGroupListDetailDateModel.class).params(projectId, selected).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    // The anonymous TypeToken subclass keeps the generic type List<TaskGroup> at
                    // runtime, which the parser needs to build typed elements instead of raw maps.
                    List<TaskGroup> groups = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<TaskGroup>>() {
                    });
                    getView().showTaskGroupList(groups);
                }

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * taskGroupId is final because the callback reads it, and it is handed back to the view so the
     * view knows which group the tasks belong to.
     */
    public void getTaskList(final String taskGroupId, String projectId) {
        DataModel.request(GetTaskGroupItemListDateModel.class).params(taskGroupId, projectId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    List<TaskItem> taskList = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<TaskItem>>() {
                    });
                    getView().showTaskItemList(taskGroupId, taskList);
                }

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Uses the same group-title request as getModifyGroupTitleList; this one opens the dialog for
     * choosing a group.
     */
    public void getTaskGroupTitleList(String projectId) {
        DataModel.request(GetTaskGroupListTitleDateModel.class).params(projectId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    List<TaskGroup> bean = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<TaskGroup>>() {
                    });
                    getView().showChooseTaskGroupDialog(bean);
                } else {
                    getView().showToast("获取任务列表失败");
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same request as getTaskGroupTitleList. taskId and selected are only carried through the
     * callback to showModifyTaskGroupDialog, so the dialog knows which task it moves and which
     * group to pre-check.
     */
    public void getModifyGroupTitleList(final String projectId, final String taskId, final String selected) {
        DataModel.request(GetTaskGroupListTitleDateModel.class).params(projectId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    List<TaskGroup> bean = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<TaskGroup>>() {
                    });
                    getView().showModifyTaskGroupDialog(bean, taskId, selected);
                } else {
                    getView().showToast("获取任务列表失败");
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the project's extra operations; only a 200 reply reaches the view.
     */
    public void getMoreOperateList(String projectId) {
        DataModel.request(GetProjectMoreOperateDateModel.class).params(projectId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    List<MoreOperateData> list = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<MoreOperateData>>() {
                    });
                    getView().showMoreOperate(list);
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * state is final so that on success it can be echoed back to the view. The view gets the value
     * that was sent, not a value read from the reply.
     */
    public void updateProject(String projectId, final String state) {
        DataModel.request(UpdateProjectStateDateModel.class).params(projectId, state).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == commonBean.getCode()) {
                    getView().updateStateSuccess(state);
                } else {
                    // On a non-200 code the whole reply is parsed again as an ErrorBean, and its
                    // data field is used as the message. For example, an empty or missing data
                    // falls back to the fixed failure text.
                    ErrorBean errorBean = GsonUtils.GsonToBean(json, ErrorBean.class);
                    getView().showToast(TextUtils.isEmpty(errorBean.getData()) ? "操作失败" : errorBean.getData());
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Parameters are sent in the order taskId, groupId, projectId. Success only signals the view,
     * and a non-200 code shows a fixed failure toast.
     */
    public void modifyTaskGroup(String taskId, String groupId, String projectId) {
        DataModel.request(ModifyTaskGroupDateModel.class).params(taskId, groupId, projectId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                if (200 == commonBean.getCode())
                    getView().modifyTaskGroupSuccess();
                else
                    getView().showToast("操作失败");
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
