/*
 * Loads one node of the department hierarchy by firing two independent requests with the same id.
 * One fetches the path leading to the node and is passed to showRoute. The other fetches its
 * children and is passed to showDepartment. The responses can arrive in either order, and each
 * updates only its own part of the view. Both parse the body as CommonBean and then the data field
 * as a DepartmentItem list. Neither touches the view once it has detached or when the code is not
 * 200.
 */
package com.zalnonex.oemp.form.choose.department;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.model.ChooseDepartmentDepartmentDataModel;
import com.zalnonex.oemp.model.ChooseDepartmentRouteDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ChooseDepartmentPresenter extends BasePresenter<ChooseDepartmentView> {

    /**
     * No loading indicator is shown. If both requests fail, the view gets two toasts, one per
     * request.
     */
    public void getData(String id){
        DataModel.request(ChooseDepartmentRouteDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean commonBean = GsonUtils.GsonToBean(data, CommonBean.class);
                        if (200 == commonBean.getCode()) {
                            // The TypeToken carries the List element type, so Gson builds
                            // DepartmentItem objects rather than generic maps.
                            List<DepartmentItem> list = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<DepartmentItem>>() {
                            });
                            getView().showRoute(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(e));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
        // Started right after the route request, without waiting for its response.
        DataModel.request(ChooseDepartmentDepartmentDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean commonBean = GsonUtils.GsonToBean(data, CommonBean.class);
                        if (200 == commonBean.getCode()) {
                            List<DepartmentItem> list = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<DepartmentItem>>() {
                            });
                            getView().showDepartment(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(e));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
