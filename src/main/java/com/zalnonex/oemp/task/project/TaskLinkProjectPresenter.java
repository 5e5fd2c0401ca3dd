/*
 * Loads project lists for the task-link screen and hands the results to the attached view. Each of
 * the three public entry points (listing, top-level info and search) has two paths. When isForm is
 * true, it packs applicationId, a key and a value into a FormTaskProjectGetBean and delegates to
 * the matching form method, which posts the bean as JSON. Otherwise it sends a request through the
 * non-form model. Every success callback parses the body first as BaseBean and, only when its code
 * is 200, a second time as the specific bean the view receives: TaskLinkProjectBean for list and
 * search, TaskLinkProjectTopBean for top info.
 */
package com.zalnonex.oemp.task.project;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.task.project.form.FormTaskLinkProjectGetListModel;
import com.zalnonex.oemp.task.project.form.FormTaskLinkProjectGetSearchModel;
import com.zalnonex.oemp.task.project.form.FormTaskLinkProjectGetTopModel;
import com.zalnonex.oemp.task.project.form.FormTaskProjectGetBean;
import com.zalnonex.oemp.util.GsonUtils;

public class TaskLinkProjectPresenter extends BasePresenter<TaskLineProjectView> {

    //获取列表数据
    public void getProjectList(String projectId, String projectTaskGroupId, boolean isForm, String applicationId, String key){
        // In form mode projectTaskGroupId is not used and projectId becomes the bean's value, so
        // getProjectList("p1", "g2", true, "a", "k") sends applicationId "a", key "k" and value
        // "p1". The return keeps the non-form request from also running.
        if (isForm){
            FormTaskProjectGetBean formTaskProjectGetBean = new FormTaskProjectGetBean();
            formTaskProjectGetBean.setApplicationId(applicationId);
            formTaskProjectGetBean.setKey(key);
            formTaskProjectGetBean.setValue(projectId);
            getFormList(formTaskProjectGetBean);
            return;
        }
        // Outside form mode the two ids are joined into one path-style argument, so projectId "p1"
        // and projectTaskGroupId "g2" give "p1/g2".
        DataModel.request(TaskLinkProjectGetListModel.class)
                .params(projectId + "/" + projectTaskGroupId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The body is parsed only if its code is 200. Otherwise
                        // the view receives nothing.
                        if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() == 200) {
                            TaskLinkProjectBean taskLinkProjectBean = GsonUtils.GsonToBean(data, TaskLinkProjectBean.class);
                            getView().getProjectListSuccess(taskLinkProjectBean);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On the list request the server's error message is forwarded to the view
                        // through getProjectListFailed.
                        getView().getProjectListFailed(error_msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //获取一级栏目信息
    public void getTopList(String projectId, boolean isForm, String applicationId, String key){
        // Form mode again carries projectId as the value, and the top request takes no group id in
        // either mode.
        if (isForm){
            FormTaskProjectGetBean formTaskProjectGetBean = new FormTaskProjectGetBean();
            formTaskProjectGetBean.setApplicationId(applicationId);
            formTaskProjectGetBean.setKey(key);
            formTaskProjectGetBean.setValue(projectId);
            getFormTop(formTaskProjectGetBean);
            return;
        }
        // The plain top request sends projectId alone as its argument.
        DataModel.request(TaskLinkProjectGetTopModel.class)
                .params(projectId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // As with the list request, only a code of 200 leads to parsing as
                        // TaskLinkProjectTopBean and a call to getTopInfoSuccess.
                        if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() == 200) {
                            TaskLinkProjectTopBean taskLinkProjectTopBean = GsonUtils.GsonToBean(data, TaskLinkProjectTopBean.class);
                            getView().getTopInfoSuccess(taskLinkProjectTopBean);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //搜索任务组的权限下的项目
    public void getSearchList(String key, String groupId, boolean isForm, String applicationId, String itemKey){
        // Here the parameter key is the search text, not the bean key: in form mode it becomes the
        // bean's value, itemKey becomes the bean's key, and groupId is not used.
        if (isForm){
            FormTaskProjectGetBean formTaskProjectGetBean = new FormTaskProjectGetBean();
            formTaskProjectGetBean.setApplicationId(applicationId);
            formTaskProjectGetBean.setKey(itemKey);
            formTaskProjectGetBean.setValue(key);
            searchFormList(formTaskProjectGetBean);
            return;
        }
        // The plain search sends one JSON string, so key "road" and groupId "g2" give
        // {"text":"road","projectTaskGroupId":"g2"}.
        JsonObject searchParams = new JsonObject();
        searchParams.addProperty("text", key);
        searchParams.addProperty("projectTaskGroupId", groupId);
        DataModel.request(TaskLinkProjectGetSearchModel.class)
                .params(searchParams.toString())
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() == 200) {
                            TaskLinkProjectBean taskLinkProjectBean = GsonUtils.GsonToBean(data, TaskLinkProjectBean.class);
                            // Search results use the same bean type as the list but go to a
                            // separate view method, getProjectSearchSuccess.
                            getView().getProjectSearchSuccess(taskLinkProjectBean);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Posts the bean serialized by GsonUtils and reports a 200 result through
     * getProjectListSuccess, the same view method the plain list uses, so the view handles both
     * paths alike.
     */
    public void getFormList(FormTaskProjectGetBean formTaskLinkProjectGetListBean){
        DataModel.request(FormTaskLinkProjectGetListModel.class)
                .params(GsonUtils.GsonToString(formTaskLinkProjectGetListBean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() == 200) {
                            TaskLinkProjectBean taskLinkProjectBean = GsonUtils.GsonToBean(data, TaskLinkProjectBean.class);
                            getView().getProjectListSuccess(taskLinkProjectBean);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Form counterpart of getTopList: serializes the bean and delivers a 200 result to
     * getTopInfoSuccess.
     */
    public void getFormTop(FormTaskProjectGetBean formTaskProjectGetBean){
        DataModel.request(FormTaskLinkProjectGetTopModel.class)
                .params(GsonUtils.GsonToString(formTaskProjectGetBean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() == 200) {
                            TaskLinkProjectTopBean taskLinkProjectTopBean = GsonUtils.GsonToBean(data, TaskLinkProjectTopBean.class);
                            getView().getTopInfoSuccess(taskLinkProjectTopBean);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Form counterpart of getSearchList: serializes the bean and delivers a 200 result to
     * getProjectSearchSuccess.
     */
    public void searchFormList(FormTaskProjectGetBean formTaskProjectGetBean){
        DataModel.request(FormTaskLinkProjectGetSearchModel.class)
                .params(GsonUtils.GsonToString(formTaskProjectGetBean))
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (GsonUtils.GsonToBean(data, BaseBean.class).getCode() == 200) {
                            TaskLinkProjectBean taskLinkProjectBean = GsonUtils.GsonToBean(data, TaskLinkProjectBean.class);
                            getView().getProjectSearchSuccess(taskLinkProjectBean);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
