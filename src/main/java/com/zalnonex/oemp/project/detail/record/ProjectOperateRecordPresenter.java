/*
 * Loads a project's operation records through DataModel with GetProjectOperateRecordDateModel,
 * passing the project id as the only parameter. The response is a wrapper whose data is parsed
 * into a record list and handed to the attached view. Only a wrapper code of 200 reaches
 * showRecord.
 */
package com.zalnonex.oemp.project.detail.record;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ProjectOperateRecordPresenter extends BasePresenter<ProjectOperateRecordView> {
    public void getRecord(String projectId) {
        DataModel.request(GetProjectOperateRecordDateModel.class)
                .params(projectId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The request is asynchronous, so the screen may be gone by the time it
                        // finishes; returning here avoids calling a detached view.
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean bean = GsonUtils.GsonToBean(response, CommonBean.class);
                        if (200 == bean.getCode()) {
                            // The TypeToken keeps the list's element type, which plain class
                            // literals lose to erasure, so Gson builds ProjectOperateRecord
                            // objects.
                            List<ProjectOperateRecord> records = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<ProjectOperateRecord>>() {
                            });
                            getView().showRecord(records);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
