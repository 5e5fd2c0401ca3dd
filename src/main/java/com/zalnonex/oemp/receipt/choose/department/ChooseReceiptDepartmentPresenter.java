/*
 * Loads department data for the activity through three requests of the same shape. Each sends one
 * id and, on success, returns early if the view is detached. It then reads the response once to
 * check for code 200 and again as Department, and hands its item list to one view method.
 * getExpenseCompany and getExpenseDepartment use the same model and differ in the view method they
 * feed and in error handling; getExpenseRoute uses the route model and feeds showRoute.
 */
package com.zalnonex.oemp.receipt.choose.department;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.model.DepartmentRouteDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ChooseReceiptDepartmentPresenter extends BasePresenter<ChooseReceiptDepartmentActivity> {

    public void getExpenseCompany(String id) {
        DataModel.request(ChooseReceiptDepartmentModel.class).params(id).execute(new DataCallback() {

            @Override
            public void onSuccess(String result) {

                // Responses arrive asynchronously, so this guard keeps a late result from reaching
                // a view that is no longer attached.
                if (!isViewAttached()) {
                    return;
                }
                // The text is parsed twice: first only for the status code, then as Department for
                // the list. A non-200 response is dropped with no message.
                BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                //数据解析
                if (200 == baseBean.getCode()) {
                    Department companyData = GsonUtils.GsonToBean(result, Department.class);
                    List<ReceiptDepartmentItem> data = companyData.getData();
                    getView().showExpenseCompanyPop(data);
                }
            }

            // Failures and errors of this request are not passed to the view, unlike the
            // department and route requests, which show a toast.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getExpenseDepartment(String id) {
        DataModel.request(ChooseReceiptDepartmentModel.class).params(id).execute(new DataCallback() {

            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }

                // Same check as in getExpenseCompany, but through CommonBean rather than BaseBean.
                CommonBean baseBean = GsonUtils.GsonToBean(result, CommonBean.class);
                //数据解析
                if (200 == baseBean.getCode()) {
                    Department data = GsonUtils.GsonToBean(result, Department.class);
                    List<ReceiptDepartmentItem> list = data.getData();
                    getView().showDepartment(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // ErrorInfo turns the failure code into the message text shown in the toast.
                getView().showToast(ErrorInfo.getError(code));
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                // Exceptions go through the same ErrorInfo mapping, using its exception overload.
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void getExpenseRoute(String id) {
        // Uses the route model instead of the department one; the result goes to showRoute, not
        // showDepartment.
        DataModel.request(DepartmentRouteDataModel.class).params(id).execute(new DataCallback() {

            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean baseBean = GsonUtils.GsonToBean(result, CommonBean.class);
                //数据解析
                if (200 == baseBean.getCode()) {

                    Department data = GsonUtils.GsonToBean(result, Department.class);
                    // data.getData() is passed through unchecked, so showRoute may receive
                    // whatever the response held, null included.
                    getView().showRoute(data.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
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
