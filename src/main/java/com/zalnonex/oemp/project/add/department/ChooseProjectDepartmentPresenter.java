/*
 * Drives the department chooser. getData sends two independent requests with the same organisation
 * id. One goes through ChooseDepartmentRouteDataModel for the breadcrumb path, and the other goes
 * through ChooseProjectDepartmentDataModel for the child departments. Each reply is parsed as a
 * CommonBean envelope, and only a code of 200 has its data turned into a DepartmentItem list and
 * handed to the view. Nothing in this code orders the two replies against each other.
 */
package com.zalnonex.oemp.project.add.department;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.form.choose.department.ChooseDepartmentView;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.model.ChooseDepartmentRouteDataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ChooseProjectDepartmentPresenter extends BasePresenter<ChooseDepartmentView>{

    //查询部门和路径
    public void getData(String organizationId){
        DataModel.request(ChooseDepartmentRouteDataModel.class).params(organizationId).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the screen has gone, so the view is checked before
                // any parsing or view call.
                if(!isViewAttached())return;
                CommonBean bean = GsonUtils.GsonToBean(data,CommonBean.class);
                if (200 == bean.getCode()) {
                    // A TypeToken is needed because a plain class literal cannot carry the
                    // List<DepartmentItem> element type through Gson.
                    List<DepartmentItem> route = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<DepartmentItem>>(){});
                    getView().showRoute(route);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures and errors leave the route and list as they were; the screen gets no
                // message.
                if(!isViewAttached())return;
            }

            @Override
            public void onError(Exception e) {
                if(!isViewAttached())return;
            }

            @Override
            public void onFinish() {

            }
        });

        DataModel.request(ChooseProjectDepartmentDataModel.class).params(organizationId).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if(!isViewAttached())return;
                CommonBean bean = GsonUtils.GsonToBean(data,CommonBean.class);
                // Same envelope handling as the route request, but the parsed list is sent to
                // showDepartment instead.
                if (200 == bean.getCode()) {
                    List<DepartmentItem> route = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<DepartmentItem>>(){});
                    getView().showDepartment(route);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(!isViewAttached())return;
            }

            @Override
            public void onError(Exception e) {
                if(!isViewAttached())return;
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
