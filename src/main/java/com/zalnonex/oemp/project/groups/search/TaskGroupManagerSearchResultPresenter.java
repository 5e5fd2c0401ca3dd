/*
 * Sends task group search, rename and delete requests through DataModel and reports the outcomes
 * to the attached view. Each success callback first checks isViewAttached, so a reply that arrives
 * after the screen is gone is dropped. Reply bodies are parsed as CommonBean, and code 200 counts
 * as success. A successful search parses the data into a TaskGroup list for showGroups. A
 * successful rename or delete posts RefreshProjectTaskGroupListEvent on the default EventBus so
 * subscribed screens can reload; otherwise the view gets a toast.
 */
package com.zalnonex.oemp.project.groups.search;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.event.RefreshProjectTaskGroupListEvent;
import com.zalnonex.oemp.model.DeleteTaskGroupTitleDateModel;
import com.zalnonex.oemp.model.ModifyTaskGroupTitleDateModel;
import com.zalnonex.oemp.model.SearchTaskGroupDateModel;
import com.zalnonex.oemp.project.detail.TaskGroup;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskGroupManagerSearchResultPresenter extends BasePresenter<TaskGroupManagerSearchResultView> {

    /**
     * onFailure, onError and onFinish are empty here, so only a non-200 reply shows the failure
     * toast; a transport failure leaves the previous results on screen silently.
     */
    public void searchGroup(String projectId, String keyword) {
        DataModel.request(SearchTaskGroupDateModel.class)
                .params(projectId, keyword)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Without this guard, getView would be used after the activity detached.
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean commonBean = GsonUtils.GsonToBean(data, CommonBean.class);
                        if (200 == commonBean.getCode()) {
                            // The anonymous TypeToken subclass keeps the generic type, so Gson
                            // builds TaskGroup objects rather than untyped maps.
                            List<TaskGroup> list = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<TaskGroup>>() {
                            });
                            getView().showGroups(list);
                        } else {
                            getView().showToast("搜索失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String data) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Parameters go to the request as name, then id, matching how the activity calls this.
     */
    public void modifyGroupName(String name, String id) {
        DataModel.request(ModifyTaskGroupTitleDateModel.class)
                .params(name, id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean commonBean = GsonUtils.GsonToBean(data, CommonBean.class);
                        if (200 == commonBean.getCode()) {
                            // The view is not touched on success because the activity already
                            // renamed the row; the event is for other screens holding the same
                            // groups.
                            EventBus.getDefault().post(new RefreshProjectTaskGroupListEvent());
                        } else {
                            getView().showToast("修改失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String data) {
                        // A failure callback shows the same toast as a non-200 reply, so the user
                        // sees one message for both.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast("修改失败");
                    }

                    // Exceptions and completion are ignored, so an exception shows no message.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Deletes by id only; the activity has already removed the row before this reply arrives.
     */
    public void deleteGroup(String id) {
        DataModel.request(DeleteTaskGroupTitleDateModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean commonBean = GsonUtils.GsonToBean(data, CommonBean.class);
                        if (200 == commonBean.getCode()) {
                            // Same refresh event as a rename, so listeners reload either way.
                            EventBus.getDefault().post(new RefreshProjectTaskGroupListEvent());
                        } else {
                            getView().showToast("删除失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast("删除失败");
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
