/*
 * Sends task-group requests for the manager screen and reports results to its view. getGroups
 * loads the list and remembers the project id, which addGroup later reuses. The add, rename,
 * delete and reorder calls do not update the view directly; a response code of 200 posts
 * RefreshProjectTaskGroupListEvent, and subscribers then reload. Only a non-200 response shows a
 * toast; the error and failure callbacks do nothing, so the user sees no message when the network
 * fails.
 */
package com.zalnonex.oemp.project.groups;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.event.RefreshProjectTaskGroupListEvent;
import com.zalnonex.oemp.model.DeleteTaskGroupTitleDateModel;
import com.zalnonex.oemp.model.GetTaskGroupListTitleDateModel;
import com.zalnonex.oemp.model.ModifyTaskGroupTitleDateModel;
import com.zalnonex.oemp.model.OrderTaskGroupDateModel;
import com.zalnonex.oemp.model.PostTaskGroupTitleDateModel;
import com.zalnonex.oemp.project.detail.TaskGroup;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskGroupManagerPresenter extends BasePresenter<TaskGroupManagerView> {

    /**
     * Set only by getGroups; addGroup sends null here if it runs first.
     */
    private String projectId;

    public void getGroups(String projectId) {
        this.projectId = projectId;
        DataModel.request(GetTaskGroupListTitleDateModel.class)
                .params(projectId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The view may have been detached while the request was in flight, and any
                        // use of getView then would be unsafe.
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean bean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == bean.getCode()) {
                            // The TypeToken keeps the List<TaskGroup> element type, which erasure
                            // would otherwise lose when parsing the data field.
                            List<TaskGroup> groups = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<TaskGroup>>() {
                            });
                            getView().showGroups(groups);
                        } else {
                            getView().showToast("获取列表失败");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void addGroup(String name) {

        DataModel.request(PostTaskGroupTitleDateModel.class)
                .params(name, projectId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        CommonBean bean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == bean.getCode()) {
                            // Posted even when the view is detached, so other subscribers still
                            // reload.
                            EventBus.getDefault().post(new RefreshProjectTaskGroupListEvent());
                        } else if (isViewAttached()) {
                            getView().showToast("添加失败");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void modifyGroupName(String name, String groupId) {
        DataModel.request(ModifyTaskGroupTitleDateModel.class)
                .params(name, groupId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        CommonBean bean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == bean.getCode()) {
                            EventBus.getDefault().post(new RefreshProjectTaskGroupListEvent());
                        } else if (isViewAttached()) {
                            getView().showToast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void deleteGroup(String groupId) {
        DataModel.request(DeleteTaskGroupTitleDateModel.class)
                .params(groupId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        CommonBean bean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == bean.getCode()) {
                            EventBus.getDefault().post(new RefreshProjectTaskGroupListEvent());
                        } else if (isViewAttached()) {
                            getView().showToast("删除失败");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void orderGroup(String projectId, List<TaskGroup> groups) {
        DataModel.request(OrderTaskGroupDateModel.class)
                .params(projectId, groups)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        CommonBean bean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == bean.getCode()) {
                            // Posts the refresh for subscribers before closing this screen, and
                            // only a response code of 200 closes it.
                            EventBus.getDefault().post(new RefreshProjectTaskGroupListEvent());
                            if (isViewAttached()) {
                                getView().finishActivity();
                            }
                        } else if (isViewAttached()) {
                            getView().showToast("保存失败");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
