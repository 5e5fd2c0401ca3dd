/*
 * Builds the JSON request bodies for the task overview screen and turns the responses into beans.
 * getTaskLists loads a project's task data and reports it to the attached view. getCharDate loads
 * chart data for one task group and writes it back to a specific adapter row.
 */
package com.zalnonex.oemp.project.overview.task;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectTaskOverviewPresenter extends BasePresenter<ProjectTaskOverviewView> {

    public void getTaskLists(String projectId) {
        StringBuilder params = new StringBuilder();
        // The body is built by string concatenation; a project id of 42 gives {"projectId":"42"}.
        params.append("{\"projectId\":\"").append(projectId).append("\"}");
        DataModel.request(ProjectTaskOverviewGetModel.class).params(params.toString()).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                // The activity may have been destroyed while the request was in flight, so the
                // result is dropped if no view is attached.
                if (!isViewAttached()) {
                    return;
                }
                ProjectTaskOverviewBean bean = GsonUtils.GsonToBean(result, ProjectTaskOverviewBean.class);
                getView().onTaskListGetSuccess(bean);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int status, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // The loading indicator is dismissed before the failure callback, so the view sees
                // both.
                getView().dismissLoading();
                getView().onTaskListGetFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The holder, adapter and position are captured so the response can be routed back to the row
     * that asked for it. There is no view-attached check here, and error and failure responses do
     * nothing.
     */
    public void getCharDate(final ProjectTaskOverviewRvAdapter.ViewHolder holder, final ProjectTaskOverviewRvAdapter adapter, final int position, String projectTaskGroupId) {
        StringBuilder params = new StringBuilder();
        // For a group id of 7, this produces {"projectTaskGroupId":"7"}.
        params.append("{\"projectTaskGroupId\":\"").append(projectTaskGroupId).append("\"}");
        DataModel.request(ProjectTaskOverviewChartModel.class).params(params.toString()).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                ProjectTaskChartBean taskChartBean = GsonUtils.GsonToBean(result, ProjectTaskChartBean.class);
                adapter.refreshDate(holder,taskChartBean,position);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int status, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
