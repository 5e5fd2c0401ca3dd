/*
 * Backs the add-task screen with three requests: loading task types into a cached list, fetching
 * upper-grade data for a user id, and committing a new task. Task types are not pushed to the
 * view; they are stored in taskTypeList and read back later through getTaskTypeList. Only commit
 * shows a loading indicator before sending, and its success hands the server-returned id to
 * AddTaskView.commitSuccess.
 */
package com.zalnonex.oemp.task.add;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddTaskPresenter extends BasePresenter<AddTaskView>{
    /**
     * Starts empty and is replaced only by a 200 reply, so getTaskTypeList returns an empty list
     * until that reply arrives, or for good if it never does.
     */
    private List<TaskType> taskTypeList = new ArrayList<>();

    public void getTaskType(String userId){
        DataModel.request(GetTaskTypeDataModel.class).params(userId).execute(new DataCallback() {
            @Override
            public void onSuccess(String res) {
                if(!isViewAttached()){
                    return;
                }
                TaskTypeBean bean = GsonUtils.GsonToBean(res, TaskTypeBean.class);
                if(200==bean.getCode()){
                    taskTypeList = bean.getData();
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public List<TaskType> getTaskTypeList(){
        return this.taskTypeList;
    }

    public void commit(TaskInfo taskInfo){
        getView().showLoading();
        DataModel.request(TaskCommitDataModel.class).params(taskInfo).execute(new DataCallback() {
            @Override
            public void onSuccess(String res) {
                if(!isViewAttached()){
                    return;
                }
                CommonBean bean = GsonUtils.GsonToBean(res,CommonBean.class);
                if(200==bean.getCode()){
                    // Expects data to be a JSON object with an "id" member, whose string value is
                    // passed on as the new task's id.
                    getView().commitSuccess(bean.getData().getAsJsonObject().get("id").getAsString());
                }else {
                    // A non-200 code is turned into a message by ErrorInfo instead of showing
                    // server text.
                    getView().showToast(ErrorInfo.getError(bean.getCode()));
                }
            }

            @Override
            public void onError(Exception e) {
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                // Closes the loading shown at the start of commit, after success or failure.
                getView().dismissLoading();
            }
        });
    }

    public void getUpperGrade(String userId){
        DataModel.request(GetUpperGradeModel.class).params(userId).execute(new DataCallback() {
            @Override
            public void onSuccess(String res) {
                if(!isViewAttached()){
                    return;
                }
                UpperGradeBean bean = GsonUtils.GsonToBean(res,UpperGradeBean.class);
                if(200==bean.getCode()){
                    // Passes the parsed data bean straight to the view; other codes are ignored.
                    getView().showUpperGrade(bean.getData());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().showToast(errorMsg);
            }

            @Override
            public void onFinish() {
                getView().dismissLoading();
            }
        });
    }
}
